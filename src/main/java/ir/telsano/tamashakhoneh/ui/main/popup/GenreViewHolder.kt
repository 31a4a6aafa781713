/*
 * Displays one genre id as its name from AppUtils.getGenreName and reports taps anywhere on the
 * row to a GenreClickListener.
 */
package ir.telsano.tamashakhoneh.ui.main.popup

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ir.telsano.tamashakhoneh.binding.GenresListItemsBinding
import ir.telsano.tamashakhoneh.utils.AppUtils

class GenreViewHolder(
    private val binding: GenresListItemsBinding,
    private var onItemClickListener: GenreClickListener,
    private var list:List<Int>
    ) :
    RecyclerView.ViewHolder(binding.root), View.OnClickListener {

    init {
        itemView.setOnClickListener(this)
    }

    fun bind(currentItem: Int) {
        binding.apply {
            genreText.text = AppUtils.getGenreName(currentItem)
        }
    }

    override fun onClick(v: View) {
            // Sends the position together with the whole list, so the listener looks up the id
            // itself; adapterPosition is -1 when the row has no current position.
            onItemClickListener.onGenreClick(adapterPosition,list)

    }


    /**
     * The default body is empty, so an implementer that does not override it ignores taps.
     */
    interface GenreClickListener { fun onGenreClick(position: Int,list:List<Int>){}
    }
}
