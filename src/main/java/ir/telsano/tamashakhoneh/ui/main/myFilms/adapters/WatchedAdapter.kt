/*
 * Lists Item records with a watch progress bar, a title, a poster and a row click that reports id,
 * series flag and position. Data goes in through submitList and is diffed by id, then by equality.
 * The context for poster URLs is captured in onCreateViewHolder. The listener must be set through
 * setListener before the first bind.
 */
package ir.telsano.tamashakhoneh.ui.main.myFilms.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ir.telsano.tamashakhoneh.binding.WatchedListItemBinding
import ir.telsano.tamashakhoneh.data.model.Item
import ir.telsano.tamashakhoneh.utils.AppUtils

class WatchedAdapter : ListAdapter<Item, WatchedAdapter.WatchedViewHolder>(
    PHOTO_COMPARATOR
) {
    /**
     * adapter for watched list
     */

    lateinit var context: Context
    /**
     * This is filled only by setListener. Any bind before that call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var listener: WatchedClickListener

    override fun onBindViewHolder(holder: WatchedViewHolder, position: Int) {
        getItem(position)?.let { mediaItem ->
            holder.bind(mediaItem, context, listener)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WatchedViewHolder =
        WatchedViewHolder(
            WatchedListItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        ).also { context = parent.context }

    fun setListener(mListener: WatchedClickListener) {
        listener = mListener
    }

    class WatchedViewHolder(private val binding: WatchedListItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: Item, context: Context, listener: WatchedClickListener) {
            // movie length is in minutes, last position in seconds
            val percentage = item.lastSecond!! * 100 / (item.movieLength!! * 60)
            binding.progressWatched.progress = percentage.toInt()
            // toString turns a null titleFa into the text "null" instead of failing.
            binding.txtViewTitleSeries.text = item.titleFa.toString()
            val type = if (item.isSeries!!) "series" else "movies"
            val mappedId = AppUtils.mapDigits(item.id!!)
            val imageUrl = AppUtils.getPosterUrl(context, mappedId, type)
            AppUtils.loadImage(imageUrl, binding.imgView)
            binding.root.setOnClickListener {
                // A click while the holder has no adapter position, such as during a removal, is
                // dropped instead of reporting -1.
                if (adapterPosition != RecyclerView.NO_POSITION) listener.onItemClick(item.id!!, item.isSeries!!, adapterPosition)
            }
        }
    }

    companion object {
        private val PHOTO_COMPARATOR = object : DiffUtil.ItemCallback<Item>() {
            override fun areContentsTheSame(
                oldItem: Item,
                newItem: Item
            ): Boolean = oldItem == newItem

            override fun areItemsTheSame(
                oldItem: Item,
                newItem: Item
            ): Boolean = oldItem.id == newItem.id
        }
    }

    interface WatchedClickListener {
        fun onItemClick(id: Int, isSeries: Boolean, position: Int)
    }
}
