/*
 * Feeds a fixed list of GroupItem avatars into a RecyclerView. Each row inflates its own binding
 * and gets an AvatarViewHolder that shares this adapter's list and click listener, so a click
 * position reported by a holder indexes the same list used for binding.
 */
package ir.telsano.tamashakhoneh.ui.profile

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ir.telsano.tamashakhoneh.binding.ItemAvatarSelectionListBinding
import ir.telsano.tamashakhoneh.model2.GroupItem

class AvatarAdapter(
    private val list: List<GroupItem>,
    private var onItemClickListener: AvatarViewHolder.OnItemClickListener,

) :
    RecyclerView.Adapter<AvatarViewHolder>() {

    /**
     * Binds the item at this position, so the picture shown and the item later reported on click
     * come from the same index.
     */
    override fun onBindViewHolder(holder: AvatarViewHolder, position: Int) {
        val model = list[position]
        model?.let {
            holder.bind(it)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AvatarViewHolder {
        val binding =
            ItemAvatarSelectionListBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        val context = parent.context
        ProfileUtils.checkContext(context)
        return AvatarViewHolder(
            binding,
            onItemClickListener,
            list
        )
    }

    override fun getItemCount(): Int {
        return list.size
    }
}
