/*
 * Shows the packages that can be bought in a RecyclerView, and uses DiffUtil on each submitted
 * list to find changes by package id. onCreateViewHolder inflates a row and records the parent's
 * context. onBindViewHolder fills the row from its item and wires a tap to the listener set
 * through setItemClickListener, which must be set before the first bind.
 */
package ir.telsano.tamashakhoneh.ui.buyPackage

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ir.telsano.tamashakhoneh.binding.BuyPackageItemListBinding
import ir.telsano.tamashakhoneh.model2.BuyPackageResponse
import ir.telsano.tamashakhoneh.utils.AppUtils

class BuyPackageAdapter : ListAdapter<BuyPackageResponse, BuyPackageAdapter.ViewHolder>(COMMENT_COMPARATOR) {


    /**
     * This is lateinit, so binding any row before setItemClickListener runs throws
     * UninitializedPropertyAccessException.
     */
    lateinit var listener: ItemClickListener
    /**
     * This is set from the parent in each onCreateViewHolder, which RecyclerView runs before a
     * holder is first bound, so bind always receives it set.
     */
    lateinit var context: Context

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val current: BuyPackageResponse? = getItem(position)
        // The holder is opted out of recycling, so it is never reused for another position. Each
        // bind still resets its click listener and views.
        holder.setIsRecyclable(false)
        // A row whose item is null is left as it was.
        current?.let {
            holder.bind(it, listener, position, context)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = BuyPackageItemListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        context = parent.context
        return ViewHolder(binding)
    }


    class ViewHolder(private val binding: BuyPackageItemListBinding) :
            RecyclerView.ViewHolder(binding.root) {

        fun bind(
                item: BuyPackageResponse,
                listener: ItemClickListener,
                position: Int,
                context: Context
        ) {
            // adapterPosition is read at click time, so it reflects moves since binding. A tap on a
            // removed item is ignored.
            binding.container.setOnClickListener { if (adapterPosition != RecyclerView.NO_POSITION) listener.onItemClick(adapterPosition) }
            // imageId is used as a drawable resource id, and a null id throws NullPointerException
            // here.
            binding.imgViewPhoto.setBackgroundResource(item.imageId!!)
            binding.txtViewMonth.text = item.name
            // textColor must be a string that Color.parseColor accepts, such as "#RRGGBB". Any
            // other text throws IllegalArgumentException.
            binding.txtViewMonth.setTextColor(Color.parseColor(item.textColor))
            binding.txtViewDay.text = item.description

            // The numeric price is turned into text, formatted by AppUtils.formatNumber and shown
            // followed by the Toman currency word.
            val s1 = AppUtils.formatNumber(item.price.toString())
            binding.btnPrice.text = "$s1 تومان"
        }
    }

    companion object {
        /**
         * This lets ListAdapter diff two lists. A matching id means the same package, and then ==
         * on the whole object decides whether that row is rebound.
         */
        private val COMMENT_COMPARATOR = object : DiffUtil.ItemCallback<BuyPackageResponse>() {
            override fun areItemsTheSame(
                    oldItem: BuyPackageResponse,
                    newItem: BuyPackageResponse
            ) = oldItem.id == newItem.id

            override fun areContentsTheSame(
                    oldItem: BuyPackageResponse,
                    newItem: BuyPackageResponse
            ) = oldItem == newItem
        }
    }

    interface ItemClickListener {
        fun onItemClick(pos: Int)
    }

    /**
     * Call this before submitting a list, because onBindViewHolder reads listener with no
     * initialisation check.
     */
    fun setItemClickListener(mListener: ItemClickListener) {
        this.listener = mListener

    }
}
