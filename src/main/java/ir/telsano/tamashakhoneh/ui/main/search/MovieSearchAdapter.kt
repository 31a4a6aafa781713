/*
 * Shows search results as poster tiles and reports a tap with the tapped item's id and series
 * flag. ListAdapter diffs each submitted list through SearchMovieDiffCallback. onCreateViewHolder
 * inflates a row and records the parent's context, and onBindViewHolder hands the item, context
 * and listener to SearchMovieViewHolder. setListener must be called before the first row is bound,
 * since listener is lateinit and reading it earlier throws.
 */
package ir.telsano.tamashakhoneh.ui.main.search

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ir.telsano.tamashakhoneh.binding.MovieListItemBinding
import ir.telsano.tamashakhoneh.data.model.Item
import ir.telsano.tamashakhoneh.utils.AppUtils

class MovieSearchAdapter :
    ListAdapter<Item, MovieSearchAdapter.SearchMovieViewHolder>(PHOTO_COMPARATOR) {
    private lateinit var listener: OnMovieClickListener
    /**
     * Set from the parent in every onCreateViewHolder call. RecyclerView creates a holder before
     * binding it, so this is set by the time onBindViewHolder reads it.
     */
    lateinit var context:Context
    fun setListener(mlistener: OnMovieClickListener){
        listener = mlistener
    }

    private class SearchMovieDiffCallback : DiffUtil.ItemCallback<Item>() {
        /**
         * Compares whole items with ==, so the result follows Item's equals.
         */
        override fun areContentsTheSame(oldItem: Item, newItem: Item) = oldItem == newItem
        /**
         * Rows count as the same when their ids match, so an item whose other fields change is
         * rebound in place rather than removed and inserted.
         */
        override fun areItemsTheSame(oldItem: Item, newItem: Item): Boolean =
            oldItem.id == newItem.id
    }

    override fun onBindViewHolder(holder: SearchMovieViewHolder, position: Int) {
        val photo = getItem(position)
        if (photo != null) {
            holder.bind(photo,context,listener)
        }
    }

    /**
     * Inflates the SearchMovieViewHolder for the given viewType
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchMovieViewHolder {
        val binding = MovieListItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        context = parent.context
        return SearchMovieViewHolder(binding)
    }

    class SearchMovieViewHolder(
        private val binding: MovieListItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(photo: Item, context: Context,
                 listener: OnMovieClickListener) {

            // Both isSeries and id must be non-null here, or the !! throws NullPointerException.
            // isSeries true gives "series", false gives "movies", for getPosterUrl.
            val type = if(photo.isSeries!!) "series" else "movies"
            val id = AppUtils.mapDigits(photo.id!!)

            val posterUrl =
                AppUtils.getPosterUrl(context, id, type)
            binding.imageView.apply {
                AppUtils.loadImage(posterUrl, this)
            }
            // Holders are recycled, so each bind replaces the previous click listener with one
            // that captures the current item.
            itemView.setOnClickListener(SearchMovieClickListener(listener, photo))

        }

        private class SearchMovieClickListener(
            private val listener: OnMovieClickListener,
            private val photo: Item
        ) : View.OnClickListener {
            override fun onClick(view: View) {
                listener.onItemClick(photo.id!!,photo.isSeries)
            }

        }

    }

    interface OnMovieClickListener {
        fun onItemClick(id: Int,isSeries:Boolean?)
    }

    companion object {
        private val PHOTO_COMPARATOR = SearchMovieDiffCallback()
    }
}
