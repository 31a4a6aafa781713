/*
 * Shows slides in a ViewPager that advances one page every three seconds on the main looper,
 * wrapping from the last slide to the first. setImageList swaps in a fresh adapter over the new
 * list and restarts the timer, and stopAutoCycle halts it. Each page is built on demand from its
 * SliderItem: an image loaded by Glide, an optional title strip and a click that reports the
 * slide. Only scroll-state changes reach the page-change listener.
 */
package ir.telsano.tamashakhoneh.utils.imageslider

import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import ir.telsano.tamashakhoneh.utils.imageslider.constants.ScaleType
import ir.telsano.tamashakhoneh.utils.imageslider.interfaces.SliderItemClickListener
import ir.telsano.tamashakhoneh.utils.imageslider.interfaces.SliderPageChangeListener
import ir.telsano.tamashakhoneh.utils.imageslider.model.SliderItem

/**
 * A paged banner: one slide per SliderItem (image with its title, if any), moving on by itself
 * every CYCLE_PERIOD ms from setImageList until stopAutoCycle. A click reports the slide's
 * position and url.
 */
class ImageSlider @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    private val viewPager = ViewPager(context)
    private var imageList: List<SliderItem> = emptyList()
    private var scaleType: ScaleType? = null
    private var itemClickListener: SliderItemClickListener? = null
    private var pageChangeListener: SliderPageChangeListener? = null
    private val cycleHandler = Handler(Looper.getMainLooper())
    private val cycleRunnable = object : Runnable {
        override fun run() {
            // With three slides the pages go 0, 1, 2 and then (2 + 1) % 3 = 0. An empty list skips
            // paging, but the timer still reschedules itself.
            if (imageList.isNotEmpty()) {
                viewPager.setCurrentItem((viewPager.currentItem + 1) % imageList.size, true)
            }
            // It reposts itself every time, so cycling continues until stopAutoCycle removes it.
            cycleHandler.postDelayed(this, CYCLE_PERIOD)
        }
    }

    init {
        addView(viewPager, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        // Page selections and scroll offsets are not passed on.
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageScrollStateChanged(state: Int) {
                pageChangeListener?.onPageScrollStateChanged(state)
            }
        })
    }

    /**
     * Replaces the slides and starts auto-cycling from the first one. A null scaleType crops the
     * images to fill the slide.
     */
    fun setImageList(imageList: List<SliderItem>, scaleType: ScaleType? = null) {
        this.imageList = imageList
        this.scaleType = scaleType
        // A new adapter makes the pager rebuild every page from the new list.
        viewPager.adapter = SlideAdapter()
        // Removing any pending step first keeps repeated calls from stacking several timers that
        // would each advance the page.
        stopAutoCycle()
        cycleHandler.postDelayed(cycleRunnable, CYCLE_PERIOD)
    }

    fun setItemClickListener(listener: SliderItemClickListener) {
        itemClickListener = listener
    }

    fun setPageChangeListener(listener: SliderPageChangeListener) {
        pageChangeListener = listener
    }

    fun stopAutoCycle() {
        cycleHandler.removeCallbacks(cycleRunnable)
    }

    private inner class SlideAdapter : PagerAdapter() {
        override fun getCount(): Int = imageList.size

        override fun isViewFromObject(view: View, `object`: Any): Boolean = view === `object`

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val item = imageList[position]
            val page = FrameLayout(container.context)
            val image = ImageView(container.context)
            image.scaleType = when (scaleType) {
                ScaleType.CENTER_INSIDE -> ImageView.ScaleType.CENTER_INSIDE
                // FIT stretches the image to the slide's exact size, ignoring its aspect ratio.
                ScaleType.FIT -> ImageView.ScaleType.FIT_XY
                else -> ImageView.ScaleType.CENTER_CROP
            }
            page.addView(image, FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
            // A slide with no title gets no text view at all. A title gets a white strip on
            // half-transparent black, pinned to the bottom, with padding in raw pixels.
            item.title?.let { title ->
                val text = TextView(container.context)
                text.text = title
                text.setTextColor(Color.WHITE)
                text.setBackgroundColor(Color.argb(128, 0, 0, 0))
                text.setPadding(16, 8, 16, 8)
                page.addView(
                    text,
                    FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM)
                )
            }
            // Glide.with(image) ties the request to this view, so the image fills in
            // asynchronously when loaded.
            Glide.with(image).load(item.imageUrl).into(image)
            // position and item are captured when the page is built, and a missing url is reported
            // as an empty string.
            page.setOnClickListener { itemClickListener?.onItemClick(position, item.url ?: "") }
            container.addView(page)
            // The page itself is the key object, which is why isViewFromObject compares by
            // identity and destroyItem removes it directly.
            return page
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(`object` as View)
        }
    }

    companion object {
        private const val CYCLE_PERIOD = 3000L
    }
}
