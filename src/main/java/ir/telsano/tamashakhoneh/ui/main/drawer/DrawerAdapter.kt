/*
 * Binds a list of optional NotificationItem entries to drawer rows, inflating one
 * RowDrawerListBinding per view holder and giving every DrawerViewHolder the same click listener.
 */
package ir.telsano.tamashakhoneh.ui.main.drawer

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ir.telsano.tamashakhoneh.binding.RowDrawerListBinding
import ir.telsano.tamashakhoneh.model.NotificationItem

class DrawerAdapter(
    private val list: List<NotificationItem?>,
    private var onItemClickListener: DrawerViewHolder.OnItemClickListener
) :
    RecyclerView.Adapter<DrawerViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DrawerViewHolder {
        val binding = RowDrawerListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return DrawerViewHolder(binding,onItemClickListener)
    }

    override fun onBindViewHolder(holder: DrawerViewHolder, position: Int) {
        // A null entry skips bind(), so its row is hidden instead of keeping what it last displayed.
        val item = list[position]
        // Both branches are set because holders are recycled: a row left invisible by a null entry
        // would stay hidden when it is reused for a real item.
        holder.itemView.visibility = if (item == null) View.INVISIBLE else View.VISIBLE
        item?.let { holder.bind(it) }

    }

    override fun getItemCount(): Int = list.size

    /**
     * Ids equal positions, so an item's id shifts whenever entries before it are added or removed.
     */
    override fun getItemId(position: Int): Long = position.toLong()


}
