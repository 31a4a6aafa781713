/*
 * Shows CastSearch results as cells with an image, a full name and a role name, and reports a tap
 * on a cell as the cast id. Items are diffed by castId, then by equality. The listener comes from
 * setListener and must be set before binding. The context is captured in onCreateViewHolder and
 * passed to each bind.
 */
package ir.telsano.tamashakhoneh.ui.main.search

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ir.telsano.tamashakhoneh.binding.CastListItemBinding
import ir.telsano.tamashakhoneh.model2.CastSearch
import ir.telsano.tamashakhoneh.utils.AppUtils

/**
 * Cast list adapter
 */
class CastAdapter : ListAdapter<CastSearch, CastAdapter.CastViewHolder>(
    PHOTO_COMPARATOR
) {
    lateinit var context: Context
    /**
     * This is filled only through setListener. Any bind before that call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var listener: CastClickListener

    override fun onBindViewHolder(holder: CastViewHolder, position: Int) {
        getItem(position)?.let { cast ->
            holder.bind(cast, context, listener)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CastViewHolder =
        CastViewHolder(
            CastListItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        ).also { context = parent.context }

    fun setListener(mlistener: CastClickListener) {
        listener = mlistener
    }

    class CastViewHolder(private val binding: CastListItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(cast: CastSearch, context: Context, listener: CastClickListener) {
            // castId must be non-null. It is unwrapped here and again inside the click handler.
            val mappedId = AppUtils.mapDigits(cast.castId!!)
            val imageUrl = AppUtils
                .buildImageUrl(
                    "casts",
                    mappedId,
                    "200x200"
                )
            // buildImageUrl can return null. In that case no image load is started for this cell.
            imageUrl?.let {
                AppUtils.loadImage(it, binding.imageViewCast)
            }
            binding.txtCastName.text = cast.fullNameFa
            binding.txtCastRole.text = cast.roleName
            binding.root.setOnClickListener {
                // The click reports the id captured at bind time, independent of the cell's
                // current position.
                listener.onItemClick(cast.castId!!)
            }
        }
    }

    companion object {
        private val PHOTO_COMPARATOR = object : DiffUtil.ItemCallback<CastSearch>() {
            override fun areContentsTheSame(
                oldItem: CastSearch,
                newItem: CastSearch
            ): Boolean = oldItem == newItem

            override fun areItemsTheSame(
                oldItem: CastSearch,
                newItem: CastSearch
            ): Boolean = oldItem.castId == newItem.castId
        }
    }

    interface CastClickListener {
        fun onItemClick(id: Int)
    }
}
