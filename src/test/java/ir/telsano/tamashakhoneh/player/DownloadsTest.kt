/*
 * Checks downloads end to end. In the first test, a user subscribed with a month's package opens
 * series 50's details and downloads the first episode. The test then creates DemoDownloadService
 * itself from the intent the series screen started, and waits for the app's DownloadManager to
 * complete the download. It then checks the downloads list, offline playback limited to the
 * downloaded tracks, and deletion. In the second test a bought movie is downloaded from its own
 * screen and listed by title. Another title shows its buy label and no download button. Both tests
 * read the app's record of downloads from Hawk under DOWNLOAD_ITEMS.
 */
package ir.telsano.tamashakhoneh.player

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.exoplayer2.offline.Download
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.orhanobut.hawk.Hawk
import ir.telsano.tamashakhoneh.App
import ir.telsano.tamashakhoneh.R
import ir.telsano.tamashakhoneh.Stand
import ir.telsano.tamashakhoneh.details.open
import ir.telsano.tamashakhoneh.details.poster
import ir.telsano.tamashakhoneh.details.tap
import ir.telsano.tamashakhoneh.model.DownloadItem
import ir.telsano.tamashakhoneh.ui.download.DownloadDemoActivity
import ir.telsano.tamashakhoneh.ui.download.OfflineExoPlayerActivity
import ir.telsano.tamashakhoneh.ui.exoplayer.download.DemoDownloadService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities

@RunWith(RobolectricTestRunner::class)
class DownloadsTest {
    private val server = Stand.server()

    @After
    fun stop() = server.stop()

    @Test
    fun anEpisodeDownloadedFromTheSeriesScreenIsListedPlaysOfflineAndIsDeleted() {
        // the device's network is up and validated, which the DownloadManager requires
        val cm = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        })
        // Signs in, pays for package 1 at the server and opens series 50's popup on the launched
        // main screen.
        val (main, popup) = Reach.subscribedSeries(server)
        popup.requireView().findViewById<View>(R.id.relative_layout_details).performClick()
        val series = Reach.next(main).get()
        // Opening the series screen starts the download service; the intent is kept so the test
        // can create the service from it later.
        val service = shadowOf(series).nextStartedService
        assertEquals(DemoDownloadService::class.java.name, service.component!!.className)
        // resolveService returns non-null only when the manifest declares a matching service.
        assertTrue(series.packageManager.resolveService(service, 0) != null) // registered in the manifest
        val episodes = series.findViewById<RecyclerView>(R.id.recycler_view_series_episodes)
        assertTrue(Stand.runUntil { episodes.findViewHolderForAdapterPosition(0) != null })
        episodes.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.img_view_download).performClick()
        // The quality dialog is ready once its list has two rows.
        assertTrue(Stand.runUntil { (ShadowDialog.getLatestDialog() as? android.app.AlertDialog)?.listView?.count == 2 })
        val quality = ShadowDialog.getLatestDialog() as android.app.AlertDialog
        // The positive button accepts the quality already checked in the dialog.
        quality.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        // Confirming opens the downloads screen, and by then the item has been stored with the
        // episode's master playlist URL.
        assertTrue(Stand.runUntil { shadowOf(series).peekNextStartedActivity() != null })
        val url = server.baseUrl() + "hls/501/master.m3u8"
        assertEquals(listOf(url), Hawk.get<List<DownloadItem>>("DOWNLOAD_ITEMS").map { it.videoUrl })
        val downloads = Reach.next(series).get() as DownloadDemoActivity

        // the system runs the service the series screen started, which runs the app's DownloadManager
        Robolectric.buildService(DemoDownloadService::class.java, service).create().startCommand(0, 1)
        val tracker = (series.application as App).downloadTracker
        // Downloading through the stub server can take longer, so the wait is 30 seconds instead
        // of the default.
        assertTrue(Stand.runUntil(30_000) { tracker.downloads.values.any { it.state == Download.STATE_COMPLETED } })
        val list = downloads.findViewById<RecyclerView>(R.id.recycler_view_downloaded_video)
        assertTrue(Stand.runUntil { Stand.texts(list).contains("100%") })
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        // The row shows, in order, the episode name, its status and its progress.
        assertEquals(listOf("قسمت ۱", "دانلود شده", "100%"), Stand.texts(row))

        row.performClick()
        val offline = Reach.next(downloads).get()
        assertTrue(offline is OfflineExoPlayerActivity)
        val item = Reach.exo(offline).currentMediaItem!!.playbackProperties!!
        assertEquals(url, item.uri.toString())
        // The offline item carries the request's stream keys, so playback uses only the tracks
        // that were downloaded.
        assertEquals(tracker.downloads.values.single().request.streamKeys, item.streamKeys) // the downloaded tracks

        row.findViewById<View>(R.id.img_overflow).performClick()
        val sheet = ShadowDialog.getLatestDialog() as BottomSheetDialog
        // A completed download offers no pause action.
        assertEquals(View.GONE, sheet.findViewById<View>(R.id.ll_pause_download)!!.visibility)
        sheet.findViewById<View>(R.id.ll_delete_download)!!.performClick()
        // Deleting the only item removes the Hawk key itself, not just the entry.
        assertNull(Hawk.get<Any>("DOWNLOAD_ITEMS"))
        // The tracker empties only after the delete reaches the DownloadManager, so the test waits
        // for it.
        assertTrue(Stand.runUntil { tracker.downloads.isEmpty() })
        assertEquals(View.VISIBLE, downloads.findViewById<TextView>(R.id.txt_view_downloads).visibility)
    }

    @Test
    fun anOwnedMovieDownloadedFromItsScreenIsListedByTitleAndOneNotOwnedHasNoDownload() {
        // Movie 2's order is paid at the server before launch, so the movie is owned.
        val main = Reach.bought(server, "v3/buy/order/items/2")
        tap(poster(main, 2), R.id.relative_layout_details)
        val movie = open(main).get()
        // The download button appears only after the screen has loaded the title.
        assertTrue(Stand.runUntil { movie.findViewById<View>(R.id.txt_view_download).isShown })
        tap(movie, R.id.txt_view_download)
        assertTrue(Stand.runUntil { (ShadowDialog.getLatestDialog() as? android.app.AlertDialog)?.listView?.count == 2 })
        Stand.tap((ShadowDialog.getLatestDialog() as android.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE))
        val app = movie.application as App
        assertTrue(Stand.runUntil { app.downloadTracker.downloads.isNotEmpty() })
        // Exactly one download is running, for movie 2's master playlist.
        assertEquals(listOf(server.baseUrl() + "hls/2/master.m3u8"), app.downloadManager!!.currentDownloads.map { it.request.uri.toString() })
        // The stored item is marked as not a series.
        assertEquals(listOf(false), Hawk.get<List<DownloadItem>>("DOWNLOAD_ITEMS").map { it.isSeries })
        val list = Reach.next(movie).get().findViewById<RecyclerView>(R.id.recycler_view_downloaded_video)
        // The list row shows the movie's title.
        assertTrue(Stand.runUntil { Stand.texts(list).contains("خرید آخر") })

        tap(poster(main, 6), R.id.relative_layout_details)
        val other = open(main).get()
        // The unbought title shows its buy label, and its download button stays hidden.
        assertTrue(Stand.runUntil { Stand.texts(other.window.decorView).contains("خرید فیلم") })
        assertEquals(View.GONE, other.findViewById<View>(R.id.txt_view_download).visibility)
    }
}
