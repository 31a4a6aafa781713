/*
 * Lists subtitle size choices as radio buttons, each showing a SubtitleSize's name, checked when
 * its selected flag is set. setListener must run before the first bind, and the context is taken
 * from the parent in onCreateViewHolder. A tap reports the row's current position and binding
 * through RadioButtonListener. The handler decides which size becomes selected, and bind only
 * mirrors item.selected.
 */
package ir.telsano.tamashakhoneh.ui.setting.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ir.telsano.tamashakhoneh.binding.RadioButtonListItemBinding
import ir.telsano.tamashakhoneh.model2.SubtitleSize

class RadioButtonAdapter :
        ListAdapter<SubtitleSize, RadioButtonAdapter.RadioButtonViewHolder>(COMMENT_COMPARATOR) {
    /**
     * The renamed setter avoids a JVM clash with setListener(). Because the field is lateinit, a
     * bind before either is called throws UninitializedPropertyAccessException.
     */
    @set:JvmName("setListener1")
    lateinit var listener: RadioButtonListener
    lateinit var context: Context
    override fun onBindViewHolder(holder: RadioButtonViewHolder, position: Int) {
        val item = getItem(position)
        holder.setIsRecyclable(false)
        if (item != null) {
            holder.bind(item, listener, position, context)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RadioButtonViewHolder {
        val binding = RadioButtonListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        context = parent.context
        return RadioButtonViewHolder(binding)
    }

    fun setListener(mListener: RadioButtonListener) {
        listener = mListener
    }

    class RadioButtonViewHolder(private val binding: RadioButtonListItemBinding) :
            RecyclerView.ViewHolder(binding.root) {
        fun bind(
                item: SubtitleSize,
                listener: RadioButtonListener,
                position: Int,
                context: Context
        ) {

            binding.rb.setOnClickListener {
                // Uses the position at click time, not the bound one. A tap on a row that
                // has gone is ignored.
                if (bindingAdapterPosition != RecyclerView.NO_POSITION) listener.onRadioClick(bindingAdapterPosition, binding)
            }
            binding.apply {
                rb.text = item.name
                // The checked state comes only from item.selected. For example, a list with two
                // selected items shows two checked buttons.
                rb.isChecked = item.selected
            }
        }
    }

    companion object {
        private val COMMENT_COMPARATOR = object :
                DiffUtil.ItemCallback<SubtitleSize>() {
            override fun areItemsTheSame(
                    oldItem: SubtitleSize,
                    newItem: SubtitleSize
            ): Boolean {
                // Identity is full equality, so an item whose selected flag flips counts as a
                // different item. DiffUtil then removes the old row and inserts a new one rather
                // than rebinding it.
                return oldItem == newItem
            }

            override fun areContentsTheSame(
                    oldItem: SubtitleSize,
                    newItem: SubtitleSize
            ): Boolean {
                return oldItem == newItem
            }
        }
    }

    interface RadioButtonListener {
        fun onRadioClick(position: Int, binding: RadioButtonListItemBinding)
    }
}
