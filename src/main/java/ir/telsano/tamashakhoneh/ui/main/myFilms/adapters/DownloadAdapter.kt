/*
 * Shows Item records as rows with a titleFa caption, a poster and a resume button, through a
 * ListAdapter that diffs updates by id and then by equality. The context is taken from the parent
 * in onCreateViewHolder and handed to every bind. listener must be assigned before the first bind.
 * A tap on a row's resume button reports only the row position, so the host maps it back to an
 * item itself.
 */
package ir.telsano.tamashakhoneh.ui.main.myFilms.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ir.telsano.tamashakhoneh.binding.DownloadListItemBinding
import ir.telsano.tamashakhoneh.data.model.Item
import ir.telsano.tamashakhoneh.utils.AppUtils

class DownloadAdapter : ListAdapter<Item, DownloadAdapter.DownloadViewHolder>(
    PHOTO_COMPARATOR
) {
    /**
     * adapter for downloads list
     */

    lateinit var context: Context
    /**
     * This is public lateinit and has no setter method. It must be assigned before the first bind,
     * or reading it in onBindViewHolder throws UninitializedPropertyAccessException.
     */
    lateinit var listener: DownloadClickListener


    override fun onBindViewHolder(holder: DownloadViewHolder, position: Int) {
        getItem(position)?.let { mediaItem ->
            holder.bind(mediaItem, context, listener)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DownloadViewHolder =
        DownloadViewHolder(
            DownloadListItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        ).also { context = parent.context }

    class DownloadViewHolder(private val binding: DownloadListItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(photo: Item, context: Context, listener: DownloadClickListener) {
            binding.titleText.text = photo.titleFa
            // isSeries and id must be non-null, or the !! throws while binding. The flag picks the
            // "series" or "movies" path segment passed to AppUtils.getPosterUrl.
            val type = if (photo.isSeries!!) "series" else "movies"
            val mappedId = AppUtils.mapDigits(photo.id!!)
            val imageUrl = AppUtils.getPosterUrl(context, mappedId, type)
            AppUtils.loadImage(imageUrl, binding.imgView)
            binding.resumeDownloadImage.setOnClickListener {
                // adapterPosition is read when the click happens, not when the row was bound, so
                // it follows the row after list changes.
                listener.onItemClick(adapterPosition)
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

    interface DownloadClickListener {
        fun onItemClick(position: Int)
    }
}
