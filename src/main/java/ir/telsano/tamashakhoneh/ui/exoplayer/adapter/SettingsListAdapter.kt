/*
 * Shows each MediaTrack as a radio button with its name, checked when isSelected is true. Taps go
 * through SettingsViewHolder to the listener along with the list.
 */
package ir.telsano.tamashakhoneh.ui.exoplayer.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ir.telsano.tamashakhoneh.R
import ir.telsano.tamashakhoneh.model2.MediaTrack

class SettingsListAdapter(private val list: List<MediaTrack>, private var onItemClickListener: SettingsViewHolder.OnSettingClickListener) : RecyclerView.Adapter<SettingsViewHolder>() {

    override fun onBindViewHolder(holder: SettingsViewHolder, position: Int) {
        // All rows share the list size, so a single track leaves every button disabled.
        if (list.size == 1) {
            holder.radioButton.isEnabled = false
        }
        holder.radioButton.text = list[position].name
        // The checked state is set again on each bind, so the caller changes selection by updating
        // isSelected and then refreshing the adapter.
        holder.radioButton.isChecked = list[position].isSelected
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SettingsViewHolder {
        return SettingsViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.setting_player_list_items, parent, false), onItemClickListener, list)
    }

    override fun getItemCount(): Int {
        return list.size
    }
}
