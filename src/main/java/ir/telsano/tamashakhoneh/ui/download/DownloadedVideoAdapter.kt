/*
 * Binds each DownloadItem in items to the ExoPlayer Download in downloads whose request URI,
 * compared as text, equals the item's videoUrl. The host activity pushes changes in through
 * updateDownload and updateItems, and rows read both lists only when they are bound. A matched row
 * shows percentage, progress bar and a state label, its overflow menu calls back into the
 * activity, and tapping a completed row opens the offline player.
 */
package ir.telsano.tamashakhoneh.ui.download

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.google.android.exoplayer2.offline.Download

import ir.telsano.tamashakhoneh.R
import ir.telsano.tamashakhoneh.model.DownloadItem
import ir.telsano.tamashakhoneh.utils.AppUtils

/**
 * Rows of the downloads screen: one per stored DownloadItem, showing the progress and state of
 * the download whose media URI is the item's videoUrl.
 */
class DownloadedVideoAdapter(
    private val context: Context,
    private var items: MutableList<DownloadItem>,
    private var download: Download,
    private val downloads: MutableList<Download>,
    private val activity: DownloadDemoActivity
) : RecyclerView.Adapter<DownloadViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DownloadViewHolder {
        // Each holder gets the items list as it is at creation; a later updateItems replaces the
        // adapter's list but not the one already handed to existing holders.
        return DownloadViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.downloaded_video_list_item, parent, false),
            items
        )
    }

    override fun onBindViewHolder(holder: DownloadViewHolder, position: Int) {
        val item = items[position]
        holder.tvDownloadVideoTitle?.text = item.videoName
        if (item.videoId != null) {
            // The poster URL needs the catalogue section, so series items ask under "series" and
            // everything else, including a null isSeries, under "movies".
            val type = if (item.isSeries == true) "series" else "movies"
            holder.imageView?.let {
                AppUtils.loadImage(AppUtils.getPosterUrl(context, AppUtils.mapDigits(item.videoId), type), it)
            }
        }
        // The first download whose URI text matches wins, so two downloads with the same URI map
        // to one row; downloads are matched by URI here but replaced by request id in
        // updateDownload.
        val rowDownload = downloads.firstOrNull { it.request.uri.toString() == item.videoUrl }
        // Holders are recycled, so a row with no download must clear every field and the click
        // listener, or it would show the text and open the video of the row it last held.
        if (rowDownload == null) {
            holder.tvDownloadVideoPercentage?.text = ""
            holder.tvDownloadVideoStatus?.text = ""
            holder.progressBarPercentage?.progress = 0
            holder.imgMenuOverFlow?.visibility = View.INVISIBLE
            holder.itemView.setOnClickListener(null)
            return
        }
        // An unknown percentage (C.PERCENTAGE_UNSET, -1) shows as 0.
        val percent = rowDownload.percentDownloaded.toInt().coerceAtLeast(0)
        holder.tvDownloadVideoPercentage?.text = "$percent%"
        holder.progressBarPercentage?.progress = percent
        holder.tvDownloadVideoStatus?.text = stateText(rowDownload.state)
        holder.imgMenuOverFlow?.visibility = View.VISIBLE
        holder.imgMenuOverFlow?.setOnClickListener {
            // Reads the holder's current position at click time, since the bound position can be
            // stale after items move; NO_POSITION means the row is already gone, so the click is
            // dropped.
            if (holder.adapterPosition != RecyclerView.NO_POSITION) activity.showDownloadOptions(rowDownload, holder.adapterPosition)
        }
        // A finished download plays from the cache in the offline player.
        holder.itemView.setOnClickListener {
            // Taps on queued, running, stopped or failed downloads do nothing.
            if (rowDownload.state == Download.STATE_COMPLETED) {
                val intent = Intent(context, OfflineExoPlayerActivity::class.java)
                intent.putExtra("video_url", item.videoUrl)
                intent.putExtra("video_subtitles", item.subtitlePath ?: "")
                // -1 is passed when the item has no default voice.
                intent.putExtra("video_default_voice", item.getDefaultVoice() ?: -1)
                context.startActivity(intent)
            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Takes the latest copy of a download, replacing the entry for the same request id.
     */
    fun updateDownload(newDownload: Download) {
        download = newDownload
        // Request id decides identity: a download seen for the first time is appended, a known one
        // is overwritten in place, e.g. a new progress update for id "a" replaces the old "a"
        // entry.
        val index = downloads.indexOfFirst { it.request.id == newDownload.request.id }
        if (index >= 0) {
            downloads[index] = newDownload
        } else {
            downloads.add(newDownload)
        }
    }

    fun updateItems(newItems: List<DownloadItem>) {
        // Copies the list, so later changes to the caller's list do not reach the adapter.
        items = newItems.toMutableList()
    }

    private fun stateText(state: Int): String {
        // Any state not listed here, such as removing or restarting, shows an empty label.
        return when (state) {
            Download.STATE_QUEUED -> "در صف دانلود"
            Download.STATE_DOWNLOADING -> "در حال دانلود"
            Download.STATE_STOPPED -> "متوقف شده"
            Download.STATE_COMPLETED -> "دانلود شده"
            Download.STATE_FAILED -> "ناموفق"
            else -> ""
        }
    }
}
