package ir.telsano.tamashakhoneh.ui.exoplayer.download

import android.net.Uri

import com.google.android.exoplayer2.offline.Download
import com.google.android.exoplayer2.offline.DownloadManager
import com.google.android.exoplayer2.offline.DownloadRequest

import timber.log.Timber

import java.io.IOException

/**
 * Keeps the downloads the DownloadManager knows of, keyed by their media URI: those stored in its
 * index at start, then every change and removal it reports.
 */
class DownloadTracker(downloadManager: DownloadManager) {

    val downloads: HashMap<Uri, Download> = HashMap()

    init {
        downloadManager.addListener(object : DownloadManager.Listener {
            override fun onDownloadChanged(
                downloadManager: DownloadManager,
                download: Download,
                finalException: Exception?
            ) {
                downloads[download.request.uri] = download
            }

            override fun onDownloadRemoved(downloadManager: DownloadManager, download: Download) {
                downloads.remove(download.request.uri)
            }
        })
        try {
            downloadManager.downloadIndex.getDownloads().use { cursor ->
                while (cursor.moveToNext()) {
                    val download = cursor.download
                    downloads[download.request.uri] = download
                }
            }
        } catch (e: IOException) {
            Timber.d("Failed to query downloads: ${e.message}")
        }
    }

    /**
     * The request of the download stored for this URI, or null if there is none or it failed.
     */
    fun getDownloadRequest(uri: Uri): DownloadRequest? {
        val download = downloads[uri]
        return if (download != null && download.state != Download.STATE_FAILED) download.request else null
    }
}
