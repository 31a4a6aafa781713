/*
 * Shows a list of integer ids with one NumberViewHolder per entry, and hands every holder the same
 * list and click listener. The list is kept by reference, not copied, so its owner mutates it
 * directly and must call notifyDataSetChanged afterwards, as SearchFragment does for its genre
 * chips.
 */
package ir.telsano.tamashakhoneh.ui.main.search

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ir.telsano.tamashakhoneh.binding.ItemFilterBinding
import java.util.ArrayList

class FilterAdapter(
    private val list: ArrayList<Int>,
    private val onItemClickListener:
    NumberViewHolder.OnNumberClickListener
) :
    RecyclerView.Adapter<NumberViewHolder>() {

    override fun onBindViewHolder(holder: NumberViewHolder, position: Int) {
        holder.bind(list[position])
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): NumberViewHolder {
        val binding =
            ItemFilterBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return NumberViewHolder(binding, list, onItemClickListener)
    }

    override fun getItemCount(): Int {
        return list.size
    }
}
