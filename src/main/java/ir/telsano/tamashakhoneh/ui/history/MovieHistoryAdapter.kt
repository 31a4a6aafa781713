/*
 * Shows purchased items as RecyclerView rows. ListAdapter diffs each submitted list with the
 * nested callback. onCreateViewHolder inflates a row binding and stores the parent's context.
 * onBindViewHolder then passes each item and that context to the holder, which fills in the
 * poster, title, purchase date and price. RecyclerView creates a holder before it binds one, so
 * the context is set by the time any bind reads it.
 */
package ir.telsano.tamashakhoneh.ui.history

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ir.telsano.tamashakhoneh.binding.RowHistoryItemBinding
import ir.telsano.tamashakhoneh.model2.UserItem
import ir.telsano.tamashakhoneh.utils.AppUtils

class MovieHistoryAdapter :
    ListAdapter<UserItem, MovieHistoryAdapter.MovieViewHolder>(PHOTO_COMPARATOR) {
    /**
     * Lateinit and assigned only in onCreateViewHolder, so reading it before any holder exists
     * throws UninitializedPropertyAccessException.
     */
    lateinit var context: Context

    companion object {
        private val PHOTO_COMPARATOR = MovieDiffCallback()
    }

    class MovieDiffCallback : DiffUtil.ItemCallback<UserItem>() {
        override fun areItemsTheSame(oldItem: UserItem, newItem: UserItem): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: UserItem, newItem: UserItem): Boolean {
            return oldItem.id == newItem.id

        }
    }

    override fun onBindViewHolder(holder: MovieViewHolder, position: Int) {
        val currentItem = getItem(position)
        currentItem?.let {
            holder.bind(currentItem, context)
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MovieViewHolder {
        val binding =
            RowHistoryItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        context = parent.context
        return MovieViewHolder(binding)
    }

    class MovieViewHolder(private val binding: RowHistoryItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(userItem: UserItem, context: Context) = with(itemView) {
            // The poster URL comes from the item id after AppUtils.mapDigits, together with the
            // literal "movies" and the row's context.
            val imageUrl = AppUtils.getPosterUrl(
                context,
                AppUtils.mapDigits(userItem.id),
                "movies"
            )
            AppUtils.loadImage(imageUrl, binding.imgPoster)
            binding.txtTitle.text = userItem.titleFa
            binding.txtBuyDate.text = AppUtils.formatDate(userItem.createdDate)
            // amount is converted to a string before formatting, whereas the package adapter
            // passes packagePrice to formatNumber as it is.
            binding.txtPrice.text = AppUtils.formatNumber(userItem.amount.toString())
            binding.root.setOnClickListener(MovieClickListener)



        }

        object MovieClickListener : View.OnClickListener {
            override fun onClick(view: View?) {

            }

        }
    }


}
