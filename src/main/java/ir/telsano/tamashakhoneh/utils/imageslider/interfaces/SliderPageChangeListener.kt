package ir.telsano.tamashakhoneh.utils.imageslider.interfaces

interface SliderPageChangeListener {
    /**
     * state is one of the ViewPager.SCROLL_STATE_* values.
     */
    fun onPageScrollStateChanged(state: Int)
}
