/*
 * Holds the views of one row in the download list. It looks each one up by id once, when the
 * holder is built, so binding code can set the banner, title, percentage, status, overflow icon
 * and progress bar without searching the row again.
 */
package ir.telsano.tamashakhoneh.ui.download

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import ir.telsano.tamashakhoneh.R
import ir.telsano.tamashakhoneh.model.DownloadItem

class DownloadViewHolder(itemView: View, private val list: List<DownloadItem>) :
    RecyclerView.ViewHolder(itemView), View.OnClickListener {

    /**
     * Each view is nullable and can only be set from inside the holder. findViewById returns null
     * when the row layout has no view with that id, so callers must null-check before use.
     */
    var rlContainer: RelativeLayout? = itemView.findViewById(R.id.rl_container)
        private set
    var imageView: ImageView? = itemView.findViewById(R.id.img_download_banner)
        private set
    var tvDownloadVideoTitle: TextView? = itemView.findViewById(R.id.tv_download_vid_title)
        private set
    var tvDownloadVideoPercentage: TextView? = itemView.findViewById(R.id.tv_downloaded_percentage)
        private set
    var tvDownloadVideoStatus: TextView? = itemView.findViewById(R.id.tv_downloaded_status)
        private set
    var imgMenuOverFlow: ImageView? = itemView.findViewById(R.id.img_overflow)
        private set
    var progressBarPercentage: ProgressBar? = itemView.findViewById(R.id.progress_horizontal_percentage)
        private set


    /**
     * The whole row is the click target, so a tap anywhere on it reaches onClick rather than only
     * a tap on one child view.
     */
    init {
        itemView.setOnClickListener(this)
    }

    override fun onClick(v: View?) {

    }
}
