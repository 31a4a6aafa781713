/*
 * Shows Movie posters in a RecyclerView, diffs submitted lists by id and then by equality, and
 * reports taps through OnItemClickListener. onCreateViewHolder stores the parent context in the
 * shared context field, and onBindViewHolder passes it to each holder to build poster URLs.
 * setListener must run before the first bind: listener is lateinit, so reading it earlier throws.
 */
package ir.telsano.tamashakhoneh.ui.cast

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ir.telsano.tamashakhoneh.binding.MovieListItemBinding
import ir.telsano.tamashakhoneh.model2.Movie
import ir.telsano.tamashakhoneh.utils.AppUtils

class MoviePhotoAdapter : ListAdapter<Movie, MoviePhotoAdapter.MovieViewHolder>(PHOTO_COMPARATOR) {
    lateinit var context: Context
    private lateinit var listener : OnItemClickListener

    override fun onBindViewHolder(holder: MovieViewHolder, position: Int) {
        getItem(position)?.let { moviePhoto ->
            holder.bind(moviePhoto, context, listener)
        }
    }
    interface OnItemClickListener {
        fun onMovieClick(movieId : Int)
    }

    class MovieViewHolder(private val binding: MovieListItemBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(photo: Movie, context: Context, listener: OnItemClickListener) {
            with(binding) {
                // The poster URL is built from the id after mapDigits under the "movies" type, but
                // a tap reports the unmapped photo.id.
                val mId = AppUtils.mapDigits(photo.id)
                val movieImageUrl = AppUtils.getPosterUrl(context = context,
                    id = mId, type = "movies")
                AppUtils.loadImage(url = movieImageUrl, view = imageView)
            }
            binding.root.setOnClickListener { listener.onMovieClick(photo.id)  }
        }
    }
    fun setListener(mListener: OnItemClickListener) {
        this.listener = mListener
    }

    companion object  {
        /**
         * Rows are matched by id first; only rows with equal ids are compared with == to decide
         * whether to rebind.
         */
        private val PHOTO_COMPARATOR = object : DiffUtil.ItemCallback<Movie>() {
            override fun areContentsTheSame(oldItem: Movie, newItem: Movie): Boolean =
                oldItem == newItem

            override fun areItemsTheSame(oldItem: Movie, newItem: Movie): Boolean =
                oldItem.id == newItem.id
        }
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MovieViewHolder {
        val movieViewHolder = MovieListItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        // This is reassigned on every holder creation, so bind always gets the context of the
        // latest parent.
        context = parent.context
        return MovieViewHolder(movieViewHolder)
    }
}
