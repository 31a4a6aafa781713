package ir.telsano.tamashakhoneh.utils.slider

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter

/**
 * A PagerAdapter that builds each page through a view holder: onCreateViewHolder makes the page
 * view and onBindViewHolder fills it for its position.
 */
abstract class SliderViewAdapter<VH : SliderViewAdapter.ViewHolder> : PagerAdapter() {

    abstract fun getItemCount(): Int

    abstract fun onCreateViewHolder(parent: ViewGroup): VH

    abstract fun onBindViewHolder(viewHolder: VH, position: Int)

    override fun getCount(): Int = getItemCount()

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val viewHolder = onCreateViewHolder(container)
        container.addView(viewHolder.itemView)
        onBindViewHolder(viewHolder, position)
        return viewHolder
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView((`object` as ViewHolder).itemView)
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean =
        (`object` as ViewHolder).itemView === view

    abstract class ViewHolder(val itemView: View)
}
