/*
 * Shows posters of related titles and passes the whole tapped Item to the listener. ListAdapter
 * diffs submitted lists through SimilarMovieDiffCallback. onCreateViewHolder records the parent
 * context, and onBindViewHolder hands item, listener and context to the holder.
 * setMovieClickListener must run before the first bind, since listener is lateinit and reading it
 * earlier throws.
 */
package ir.telsano.tamashakhoneh.ui.movieDetails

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

class SimilarMovieAdapter:
    ListAdapter<Item, SimilarMovieAdapter.SimilarMovieViewHolder>(PHOTO_COMPARATOR) {

    /**
     * Set only by setMovieClickListener and shared by every row bound after that.
     */
    private lateinit var listener: OnSimilarMovieClickListener
    lateinit var context:Context
    fun setMovieClickListener(mlistener: OnSimilarMovieClickListener){
        listener = mlistener
    }

    override fun onBindViewHolder(holder: SimilarMovieViewHolder, position: Int) {
        val poster = getItem(position)
        if (poster != null) {
            holder.bind(poster,listener,position,context)
        }
    }

    /**
     * Inflates the SimilarMovieViewHolder for the given viewType
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SimilarMovieViewHolder {
        val binding = MovieListItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        // Taken from the parent each time a holder is created, which is always before any bind
        // reads it.
        context = parent.context
        return SimilarMovieViewHolder(binding)
    }

    class SimilarMovieViewHolder(
        private val binding: MovieListItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: Item, listener: OnSimilarMovieClickListener, position: Int, context: Context) {

            // isSeries and id must be non-null, or the !! throws NullPointerException. isSeries
            // true gives "series", false gives "movies", for getPosterUrl.
            val type = if(item.isSeries!!) "series" else "movies"
            val id = AppUtils.mapDigits(item.id!!)

            val posterUrl =
                AppUtils.getPosterUrl(context, id, type)
            binding.imageView.apply {
                AppUtils.loadImage(posterUrl, this)
            }
            // Replaced on every bind, because holders are reused for different items.
            itemView.setOnClickListener(SimilarMovieClickListener(listener, item))

        }

        private class SimilarMovieClickListener(
            private val listener: OnSimilarMovieClickListener,
            private val item: Item
        ) : View.OnClickListener {
            override fun onClick(view: View) {
                // Hands back the whole Item, unlike the search adapter, which passes only id
                // and isSeries.
                listener.onMovieClick(item)
            }

        }

    }


    interface OnSimilarMovieClickListener{
        fun onMovieClick(movie: Item)
    }

    companion object {
        /**
         * A single callback instance is shared by every adapter instance through the companion
         * object.
         */
        private val PHOTO_COMPARATOR = SimilarMovieDiffCallback()
    }

    private class SimilarMovieDiffCallback : DiffUtil.ItemCallback<Item>() {
        /**
         * Compares whole items with ==, so the result follows Item's equals.
         */
        override fun areContentsTheSame(oldItem: Item, newItem: Item): Boolean = oldItem == newItem
        /**
         * Matching ids mark the same row. Two items that both have a null id also match, since
         * null == null is true in Kotlin.
         */
        override fun areItemsTheSame(oldItem: Item, newItem: Item): Boolean =
            oldItem.id == newItem.id
    }



}
