/*
 * Holds the radio button of a quality row and reports taps on it, with the position and the list,
 * to the listener.
 */
package ir.telsano.tamashakhoneh.ui.exoplayer.adapter

import android.view.View
import android.widget.RadioButton
import androidx.recyclerview.widget.RecyclerView
import ir.telsano.tamashakhoneh.R
import ir.telsano.tamashakhoneh.model2.Quality

class VoiceViewHolder internal constructor(itemView: View, private var onItemClickListener: OnVoiceClickListener, private var list: List<Quality>) : RecyclerView.ViewHolder(itemView), View.OnClickListener {

    val radioButton: RadioButton = itemView.findViewById(R.id.rb_voices)

    init {
        radioButton.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // The click listener exists only on the radio button, so the id check matches those taps.
        if (v?.id == R.id.rb_voices) {
            onItemClickListener.onVoiceClick(adapterPosition, list)
        }

    }


    interface OnVoiceClickListener {
        /**
         * Empty default body, so an implementer that does not override it ignores the tap.
         */
        fun onVoiceClick(position: Int, list: List<Quality>) {}

    }
}
