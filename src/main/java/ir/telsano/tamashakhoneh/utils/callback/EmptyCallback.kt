package ir.telsano.tamashakhoneh.utils.callback

/**
 * A callback that carries no event.
 */
interface EmptyCallback
