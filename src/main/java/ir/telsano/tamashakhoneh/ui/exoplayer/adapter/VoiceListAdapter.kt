/*
 * Shows each Quality as a radio button labelled by its quality text, checked when selected is
 * true. Taps go through VoiceViewHolder to the listener along with the list.
 */
package ir.telsano.tamashakhoneh.ui.exoplayer.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ir.telsano.tamashakhoneh.R
import ir.telsano.tamashakhoneh.model2.Quality

class VoiceListAdapter(private val list: List<Quality>, private var onItemClickListener: VoiceViewHolder.OnVoiceClickListener) : RecyclerView.Adapter<VoiceViewHolder>() {

    override fun onBindViewHolder(holder: VoiceViewHolder, position: Int) {
        if (list.size == 1) {
            // The size is the same for every row, so a single entry disables every button.
            holder.radioButton.isEnabled = false
        }
        holder.radioButton.text = list[position].quality
        // The checked state comes only from the item, so the caller's list decides which row is
        // shown as selected.
        holder.radioButton.isChecked = list[position].selected
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VoiceViewHolder {
        return VoiceViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.setting_player_list_items, parent, false), onItemClickListener, list)
    }

    override fun getItemCount(): Int {
        return list.size
    }
}
