/*
 * Shows one row per MovieDetailResponse with a poster, a 1-based episode label and a play icon
 * whose colour follows each item's selected flag. Every holder gets the same list and listener, so
 * a tap reports its position together with that list.
 */
package ir.telsano.tamashakhoneh.ui.exoplayer.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ir.telsano.tamashakhoneh.R
import ir.telsano.tamashakhoneh.model2.MovieDetailResponse
import ir.telsano.tamashakhoneh.utils.AppUtils

class EpisodeListAdapter(private val context: Context, private val list: List<MovieDetailResponse>, private var onEpisodesClickListener: EpisodeViewHolder.OnEpisodeClickListener) : RecyclerView.Adapter<EpisodeViewHolder>() {
    override fun onBindViewHolder(holder: EpisodeViewHolder, position: Int) {
        // isSeries picks the path segment for the poster URL; a null value throws here because of
        // the !!.
        val type = when (list[position].isSeries!!) {
            true -> {
                "series"
            }
            false -> {
                "movies"
            }
        }
        // The id must be non-null and numeric, since it is converted to Int before mapDigits and
        // getPosterUrl build the image address.
        AppUtils.loadImage(
                AppUtils.getPosterUrl(
                        context,
                        AppUtils.mapDigits(list[position].id!!.toInt()),
                        type
                ), holder.imgEpisode
        )
        // The label comes from the row position, not from the item, so the first row reads episode
        // 1 whatever its id.
        holder.txtEpisode.text = " قسمت " + (position + 1)
        // Turning off recycling keeps each bound holder tied to its row, at the cost of a new
        // holder for every row.
        holder.setIsRecyclable(false)
        // The red play icon marks the row whose selected is true; all others get the plain icon.
        if (list[position].selected) {
            holder.imgPlay.setBackgroundResource(R.drawable.ic_play_red)
        } else {
            holder.imgPlay.setBackgroundResource(R.drawable.ic_play)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EpisodeViewHolder {
        return EpisodeViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.episode_player_list_item, parent, false), list, onEpisodesClickListener)
    }

    override fun getItemCount(): Int {
        return list.size
    }

}
