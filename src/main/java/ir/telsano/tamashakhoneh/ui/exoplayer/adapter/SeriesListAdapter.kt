/*
 * Shows one radio button per Season, numbered from 1 by position, with checked state mirroring
 * Season.selected. Taps go through SeriesViewHolder to the listener along with the list.
 */
package ir.telsano.tamashakhoneh.ui.exoplayer.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ir.telsano.tamashakhoneh.R
import ir.telsano.tamashakhoneh.model2.Season

class SeriesListAdapter(private var list: List<Season>, private var onItemClickListener: SeriesViewHolder.OnSeriesClickListener) : RecyclerView.Adapter<SeriesViewHolder>() {


    override fun onBindViewHolder(holder: SeriesViewHolder, position: Int) {
        // The text is the 1-based row index, so the seasons in the list must already be in display
        // order.
        holder.radioButton.text = (position + 1).toString()
        // Selection mirrors Season.selected on each bind.
        holder.radioButton.isChecked = list[position].selected
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SeriesViewHolder {
        return SeriesViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.series_player_list_items, parent, false), onItemClickListener, list)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Ids equal positions, and RecyclerView uses them only if stable ids are enabled.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }
}
