/*
 * Shows a list of SecondData categories as title rows, giving the selected one the selected text
 * color and a visible underline, and the others the unselected color with the underline hidden.
 * ListAdapter diffs each submitted list with CategoryDiffCallback. onCreateViewHolder inflates a
 * row and stores the parent's Context, and onBindViewHolder passes the item, the listener, its
 * position and that Context to CategoryViewHolder.bind. A tap on a row's text reaches
 * OnCategoryItemClickListener with the item and its position. setClickListener must run before the
 * first row is bound, because listener is lateinit.
 */
package ir.telsano.tamashakhoneh.ui.main.category.categoryItems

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
class CategoryAdapter :
    ListAdapter<SecondData, CategoryAdapter.CategoryViewHolder>(diffCallback) {
    lateinit var listener: OnCategoryItemClickListener
    lateinit var context: Context

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        val binding = ItemCategoryTitleBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        // Kept in a field because bind needs it to look up colors; RecyclerView creates a holder
        // before binding it, so this is set by the time onBindViewHolder reads it.
        context = parent.context
        return CategoryViewHolder(binding)
    }

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        val userData = getItem(position)
        userData?.let {
            holder.bind(it, listener, position, context)
        }
    }

    fun setClickListener(mlistener: OnCategoryItemClickListener) {
        listener = mlistener
    }

    class CategoryViewHolder(private val binding: ItemCategoryTitleBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(
            secondData: SecondData,
            listener: OnCategoryItemClickListener,
            position: Int,
            context: Context
        ) {
            // category and selected must both be non-null; if either is null, binding throws
            // NullPointerException.
            binding.userNameText.text = secondData.category!!.nameFa
            if (secondData.selected!!) {
                binding.userNameText.setTextColor(context.resources.getColor(R.color.item_selector_button_textcolor_select))
                binding.underlineImage.visibility = View.VISIBLE
            } else {
                binding.userNameText.setTextColor(context.resources.getColor(R.color.item_selector_button_textcolor_unselect))
                binding.underlineImage.visibility = View.GONE
            }
            // Only the text view receives clicks, and the position handed on is the one this row
            // had when it was bound, not one read again at click time.
            binding.userNameText.setOnClickListener(
                CategoryItemClickListener(
                    listener,
                    secondData,
                    position
                )
            )
        }

        private class CategoryItemClickListener(
            private val listener: OnCategoryItemClickListener,
            private val secondData: SecondData,
            private val position: Int
        ) :
            View.OnClickListener {
            override fun onClick(view: View) {
                listener.onCategoryItemClick(secondData, position)
            }
        }
    }

    interface OnCategoryItemClickListener {
        fun onCategoryItemClick(categoryGroup: SecondData, position: Int)
    }

    companion object {
        private val diffCallback = CategoryDiffCallback()
    }

    private class CategoryDiffCallback : DiffUtil.ItemCallback<SecondData>() {
        override fun areContentsTheSame(oldItem: SecondData, newItem: SecondData): Boolean {
            return oldItem == newItem
        }

        override fun areItemsTheSame(oldItem: SecondData, newItem: SecondData): Boolean {
            // Rows count as the same item when their category ids match, so in a list where only
            // selected changed the rows stay in place and areContentsTheSame decides whether they
            // are rebound; both category fields must be non-null.
            return oldItem.category!!.id == newItem.category!!.id
        }
    }
}
