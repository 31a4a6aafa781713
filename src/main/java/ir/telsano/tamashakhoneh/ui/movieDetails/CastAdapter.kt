/*
 * Lists cast members with name, role and photo, and reports a tap with the Cast and its row
 * position. ListAdapter diffs submitted lists through CastDiffCallback. onCreateViewHolder records
 * the parent context and inflates a row, and onBindViewHolder passes item, listener, position and
 * context to CastViewHolder.bind. setCastListener must be called before rows bind, since listener
 * is lateinit.
 */
package ir.telsano.tamashakhoneh.ui.movieDetails

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ir.telsano.tamashakhoneh.binding.CastListItemBinding
import ir.telsano.tamashakhoneh.model2.Cast
import ir.telsano.tamashakhoneh.utils.AppUtils

class CastAdapter :
    ListAdapter<Cast, CastAdapter.CastViewHolder>(PHOTO_COMPARATOR) {
    private lateinit var listener: OnCastClickListener

    lateinit var context: Context
    fun setCastListener(mlistener: OnCastClickListener) {
        listener = mlistener
    }

    private class CastDiffCallback : DiffUtil.ItemCallback<Cast>() {
        override fun areContentsTheSame(oldItem: Cast, newItem: Cast): Boolean = oldItem == newItem
        /**
         * The same castId means the same row; areContentsTheSame then uses Cast's equals to decide
         * whether that row is rebound.
         */
        override fun areItemsTheSame(oldItem: Cast, newItem: Cast): Boolean =
            oldItem.castId == newItem.castId
    }

    override fun onBindViewHolder(holder: CastViewHolder, position: Int) {
        val cast = getItem(position)
        if (cast != null) {
            holder.bind(cast, listener, position, context)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CastViewHolder {
        val binding = CastListItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        context = parent.context
        return CastViewHolder(binding)
    }

    class CastViewHolder(private val binding: CastListItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(
            cast: Cast,
            listener: OnCastClickListener,
            position: Int,
            context: Context
        ) {
            with(binding) {
                txtCastName.text = cast.fullNameEn
                txtCastRole.text = cast.roleName

                // castId must be non-null or the !! throws. The mapped id goes into the image url
                // with the "casts" path and a 200x200 size.
                val id = AppUtils.mapDigits(cast.castId!!)
                val posterUrl =
                    AppUtils.buildImageUrl("casts", id, "200x200")
                // When buildImageUrl returns null, this bind leaves imageViewCast untouched.
                posterUrl?.let { AppUtils.loadImage(it, imageViewCast) }
                // position is fixed at bind time, so a tap reports the index the row had when it
                // was last bound.
                binding.root.setOnClickListener(CastClickListener(listener, cast, position))
            }

        }

        private class CastClickListener(
            private val listener: OnCastClickListener,
            private val cast: Cast,
            private val position: Int
        ) : View.OnClickListener {
            override fun onClick(view: View) {
                listener.onCastClick(cast, position)
            }
        }
    }

    interface OnCastClickListener {
        fun onCastClick(cast: Cast, position: Int)
    }

    companion object {
        private val PHOTO_COMPARATOR = CastDiffCallback()
    }
}
