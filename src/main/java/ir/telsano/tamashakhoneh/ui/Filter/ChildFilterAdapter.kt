/*
 * Binds CountriesResponse items to ChildViewHolder rows by showing each item's countryFa text and
 * tagging the row view with the item itself. Selected items get a red background on the text view
 * and the others dark gray. Clicks reach the listener through the holder.
 */
package ir.telsano.tamashakhoneh.ui.Filter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ir.telsano.tamashakhoneh.R
import ir.telsano.tamashakhoneh.response2.CountriesResponse

class ChildFilterAdapter constructor(
	private val list: MutableList<CountriesResponse>,
	private var onItemClickListener: ChildViewHolder.OnChildClickListener,

) :
	RecyclerView.Adapter<ChildViewHolder>()
{


	override fun onBindViewHolder(
		holder: ChildViewHolder,
		position: Int
	)
	{

		holder.title.setText(list[position].countryFa)
		holder.itemView.setTag(list[position])
		// selected must be non-null or this throws. Setting a background in both branches keeps
		// recycled rows from showing a stale state.
		if (list[position].selected!!)
		{
			holder.title.setBackgroundResource(R.drawable.rounded_button_red)
		}
		else
		{
			holder.title.setBackgroundResource(R.drawable.rounded_button_gray_dark)
		}

	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChildViewHolder
	{
		val view = LayoutInflater.from(parent.context)
			.inflate(R.layout.filer_child_list_item, parent, false)
		return ChildViewHolder(view, onItemClickListener)
	}

	override fun getItemCount(): Int = list.size
	override fun getItemId(position: Int): Long
	{
		return position.toLong()
	}


}
