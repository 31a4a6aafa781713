/*
 * Holds one tile's poster ImageView and forwards taps on the whole tile to the listener, with the
 * current adapter position and the list the adapter passed in.
 */
package ir.telsano.tamashakhoneh.ui.main.category

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import ir.telsano.tamashakhoneh.R
import ir.telsano.tamashakhoneh.data.model.Item
class CategoryViewHolder(itemView: View, private var onItemClickListener: OnItemClickListener,
                         private var list: List<Item>) : RecyclerView.ViewHolder(itemView), View.OnClickListener {

        var imageView: ImageView = itemView.findViewById(R.id.img_poster)

        init {
                itemView.setOnClickListener(this)
        }

        override fun onClick(v: View?) {
                // A tap while a change is pending layout or after the item is removed is
                // ignored.
                if (adapterPosition != RecyclerView.NO_POSITION) onItemClickListener.onItemClick(adapterPosition, list)
        }

        /**
         * onItemClick has an empty default body, so implementers may leave it out and a super call
         * does nothing.
         */
        interface OnItemClickListener {
                fun onItemClick(position: Int, list: List<Item>) {}
        }
}
