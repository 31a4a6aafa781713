/*
 * Row holder for a list of integer codes shown as genre names. A tap reports the row's position
 * and the integer at that index in list. The holder registers itself as click listener once in
 * init, so bind only sets the text.
 */
package ir.telsano.tamashakhoneh.ui.main.search

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ir.telsano.tamashakhoneh.binding.ItemFilterBinding
import ir.telsano.tamashakhoneh.utils.AppUtils

class NumberViewHolder(
    private val binding: ItemFilterBinding,
    private var list: List<Int>,
    private var onItemClickListener: OnNumberClickListener
) : RecyclerView.ViewHolder(binding.root), View.OnClickListener {
    init {
        itemView.setOnClickListener(this)
    }

    fun bind(currentItem: Int) {
        val txtName = binding.nameText
        txtName.text = AppUtils.getGenreName(currentItem)

    }

    override fun onClick(v: View) {
        // list is indexed with adapterPosition, which must be within list's bounds or this throws
        // IndexOutOfBoundsException.
        val position = adapterPosition
        // NO_POSITION means the holder is not tied to a row, for example while it is being
        // removed, so the tap is ignored.
        if (position == RecyclerView.NO_POSITION) return
        onItemClickListener.onNumberClick(position, list[position])
    }

    interface OnNumberClickListener {
        fun onNumberClick(position: Int, number: Int)
    }
}
