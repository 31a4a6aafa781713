/*
 * Lists a series' seasons as selectable buttons, diffed by id and equality in the same way as the
 * episode list. Each bound row takes its background from the item's selected flag. A tap reports
 * only the row's current adapter position through SeasonListener. The adapter never changes
 * selection itself, so the highlight moves only when the list is resubmitted or the rows are
 * rebound.
 */
package ir.telsano.tamashakhoneh.ui.seriesDetails.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ir.telsano.tamashakhoneh.R
import ir.telsano.tamashakhoneh.binding.SeasonsListItemBinding
import ir.telsano.tamashakhoneh.model2.Season

class SeasonsAdapter : ListAdapter<Season, SeasonsAdapter.SeasonViewHolder>(SeasonsComparator) {
    /**
     * Read in every bind, so setListener has to run before the list first shows rows.
     */
    private lateinit var listener: SeasonListener
    lateinit var context: Context

    companion object SeasonsComparator : DiffUtil.ItemCallback<Season>() {
        override fun areItemsTheSame(oldItem: Season, newItem: Season): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: Season, newItem: Season): Boolean {
            return oldItem == newItem
        }
    }

    override fun onBindViewHolder(holder: SeasonViewHolder, position: Int) {
        val item = getItem(position)
        if (item != null) {
            holder.bind(item, listener, position, context)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SeasonViewHolder {
        context = parent.context
        return SeasonViewHolder(SeasonsListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    fun setListener(mListener: SeasonListener) {
        listener = mListener
    }

    class SeasonViewHolder(private val binding: SeasonsListItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(
            item: Season,
            listener: SeasonListener,
            position: Int,
            context: Context
        ) {
            // Both branches set a background, so a recycled holder cannot keep a previous season's
            // highlight.
            if (item.selected) binding.btnSeasonsNumber.setBackgroundResource(R.drawable.item_selector_button_selected)
            else binding.btnSeasonsNumber.setBackgroundResource(R.drawable.item_selector_button_unselect)
            // The label follows list order, so position 2 reads as season 3.
            binding.btnSeasonsNumber.text = "فصل ${position + 1}"
            binding.root.setOnClickListener {
                if (bindingAdapterPosition != RecyclerView.NO_POSITION) listener.onSeasonClick(bindingAdapterPosition)
            }
        }
    }

    interface SeasonListener {
        fun onSeasonClick(position: Int)
    }
}
