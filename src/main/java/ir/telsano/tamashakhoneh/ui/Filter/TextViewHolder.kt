package ir.telsano.tamashakhoneh.ui.Filter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ir.telsano.tamashakhoneh.R

class TextViewHolder constructor(itemView: View, private val onItemClickListener: OnTextClickListener
) : RecyclerView.ViewHolder(
	itemView
), View.OnClickListener
{
	val title: TextView = itemView.findViewById(R.id.txt_name)


	init
	{
		itemView.setOnClickListener(this)
	}

	override fun onClick(p0: View?)
	{
			// The distinct name onGenreClick lets one class implement both this and
			// OnChildClickListener, whose method has the same parameters.
			if (adapterPosition != RecyclerView.NO_POSITION) onItemClickListener.onGenreClick(position = adapterPosition, textView = title)
	}
	interface OnTextClickListener
	{
		fun onGenreClick(position: Int, textView: TextView)
	}
}
