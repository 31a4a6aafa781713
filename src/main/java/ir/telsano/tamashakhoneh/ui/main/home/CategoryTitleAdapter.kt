/*
 * Renders SecondData categories as title rows for the home screen, coloring the selected one and
 * showing its underline, while the others get the unselected color and no underline. Submitted
 * lists are diffed by CategoryTitleDiffCallback. onCreateViewHolder stores the parent's Context,
 * and onBindViewHolder hands the item, listener, position and Context to
 * CategoryTitleViewHolder.bind. Taps on a row reach OnCategoryTitleClickListener with the item and
 * the row's current adapter position. The listener must be set through setClickListener before any
 * row is bound, since it is lateinit.
 */
package ir.telsano.tamashakhoneh.ui.main.home

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ir.telsano.tamashakhoneh.R
import ir.telsano.tamashakhoneh.binding.ItemCategoryTitleBinding
import ir.telsano.tamashakhoneh.model2.SecondData
class CategoryTitleAdapter :
    ListAdapter<SecondData, CategoryTitleAdapter.CategoryTitleViewHolder>(diffCallback) {
    lateinit var listener: OnCategoryTitleClickListener
    lateinit var context: Context

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryTitleViewHolder {
        val binding = ItemCategoryTitleBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        // Shared by every holder's bind to resolve the two text colors; it is set before the first
        // bind because creating a holder comes before binding it.
        context = parent.context
        return CategoryTitleViewHolder(binding)
    }

    override fun onBindViewHolder(holder: CategoryTitleViewHolder, position: Int) {
        val userData = getItem(position)
        userData?.let {
            holder.bind(it, listener, position, context)
        }
    }

    fun setClickListener(mlistener: OnCategoryTitleClickListener) {
        listener = mlistener
    }

    class CategoryTitleViewHolder(private val binding: ItemCategoryTitleBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(
            secondData: SecondData,
            listener: OnCategoryTitleClickListener,
            position: Int,
            context: Context
        ) {
            // Throws NullPointerException if category or selected is null.
            binding.userNameText.text = secondData.category!!.nameFa
            if (secondData.selected!!) {
                binding.userNameText.setTextColor(context.resources.getColor(R.color.item_selector_button_textcolor_select))
                binding.underlineImage.visibility = View.VISIBLE
            } else {
                binding.userNameText.setTextColor(context.resources.getColor(R.color.item_selector_button_textcolor_unselect))
                binding.underlineImage.visibility = View.GONE
            }
            // The position is read when the row is clicked, and the whole row receives clicks.
            binding.root.setOnClickListener { view ->
                val currentPosition = adapterPosition
                // adapterPosition is NO_POSITION when the holder is no longer tied to a row, for
                // example after its item was removed from the list, and such a click is dropped.
                if (currentPosition != RecyclerView.NO_POSITION) {
                    // The item passed on is still the one captured at bind time; only the position
                    // is read fresh.
                    CategoryTitleClickListener(listener, secondData, currentPosition).onClick(view)
                }
            }
        }

        private class CategoryTitleClickListener(
            private val listener: OnCategoryTitleClickListener,
            private val secondData: SecondData,
            private val position: Int
        ) :
            View.OnClickListener {
            override fun onClick(view: View) {
                listener.onCategoryTitleClick(secondData, position)
            }
        }
    }

    interface OnCategoryTitleClickListener {
        fun onCategoryTitleClick(categoryGroup: SecondData, position: Int)
    }

    companion object {
        private val diffCallback = CategoryTitleDiffCallback()
    }

    private class CategoryTitleDiffCallback : DiffUtil.ItemCallback<SecondData>() {
        override fun areContentsTheSame(oldItem: SecondData, newItem: SecondData): Boolean {
            return oldItem == newItem
        }

        override fun areItemsTheSame(oldItem: SecondData, newItem: SecondData): Boolean {
            // Identity is the category id, so toggling selected on an otherwise equal item keeps
            // the row and leaves the rebind to areContentsTheSame.
            return oldItem.category!!.id == newItem.category!!.id
        }
    }
}
