/*
 * Holds an age row's image and container, and reports clicks on the row to an OnAgeClickListener
 * by adapter position.
 */
package ir.telsano.tamashakhoneh.ui.Filter

import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import ir.telsano.tamashakhoneh.R

class AgeViewHolder constructor(
	itemView: View,
	private val onItemClickListener: OnAgeClickListener,

	) : RecyclerView.ViewHolder(itemView), View.OnClickListener
{


	val imageView: ImageView = itemView.findViewById(R.id.img_age)
	val constraintLayout: ConstraintLayout = itemView.findViewById(R.id.cnt_age)


	init
	{
		itemView.setOnClickListener(this)
	}

	override fun onClick(p0: View?)
	{
		// adapterPosition is NO_POSITION while the item is being removed or not yet laid out, and
		// such clicks are dropped.
		if (adapterPosition != RecyclerView.NO_POSITION) onItemClickListener.onItemClick(position = adapterPosition)
	}

	interface OnAgeClickListener
	{
		fun onItemClick(position: Int)
	}

}
