/*
 * Holds the radio button of a season row and passes taps to the listener with the position and the
 * list.
 */
package ir.telsano.tamashakhoneh.ui.exoplayer.adapter

import android.view.View
import android.widget.RadioButton
import androidx.recyclerview.widget.RecyclerView
import ir.telsano.tamashakhoneh.R
import ir.telsano.tamashakhoneh.model2.Season

class SeriesViewHolder internal constructor(itemView: View, private var onItemClickListener: OnSeriesClickListener, private var list: List<Season>) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
    val radioButton: RadioButton = itemView.findViewById(R.id.rb_voices)

    init {
        radioButton.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // Taps made while the holder has no adapter position are dropped.
        if (adapterPosition != RecyclerView.NO_POSITION) onItemClickListener.onSeriesClick(adapterPosition, list)
    }


    interface OnSeriesClickListener {
        /**
         * Unlike the other row listeners here, this one has no default body, so every implementer
         * must handle it.
         */
        fun onSeriesClick(position: Int, list: List<Season>)

    }
}
