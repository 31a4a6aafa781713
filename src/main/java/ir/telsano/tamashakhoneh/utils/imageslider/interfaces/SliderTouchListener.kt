/*
 * Receives each slider touch as a SliderTouchEvent: DOWN, MOVE or UP.
 */
package ir.telsano.tamashakhoneh.utils.imageslider.interfaces

import ir.telsano.tamashakhoneh.utils.imageslider.constants.SliderTouchEvent

interface SliderTouchListener {
    fun onSliderTouch(touched: SliderTouchEvent)
}
