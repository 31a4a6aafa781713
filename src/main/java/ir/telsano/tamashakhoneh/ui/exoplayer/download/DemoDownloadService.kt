/*
 * Hosts the download manager held by the App instance in a foreground service, using the
 * framework's default notification update interval. While downloads run, the framework asks
 * getForegroundNotification for a progress notification on the "download_channel" channel.
 */
package ir.telsano.tamashakhoneh.ui.exoplayer.download

import android.app.Notification

import com.google.android.exoplayer2.offline.Download
import com.google.android.exoplayer2.offline.DownloadManager
import com.google.android.exoplayer2.offline.DownloadService
import com.google.android.exoplayer2.scheduler.Scheduler
import com.google.android.exoplayer2.ui.DownloadNotificationHelper

import ir.telsano.tamashakhoneh.App
import ir.telsano.tamashakhoneh.R

/**
 * Runs the app's DownloadManager in a foreground service, with a progress notification.
 */
class DemoDownloadService : DownloadService(
    FOREGROUND_NOTIFICATION_ID,
    DEFAULT_FOREGROUND_NOTIFICATION_UPDATE_INTERVAL,
    CHANNEL_ID,
    R.string.exo_download_notification_channel_name,
    0
) {

    /**
     * Assumes the application object is App; any other application class makes this cast throw.
     */
    override fun getDownloadManager(): DownloadManager = (application as App).downloadManager

    /** No scheduler: downloads go on only while the service runs. */
    override fun getScheduler(): Scheduler? = null

    /**
     * Built with no content intent and no message, so the notification shows only the download
     * icon and the progress of the given downloads.
     */
    override fun getForegroundNotification(downloads: MutableList<Download>): Notification =
        DownloadNotificationHelper(this, CHANNEL_ID).buildProgressNotification(
            this, android.R.drawable.stat_sys_download, null, null, downloads
        )

    companion object {
        private const val CHANNEL_ID = "download_channel"
        private const val FOREGROUND_NOTIFICATION_ID = 1
    }
}
