package ir.telsano.tamashakhoneh.utils.imageslider.interfaces

interface SliderItemClickListener {
    /**
     * position is the index of the clicked slide; url is that slide's SliderItem url.
     */
    fun onItemClick(position: Int, url: String)
}
