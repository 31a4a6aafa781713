/*
 * Shows purchased subscription packages as RecyclerView rows with alternating background colors.
 * ListAdapter diffs submitted lists with the nested callback. onCreateViewHolder inflates a row
 * binding and stores the parent's context. onBindViewHolder passes the item, that context and the
 * row position to the holder. The holder fills in the purchase date, package name and price, and
 * uses the position to pick the background color.
 */
package ir.telsano.tamashakhoneh.ui.history

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ir.telsano.tamashakhoneh.R
import ir.telsano.tamashakhoneh.binding.RowHistorySubscribeRecordBinding
import ir.telsano.tamashakhoneh.model2.UserPackage
import ir.telsano.tamashakhoneh.utils.AppUtils

class PackageHistoryAdapter :
    ListAdapter<UserPackage, PackageHistoryAdapter.PackageViewHolder>(PHOTO_COMPARATOR) {
    /**
     * Lateinit and set only when a holder is created; binding reads it to resolve the color
     * resources.
     */
    lateinit var context: Context

    companion object {
        private val PHOTO_COMPARATOR = PackageDiffCallback()
    }

    class PackageDiffCallback : DiffUtil.ItemCallback<UserPackage>() {
        override fun areItemsTheSame(oldItem: UserPackage, newItem: UserPackage): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: UserPackage, newItem: UserPackage): Boolean {
            return oldItem.id == newItem.id

        }
    }

    override fun onBindViewHolder(holder: PackageViewHolder, position: Int) {
        val currentItem = getItem(position)
        currentItem?.let {
            // The position is passed along only so the holder can choose the row color; the item
            // fields do not depend on it.
            holder.bind(currentItem, context, position)
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PackageViewHolder {
        val binding =
            RowHistorySubscribeRecordBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        context = parent.context
        return PackageViewHolder(binding)
    }

    class PackageViewHolder(private val binding: RowHistorySubscribeRecordBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(userPackage: UserPackage, context: Context,position:Int) = with(itemView) {
            binding.txtBuyDate.text = AppUtils.formatDate(userPackage.createdDate)
            binding.txtName.text = userPackage.packageName
            binding.txtPrice.text = AppUtils.formatNumber(userPackage.packagePrice)
            // Alternate the row background by position
            if ((position%2)==0){
                // Position 0 gets the light gray, 1 the dark gray, 2 the light gray again. Both
                // branches set a color, so a recycled row never keeps the color of the row it
                // showed before.
                binding.itemLayout.setBackgroundColor(
                    context.resources.getColor(
                        R.color.gray_light_background
                    )
                )
            }else{
            binding.itemLayout.setBackgroundColor(
                context.resources.getColor(
                    R.color.gray_dark_background
                )
            )
                }

            binding.root.setOnClickListener(PackageClickListener)


        }

        object PackageClickListener : View.OnClickListener {
            override fun onClick(view: View?) {

            }

        }
    }


}
