/*
 * Holds a row's txt_name view and forwards clicks on the row to an OnChildClickListener.
 */
package ir.telsano.tamashakhoneh.ui.Filter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ir.telsano.tamashakhoneh.R

class ChildViewHolder constructor(
	itemView: View,

	private val onItemClickListener: OnChildClickListener,

	) : RecyclerView.ViewHolder(itemView), View.OnClickListener
{


	val title: TextView = itemView.findViewById(R.id.txt_name)


	init
	{
		itemView.setOnClickListener(this)
	}

	override fun onClick(p0: View?)
	{
		// The title view is passed along so the listener can restyle the clicked row directly;
		// clicks with no adapter position are ignored.
		if (adapterPosition != RecyclerView.NO_POSITION) onItemClickListener.onItemClick(position = adapterPosition, textView = title)

	}

	interface OnChildClickListener
	{
		fun onItemClick(position: Int, textView: TextView)
	}

}
