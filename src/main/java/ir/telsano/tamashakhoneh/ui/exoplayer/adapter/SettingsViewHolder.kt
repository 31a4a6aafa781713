/*
 * Holds the radio button of a track row and reports taps on it to the listener, together with the
 * row position and the list.
 */
package ir.telsano.tamashakhoneh.ui.exoplayer.adapter

import android.view.View
import android.widget.RadioButton
import androidx.recyclerview.widget.RecyclerView
import ir.telsano.tamashakhoneh.R
import ir.telsano.tamashakhoneh.model2.MediaTrack

class SettingsViewHolder internal constructor(itemView: View, private var onItemClickListener: OnSettingClickListener, private var list: List<MediaTrack>) : RecyclerView.ViewHolder(itemView), View.OnClickListener {

    val radioButton: RadioButton = itemView.findViewById(R.id.rb_voices)

    init {
        radioButton.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // The listener is attached only to the radio button, so this id check matches its taps.
        if (v?.id == R.id.rb_voices) {
            onItemClickListener.onSettingClick(adapterPosition, list)
        }

    }


    interface OnSettingClickListener {
        /**
         * Empty default body, so an implementer that does not override it ignores the click.
         */
        fun onSettingClick(position: Int, list: List<MediaTrack>) {}
    }
}
