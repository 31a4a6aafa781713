/*
 * Renders Item records as poster-only cells through a diffing ListAdapter and turns a tap on a
 * cell into a callback carrying the item's id and series flag. The listener is set through
 * setListener and must be in place before binding. The context used to build poster URLs is taken
 * from the parent when a holder is created, which RecyclerView does before binding that holder.
 */
package ir.telsano.tamashakhoneh.ui.main.myFilms.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ir.telsano.tamashakhoneh.binding.MovieListItemBinding
import ir.telsano.tamashakhoneh.data.model.Item
import ir.telsano.tamashakhoneh.utils.AppUtils

/**
 * Movie list adapter
 */
class MovieAdapter :
    ListAdapter<Item, MovieAdapter.MovieViewHolder>(PHOTO_COMPARATOR) {

    lateinit var context: Context
    /**
     * This is private lateinit, and setListener is the only way to fill it. Binding before that
     * call throws UninitializedPropertyAccessException.
     */
    private lateinit var listener: MovieClickListener


    override fun onBindViewHolder(holder: MovieViewHolder, position: Int) {
        getItem(position)?.let { photo ->
            holder.bind(photo, context, listener)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MovieViewHolder {
        return MovieViewHolder(
            MovieListItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        ).also { context = parent.context }
    }

    fun setListener(mListener: MovieClickListener) {
        listener = mListener
    }

    class MovieViewHolder(private val binding: MovieListItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(photo: Item, context: Context, listener: MovieClickListener) {
            // isSeries and id are both unwrapped with !!, so an item missing either one throws
            // while binding. The flag selects the "series" or "movies" poster path.
            val type = if (photo.isSeries!!) "series" else "movies"
            val mappedId = AppUtils.mapDigits(photo.id!!)
            val imageUrl = AppUtils.getPosterUrl(context, mappedId, type)
            AppUtils.loadImage(imageUrl, binding.imageView)
            binding.root.setOnClickListener {
                // The click reports the values captured at bind time, not a position, so later
                // list changes don't shift which item is reported.
                listener.onItemClick(photo.id!!, photo.isSeries!!)
            }
        }
    }

    companion object {
        private val PHOTO_COMPARATOR = object : DiffUtil.ItemCallback<Item>() {
            override fun areContentsTheSame(
                oldItem: Item,
                newItem: Item
            ): Boolean =
                oldItem == newItem

            override fun areItemsTheSame(
                oldItem: Item,
                newItem: Item
            ): Boolean =
                oldItem.id == newItem.id
        }
    }

    interface MovieClickListener {
        fun onItemClick(id: Int, isSeries: Boolean)
    }
}
