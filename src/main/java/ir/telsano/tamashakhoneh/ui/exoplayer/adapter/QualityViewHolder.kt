/*
 * Holds the radio button of a subtitle row and reports taps on it, together with the list, to the
 * listener.
 */
package ir.telsano.tamashakhoneh.ui.exoplayer.adapter

import android.view.View
import android.widget.RadioButton
import androidx.recyclerview.widget.RecyclerView
import ir.telsano.tamashakhoneh.R
import ir.telsano.tamashakhoneh.model2.Subtitle

class QualityViewHolder internal constructor(itemView: View, private var onItemClickListener: OnQualityClickListener, private var list: List<Subtitle>) : RecyclerView.ViewHolder(itemView), View.OnClickListener {

    val radioButton: RadioButton = itemView.findViewById(R.id.rb_voices)

    init {
        radioButton.setOnClickListener(this)
    }


    override fun onClick(v: View?) {
        // The click listener is set only on the radio button, so the id check matches taps on that
        // view.
        if (v?.id == R.id.rb_voices) {
            onItemClickListener.onQualityClick(adapterPosition, list)
        }
    }

    interface OnQualityClickListener {
        /**
         * Empty default body, so an implementer that does not override it ignores the click.
         */
        fun onQualityClick(position: Int, list: List<Subtitle>) {}
    }
}
