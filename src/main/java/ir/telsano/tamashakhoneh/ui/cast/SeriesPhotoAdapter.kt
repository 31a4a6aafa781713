/*
 * Shows Serie posters in a RecyclerView using the same item layout as the movie list, and reports
 * a tapped series id through OnItemClickListener. The list is diffed by id first and by equality
 * second. Holders build each poster URL from the context that onCreateViewHolder stores in the
 * shared context field. Because listener is lateinit and read on every bind, setListener has to be
 * called before items are bound.
 */
package ir.telsano.tamashakhoneh.ui.cast

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ir.telsano.tamashakhoneh.binding.MovieListItemBinding
import ir.telsano.tamashakhoneh.model2.Serie
import ir.telsano.tamashakhoneh.utils.AppUtils

class SeriesPhotoAdapter : ListAdapter<Serie, SeriesPhotoAdapter.SeriesViewHolder>(PHOTO_COMPARATOR) {
    lateinit var context: Context
    private lateinit var listener : OnItemClickListener

    override fun onBindViewHolder(holder: SeriesViewHolder, position: Int) {
        getItem(position)?.let { moviePhoto ->
            holder.bind(moviePhoto, context, listener)
        }
    }
    interface OnItemClickListener {
        fun onItemClick(seriesId : Int)
    }

    class SeriesViewHolder(private val binding: MovieListItemBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(photo: Serie, context: Context, listener : OnItemClickListener) {
            with(binding) {
                // The URL uses the mapDigits form of the id with the "series" type, while the
                // click callback receives the raw photo.id.
                val mId = AppUtils.mapDigits(photo.id)
                val movieImageUrl = AppUtils.getPosterUrl(context = context,
                    id = mId,
                    type = "series")
                AppUtils.loadImage(url = movieImageUrl, view = imageView)
            }
            binding.root.setOnClickListener { listener.onItemClick(photo.id)  }
        }
    }

    companion object  {
        /**
         * Two Serie entries count as the same row when their ids match. The row is redrawn only
         * when the == comparison then reports a difference.
         */
        private val PHOTO_COMPARATOR = object : DiffUtil.ItemCallback<Serie>() {
            override fun areContentsTheSame(oldItem: Serie, newItem: Serie): Boolean =
                oldItem == newItem

            override fun areItemsTheSame(oldItem: Serie, newItem: Serie): Boolean =
                oldItem.id == newItem.id
        }
    }
    /**
     * This replaces the previous listener; holders bound later pick up the new one.
     */
    fun setListener(mListener: OnItemClickListener) {
        this.listener = mListener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SeriesViewHolder {
        val seriesViewHolder = MovieListItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        // onBindViewHolder reads this field, so binding cannot happen before at least one holder
        // has been created.
        context = parent.context
        return SeriesViewHolder(seriesViewHolder)
    }
}
