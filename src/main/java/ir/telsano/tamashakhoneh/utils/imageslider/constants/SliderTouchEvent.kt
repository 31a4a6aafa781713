package ir.telsano.tamashakhoneh.utils.imageslider.constants

/**
 * The kind of touch a SliderTouchListener is told about.
 */
enum class SliderTouchEvent {
    DOWN, MOVE, UP
}
