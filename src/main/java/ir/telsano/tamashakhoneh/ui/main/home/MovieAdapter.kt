/*
 * Shows Item posters in a list, loading each row's image from an address that AppUtils builds from
 * the item's id and whether the item is a series. ListAdapter diffs submitted lists by id through
 * MovieDiffCallback. onCreateViewHolder stores the parent's Context, which bind needs to build the
 * poster address. Tapping a row reports the item's id and series flag to OnMovieClickListener,
 * which must be set through setClickListener before rows are bound.
 */
package ir.telsano.tamashakhoneh.ui.main.home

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

class MovieAdapter : ListAdapter<Item, MovieAdapter.MovieViewHolder>(diffCallback) {
    lateinit var context: Context
    lateinit var listener: OnMovieClickListener

    override fun onBindViewHolder(holder: MovieViewHolder, position: Int) {
        val userData = getItem(position)
        userData?.let {
            holder.bind(it, context, listener)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MovieViewHolder {
        val binding = MovieListItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        context = parent.context
        return MovieViewHolder(binding)
    }

    fun setClickListener(mlistener: OnMovieClickListener) {
        listener = mlistener
    }

    class MovieViewHolder(private val binding: MovieListItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(photo: Item, context: Context, listener: OnMovieClickListener) {
            // isSeries must be non-null; true selects the "series" type and false selects
            // "movies", and that type then goes into the poster address.
            val type = if (photo.isSeries!!) "series" else "movies"
            // Build the poster address from the item's id and type, then load it into the image view
            val posterId = AppUtils.mapDigits(photo.id!!)
            val posterUrl = AppUtils.getPosterUrl(
                context,
                posterId,
                type
            )
            AppUtils.loadImage(posterUrl, binding.imageView)
            binding.root.setOnClickListener(MovieClickListener(listener, photo))
        }

        private class MovieClickListener(
            private val listener: OnMovieClickListener,
            private val photo: Item
        ) :
            View.OnClickListener {
            /**
             * Reads id and isSeries from the item captured at bind time, so both must still be
             * non-null when the row is tapped.
             */
            override fun onClick(view: View?) {
                listener.onMovieClick(photo.id!!, photo.isSeries!!)
            }
        }
    }

    interface OnMovieClickListener {
        fun onMovieClick(id: Int, isSeries: Boolean)
    }

    companion object {
        private val diffCallback = MovieDiffCallback()
    }

    private class MovieDiffCallback : DiffUtil.ItemCallback<Item>() {
        override fun areContentsTheSame(oldItem: Item, newItem: Item): Boolean {
            return oldItem == newItem
        }

        override fun areItemsTheSame(oldItem: Item, newItem: Item): Boolean {
            // Compares nullable ids, so two items whose ids are both null also count as the same
            // item.
            return oldItem.id == newItem.id
        }
    }
}
