/*
 * Binds GenreListResponse names into TextViewHolder rows, marking selected genres red and the rest
 * dark gray, and tags each row with its item. Clicks reach the OnTextClickListener through the
 * holder.
 */
package ir.telsano.tamashakhoneh.ui.Filter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ir.telsano.tamashakhoneh.R
import ir.telsano.tamashakhoneh.response2.GenreListResponse

class TextFilterAdapter constructor(
	private val list: MutableList<GenreListResponse>,
	private var onItemClickListener: TextViewHolder.OnTextClickListener
) :
	RecyclerView.Adapter<TextViewHolder>()
{


	override fun onBindViewHolder(
		holder: TextViewHolder,
		position: Int
	)
	{
		holder.title.text = list[position].name
		holder.itemView.tag = list[position]
		// selected must be non-null or this throws.
		if (list[position].selected!!)
		{
			holder.title.setBackgroundResource(R.drawable.rounded_button_red)
		}
		else
		{
			holder.title.setBackgroundResource(R.drawable.rounded_button_gray_dark)
		}


	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TextViewHolder
	{
		// Shares filer_child_list_item with ChildFilterAdapter; TextViewHolder looks up txt_name
		// in it.
		val view = LayoutInflater.from(parent.context)
			.inflate(R.layout.filer_child_list_item, parent, false)
		return TextViewHolder(view, onItemClickListener)
	}

	override fun getItemCount(): Int = list.size
	override fun getItemId(position: Int): Long
	{
		return position.toLong()
	}

}
