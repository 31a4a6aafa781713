/*
 * Lists Subtitle entries as radio buttons labelled with language names, with -1 shown as OFF.
 * Checked state mirrors each item's selected flag, and taps go through QualityViewHolder to the
 * listener along with the list.
 */
package ir.telsano.tamashakhoneh.ui.exoplayer.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ir.telsano.tamashakhoneh.R
import ir.telsano.tamashakhoneh.model2.Subtitle
import ir.telsano.tamashakhoneh.utils.AppUtils

class QualityListAdapter(private val list: List<Subtitle>, private var onItemClickListener: QualityViewHolder.OnQualityClickListener) : RecyclerView.Adapter<QualityViewHolder>() {

    override fun onBindViewHolder(holder: QualityViewHolder, position: Int) {
        // Every row sees the same list size, so a one-item list disables all of its buttons and
        // the only choice cannot be toggled.
        if (list.size == 1) {
            holder.radioButton.isEnabled = false
        }
        // The language must be non-null. Even -1 goes through getLanguageName first, and its label
        // is then replaced just below.
        holder.radioButton.text = AppUtils.getLanguageName(list[position].language!!)
        if (list[position].language == -1) {
            holder.radioButton.text = "OFF"
        }
        // Uses Subtitle.selected; only MediaTrack names its flag isSelected.
        holder.radioButton.isChecked = list[position].selected
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QualityViewHolder {
        return QualityViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.setting_player_list_items, parent, false), onItemClickListener, list)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Ids equal positions; RecyclerView only uses them when stable ids are enabled on the adapter.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }
}
