/*
 * Holds one slide's image URL, link URL, optional title and scale type; callers can read the image
 * URL, title and link URL but set them only through the second constructor.
 */
package ir.telsano.tamashakhoneh.utils.imageslider.model

import ir.telsano.tamashakhoneh.utils.imageslider.constants.ScaleType

class SliderItem {
    private var imagePath: Int? = 0
    var imageUrl: String? = null
        private set
    var title: String? = null
        private set
    private var scaleType: ScaleType? = null
    var url: String? = null
        private set

    /**
     * With this constructor every field stays null except imagePath, which starts at 0.
     */
    constructor()

    constructor(imageUrl: String?, url: String, title: String? = null, scaleType: ScaleType? = null) {
        this.imageUrl = imageUrl
        this.title = title
        this.scaleType = scaleType
        this.url = url
    }
}
