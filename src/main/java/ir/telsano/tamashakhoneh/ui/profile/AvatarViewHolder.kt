/*
 * Holds one avatar row. bind loads the item's picture at a 200x200 size, and a click on the row
 * reports its current adapter position, together with the shared list, to the listener.
 */
package ir.telsano.tamashakhoneh.ui.profile

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ir.telsano.tamashakhoneh.binding.ItemAvatarSelectionListBinding
import ir.telsano.tamashakhoneh.model2.GroupItem
import ir.telsano.tamashakhoneh.utils.AppUtils

class AvatarViewHolder(
    private val binding: ItemAvatarSelectionListBinding,
    private var onItemClickListener: OnItemClickListener,
    private var list: List<GroupItem>
) : RecyclerView.ViewHolder(binding.root), View.OnClickListener {

    fun bind(currentItem: GroupItem) {
        val imageUrl = AppUtils.appendSize(currentItem.picUrl, "200x200")
        imageUrl?.let {
            AppUtils.loadImage(it, binding.avatarImage)
        }
    }

    init {
        itemView.setOnClickListener(this)
    }

    /**
     * Clicks that arrive while the row has no position, such as during removal, are dropped so the
     * list is never indexed with -1.
     */
    override fun onClick(v: View?) {
        if (adapterPosition != RecyclerView.NO_POSITION) onItemClickListener.onItemClick(adapterPosition, list)
    }

    interface OnItemClickListener {
        fun onItemClick(position: Int, list: List<GroupItem>) {
        }
    }
}
