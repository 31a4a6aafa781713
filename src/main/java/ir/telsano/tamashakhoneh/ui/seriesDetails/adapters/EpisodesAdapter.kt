/*
 * Shows a series' episodes as a RecyclerView list, with items diffed by id and rendered by
 * EpisodeViewHolder. The adapter keeps the listener given to setListener and the context captured
 * when a row is created. It passes both into each bind call, along with the row position. Taps on
 * a row's play area or download icon go out through EpisodeListener with the item and its current
 * adapter position.
 */
package ir.telsano.tamashakhoneh.ui.seriesDetails.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ir.telsano.tamashakhoneh.binding.EpisodesListItemBinding
import ir.telsano.tamashakhoneh.model2.MovieDetailResponse
import ir.telsano.tamashakhoneh.utils.AppUtils

class EpisodesAdapter : ListAdapter<MovieDetailResponse, EpisodesAdapter.EpisodeViewHolder>(EpisodesComparator) {
    /**
     * Must be set through setListener before the first row is bound, because onBindViewHolder
     * reads this lateinit field and throws if it is unset.
     */
    private lateinit var listener: EpisodeListener
    lateinit var context: Context

    companion object EpisodesComparator : DiffUtil.ItemCallback<MovieDetailResponse>() {
        override fun areItemsTheSame(oldItem: MovieDetailResponse, newItem: MovieDetailResponse): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: MovieDetailResponse, newItem: MovieDetailResponse): Boolean {
            return oldItem == newItem
        }
    }

    override fun onBindViewHolder(holder: EpisodeViewHolder, position: Int) {
        val item = getItem(position)
        if (item != null) {
            holder.bind(item, listener, position, context)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EpisodeViewHolder {
        // Saved here because onBindViewHolder reads it, and RecyclerView creates a holder before
        // binding it.
        context = parent.context
        return EpisodeViewHolder(EpisodesListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    fun setListener(mListener: EpisodeListener) {
        listener = mListener
    }

    class EpisodeViewHolder(private val binding: EpisodesListItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: MovieDetailResponse, listener: EpisodeListener, position: Int, context: Context) {
            // A null canDownload or hasAccess counts as false. INVISIBLE rather than GONE keeps
            // the icon's space, so the row layout is the same whether or not the icon shows.
            if (item.canDownload == true && item.hasAccess == true&&
                (item.packageType != 3 && item.packageType != 4)){
                binding.downloadImage.visibility=View.VISIBLE
            }else{
                binding.downloadImage.visibility=View.INVISIBLE
            }
            // Both isSeries and id are forced non-null here, so an item missing either one throws
            // while binding.
            val endPoint = if (item.isSeries!!) "series" else "movies"

            // The number comes from the row position, not from the item, so position 0 shows 1.
            binding.seriesTitleText.text = "قسمت ${(position + 1)}"
            AppUtils.loadImage(
                AppUtils.getPosterUrl(context, AppUtils.mapDigits(item.id!!), endPoint),
                binding.imageView
            )
            binding.playLayout.setOnClickListener {
                // Read at click time, so it follows moves since binding; a tap on a removed
                // row is ignored.
                if (bindingAdapterPosition != RecyclerView.NO_POSITION) listener.onEpisodeClick(item, bindingAdapterPosition)
            }
            binding.downloadImage.setOnClickListener {
                if (bindingAdapterPosition != RecyclerView.NO_POSITION) listener.onDownloadClick(item, bindingAdapterPosition, binding)
            }
        }
    }

    interface EpisodeListener {
        fun onDownloadClick(
            item: MovieDetailResponse,
            position: Int,
            binding: EpisodesListItemBinding
        )

        fun onEpisodeClick(item: MovieDetailResponse, position: Int)
    }
}
