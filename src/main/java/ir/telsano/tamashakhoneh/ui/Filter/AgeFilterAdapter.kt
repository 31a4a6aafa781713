/*
 * Binds a list of AgeRangeResponse items to AgeViewHolder rows, loading each icon and giving
 * selected items a red background and the rest dark gray. Each row view is tagged with its item.
 * Clicks go from each holder straight to the listener passed in, which receives only the position.
 */
package ir.telsano.tamashakhoneh.ui.Filter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ir.telsano.tamashakhoneh.R
import ir.telsano.tamashakhoneh.response2.AgeRangeResponse
import ir.telsano.tamashakhoneh.utils.AppUtils

class AgeFilterAdapter constructor(
	private val list: MutableList<AgeRangeResponse>,
	private var onItemClickListener: AgeViewHolder.OnAgeClickListener,
) :
	RecyclerView.Adapter<AgeViewHolder>()
{
	/**
	 * Set in onCreateViewHolder, which runs before a holder is bound, so it is ready when
	 * onBindViewHolder needs it.
	 */
	lateinit var context: Context

	override fun onBindViewHolder(holder: AgeViewHolder, position: Int)
	{
		val url = list[position].icon
		// Items with a null icon show no image.
		if (url!=null){
			AppUtils.loadImage(url, holder.imageView)
			AppUtils.getPicasso(context)?.run {
				load(url)?.into(holder.imageView)
			}
		} else {
			holder.imageView.setImageDrawable(null)
		}

		holder.itemView.tag = list[position]
		// selected must be non-null or this throws. Both branches set a background, so a recycled
		// row never keeps the previous item's color.
		if (list[position].selected!!) holder.constraintLayout.setBackgroundResource(R.drawable.rounded_button_red)
		else holder.constraintLayout.setBackgroundResource(R.drawable.rounded_button_gray_dark)
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AgeViewHolder
	{
		val view = LayoutInflater.from(parent.context)
			.inflate(R.layout.filer_age_list_item, parent, false)
		context = parent.context
		return AgeViewHolder(view, onItemClickListener)
	}

	override fun getItemCount(): Int = list.size
	override fun getItemId(position: Int): Long
	{
		return position.toLong()
	}
}
