package ir.telsano.tamashakhoneh.ui.main.drawer

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ir.telsano.tamashakhoneh.binding.RowDrawerListBinding
import ir.telsano.tamashakhoneh.model.NotificationItem

class DrawerViewHolder(
    private val binding: RowDrawerListBinding,
    var onItemClickListener: OnItemClickListener
) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(currentItem: NotificationItem) {
        binding.apply {
            txtTitle.text = currentItem.title
            // Both branches set visibility because a recycled row carries the previous item's
            // state.
            if (currentItem.isUnread) {
               btnUnread.visibility = View.VISIBLE
            } else {
                btnUnread.visibility = View.GONE
            }
            // With a null icon the row keeps whatever background it had before.
            currentItem.icon?.let { icon.setBackgroundResource(it) }
            // Re-set on every bind so a click reports the item now shown.
            framDrawerItem.setOnClickListener {
                onItemClickListener.onItemClick(currentItem)
            }
        }
    }

    interface OnItemClickListener {
        /**
         * The empty default body lets implementers skip overriding it; clicks are then ignored.
         */
        fun onItemClick(drawerItem : NotificationItem){}
    }

}
