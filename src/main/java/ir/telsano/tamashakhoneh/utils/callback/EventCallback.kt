package ir.telsano.tamashakhoneh.utils.callback

/**
 * A callback with a single event.
 */
interface EventCallback {
    fun onEvent()
}
