/*
 * Lists subtitle styles as radio rows. Each row previews the style's name in that style's own text
 * and background colours, beside a radio button checked from the selected flag. The host calls
 * setListener before the first bind, and the context comes from the parent when a holder is
 * created. A tap sends the row's current position and binding to SubtitleListener. Each submitted
 * list is diffed by full equality.
 */
package ir.telsano.tamashakhoneh.ui.setting.adapters

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ir.telsano.tamashakhoneh.binding.RadioButtonListItemBinding
import ir.telsano.tamashakhoneh.model2.SubtitleStyle

class SubtitleRadioAdapter :
        ListAdapter<SubtitleStyle, SubtitleRadioAdapter.SubtitleViewHolder>(COMMENT_COMPARATOR) {
    /**
     * The JVM name keeps this property setter apart from setListener(), which sets the same
     * lateinit field.
     */
    @set:JvmName("setListener1")
    lateinit var listener: SubtitleListener
    lateinit var context: Context
    override fun onBindViewHolder(holder: SubtitleViewHolder, position: Int) {
        val item = getItem(position)
        holder.setIsRecyclable(false)
        if (item != null) {
            holder.bind(item, listener, position, context)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubtitleViewHolder {
        val binding = RadioButtonListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        context = parent.context
        return SubtitleViewHolder(binding)
    }

    fun setListener(mListener: SubtitleListener) {
        listener = mListener
    }

    class SubtitleViewHolder(private val binding: RadioButtonListItemBinding) :
            RecyclerView.ViewHolder(binding.root) {
        fun bind(
                item: SubtitleStyle,
                listener: SubtitleListener,
                position: Int,
                context: Context
        ) {

            binding.rb.setOnClickListener {
                // Uses the position at click time, not the bound one. A tap on a row that
                // has gone is ignored.
                if (bindingAdapterPosition != RecyclerView.NO_POSITION) listener.onSubtitleClick(bindingAdapterPosition, binding)
            }
            binding.apply {
                // The label goes in subtitlesTextView, drawn in the style's own colours. rb itself
                // carries no text.
                subtitlesTextView.text = item.name
                rb.isChecked = item.selected
                // Color.parseColor accepts strings such as "#FFFFFF" or "#80000000" and throws
                // IllegalArgumentException for any other form. Both colour fields must hold values
                // like these, or binding the row fails.
                subtitlesTextView.setTextColor(Color.parseColor(item.textColor))
                subtitlesTextView.setBackgroundColor(Color.parseColor(item.backGroundTextColor))

            }
        }
    }

    companion object {
        private val COMMENT_COMPARATOR = object :
                DiffUtil.ItemCallback<SubtitleStyle>() {
            override fun areItemsTheSame(
                    oldItem: SubtitleStyle,
                    newItem: SubtitleStyle
            ): Boolean {
                // Identity is full equality, so changing any field of a style, such as its
                // selected flag, makes DiffUtil remove and reinsert that row instead of updating
                // it.
                return oldItem == newItem
            }

            override fun areContentsTheSame(
                    oldItem: SubtitleStyle,
                    newItem: SubtitleStyle
            ): Boolean {
                return oldItem == newItem
            }
        }
    }

    interface SubtitleListener {
        fun onSubtitleClick(position: Int, binding: RadioButtonListItemBinding)
    }
}
