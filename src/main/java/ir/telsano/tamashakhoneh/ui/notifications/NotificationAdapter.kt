/*
 * Turns NotificationResponse items into list rows showing an image, a title, a body and a date,
 * and reports a click on a row that has a URL to an OnUrlClickListener. Updates are diffed with a
 * DiffUtil comparator.
 */
package ir.telsano.tamashakhoneh.ui.notifications

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ir.telsano.tamashakhoneh.binding.NotificationListItemBinding
import ir.telsano.tamashakhoneh.model2.NotificationResponse
import ir.telsano.tamashakhoneh.utils.AppUtils

class NotificationAdapter : ListAdapter<NotificationResponse, NotificationAdapter.NotificationViewHolder>(PHOTO_COMPARATOR) {

    /**
     * This is captured from the parent in onCreateViewHolder, so it is set before any bind call
     * uses it.
     */
    lateinit var context: Context
    lateinit var listener: OnUrlClickListener

    override fun onBindViewHolder(holder: NotificationViewHolder, position: Int) {
        // Binding reads the lateinit listener, so setItemClickListener must have been called
        // before the first row is bound.
        getItem(position)?.let { holder.bind(it, context, listener) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NotificationViewHolder {
        val binding =
                NotificationListItemBinding.inflate(
                        LayoutInflater.from(
                                parent.context
                        ),
                        parent, false
                )
        context = parent.context
        return NotificationViewHolder(binding)
    }

    fun setItemClickListener(mlistener: NotificationActivity) {
        listener = mlistener
    }

    class NotificationViewHolder(private val binding: NotificationListItemBinding) :
            RecyclerView.ViewHolder(binding.root) {

        fun bind(
                notificationResponse: NotificationResponse,
                context: Context,
                listener: OnUrlClickListener
        ) {
            val imageUrl = AppUtils.appendSize(notificationResponse.image, "216x331")
            // Holders are reused, so a row with no image clears the drawable. Otherwise it would
            // keep a poster from an earlier row.
            if (imageUrl != null) {
                AppUtils.loadImageWithIcon(imageUrl, binding.posterImage)
            } else {
                binding.posterImage.setImageDrawable(null)
            }
            binding.titleText.text = notificationResponse.title
            binding.descriptionText.text = notificationResponse.body
            binding.dateText.text = notificationResponse.created_date
            binding.root.setOnClickListener {
                // A row whose url is null ignores clicks.
                notificationResponse.url?.let { it1 ->
                    listener.onUrlClicked(it1)
                }
            }
        }

    }

    companion object {
        private val PHOTO_COMPARATOR = object : DiffUtil.ItemCallback<NotificationResponse>() {
            // Two entries count as the same item only when they are fully equal.
            // areContentsTheSame is consulted only after this returns true, and it then compares
            // titles.
            override fun areItemsTheSame(
                    oldItem: NotificationResponse,
                    newItem: NotificationResponse
            ): Boolean =
                    oldItem == newItem

            override fun areContentsTheSame(
                    oldItem: NotificationResponse,
                    newItem: NotificationResponse
            ): Boolean =
                    oldItem.title == newItem.title
        }
    }

    interface OnUrlClickListener {
        fun onUrlClicked(url: String)
    }
}
