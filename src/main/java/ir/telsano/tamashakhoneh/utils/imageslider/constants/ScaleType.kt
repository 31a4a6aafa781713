package ir.telsano.tamashakhoneh.utils.imageslider.constants

/**
 * How a slide's image is scaled; a SliderItem may carry one.
 */
enum class ScaleType {
    CENTER_CROP, CENTER_INSIDE, FIT
}
