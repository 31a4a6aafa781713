/*
 * Shows genre ids in a RecyclerView and hands every GenreViewHolder the shared listener and this
 * same list, so a clicked position indexes the ids bound here.
 */
package ir.telsano.tamashakhoneh.ui.main.popup

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ir.telsano.tamashakhoneh.binding.GenresListItemsBinding

class GenresAdapter(
    private val list: List<Int>,
    private var onItemClickListener: GenreViewHolder.GenreClickListener
    ) :
    RecyclerView.Adapter<GenreViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GenreViewHolder {
        val binding =
            GenresListItemsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return GenreViewHolder(binding,onItemClickListener,list)
    }

    override fun onBindViewHolder(holder: GenreViewHolder, position: Int) {
        // The list holds no nulls, so every position is bound and no row is hidden.
        list[position].let { holder.bind(it) }
    }

    override fun getItemCount(): Int = list.size

}
