/*
 * Binds the views of one episode row and passes taps on the whole row to the listener. The
 * listener receives the adapter position and the full list, so it looks up the tapped item itself.
 */
package ir.telsano.tamashakhoneh.ui.exoplayer.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ir.telsano.tamashakhoneh.R
import ir.telsano.tamashakhoneh.model2.MovieDetailResponse

class EpisodeViewHolder internal constructor(itemView: View, private val epizodlist: List<MovieDetailResponse>, private var onEpisodesClickListener: OnEpisodeClickListener) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
    val imgEpisode: ImageView = itemView.findViewById(R.id.img_episode)
    val txtEpisode: TextView = itemView.findViewById(R.id.txt_episode)
    val imgPlay: ImageView = itemView.findViewById(R.id.img_play)

    init {
        itemView.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // NO_POSITION means the holder currently has no known adapter position, for example while
        // a change is still being laid out, so such taps are dropped.
        if (adapterPosition != RecyclerView.NO_POSITION) onEpisodesClickListener.onEpisodeClick(adapterPosition, epizodlist)
    }

    interface OnEpisodeClickListener {
        fun onEpisodeClick(position: Int, list: List<MovieDetailResponse>)
    }
}
