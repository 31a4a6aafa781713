/*
 * Robolectric tests for the series details screen opened from the series popup. The long test buys
 * the first episode from the popup, opens details and then drives seasons, episodes, ranking,
 * sharing, comments, cast and downloading, checking each outgoing intent or stored Hawk value. Two
 * shorter tests check that episode play needs sign-in and, for a subscription title, opens the
 * package store, and that a failed load offers a snackbar retry without a loading dialog. Ranks
 * and orders are checked on the server from Stand.server(), which is stopped after each test.
 */
package ir.telsano.tamashakhoneh.details

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.orhanobut.hawk.Hawk
import ir.telsano.tamashakhoneh.R
import ir.telsano.tamashakhoneh.Stand
import ir.telsano.tamashakhoneh.ui.auth.LoginActivity
import ir.telsano.tamashakhoneh.ui.buyPackage.BuyPackageActivity
import ir.telsano.tamashakhoneh.ui.cast.CastActivity
import ir.telsano.tamashakhoneh.ui.comment.CommentActivity
import ir.telsano.tamashakhoneh.ui.exoplayer.PlayerActivity
import org.robolectric.shadows.ShadowDialog
import ir.telsano.tamashakhoneh.App
import ir.telsano.tamashakhoneh.model.DownloadItem
import ir.telsano.tamashakhoneh.ui.download.DownloadDemoActivity
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** SeriesDetailActivity opened from the series popup's details button. */
@RunWith(RobolectricTestRunner::class)
class SeriesDetailTest {
    private val server = Stand.server()

    @After
    fun stop() = server.stop()

    /**
     * user_rank of series 51 as the server stores it.
     */
    private fun rank() = Stand.api(server, "GET", "v3/series/51").asJsonObject["data"].asJsonObject["user_rank"].asInt

    @Test
    fun seriesScreenPlaysBuysAndDownloadsEpisodesRanksSharesAndOpensCommentsAndCast() {
        Stand.signIn(server)
        val main = launch().get()
        val popup = poster(main, 51)
        tap(popup, R.id.relative_layout_play) // the first episode is bought from the popup
        confirm()
        // With this order paid the first episode plays, while the second is still for sale.
        assertTrue(server.markOrderPaid(started(main).data!!.lastPathSegment!!))
        tap(popup, R.id.relative_layout_details)
        val det = open(main).get()
        assertTrue(Stand.texts(det.window.decorView).containsAll(listOf("پرونده‌های شهر", "فصل 1", "قسمت 1", "قسمت 2", "John Miller")))

        row(det.findViewById(R.id.recycler_view_seasons), 0).performClick()
        val episodes = det.findViewById<RecyclerView>(R.id.recycler_view_series_episodes)
        // Picking the first season fills the episode list with its two episodes.
        assertTrue(Stand.runUntil { episodes.adapter?.itemCount == 2 })
        click(row(episodes, 0), R.id.relative_layout_play)
        assertEquals(PlayerActivity::class.java.name, opened(det))
        // The player gets episode 511, so PLAYED_MOVIE_ID holds the episode id, not the series id
        // 51.
        assertEquals(511, Hawk.get<Int>("PLAYED_MOVIE_ID"))
        click(row(episodes, 1), R.id.relative_layout_play)
        assertEquals("خرید تک قسمت", confirm()[0])
        assertTrue(started(det).dataString!!.startsWith(server.baseUrl() + "pay/"))

        tap(det, R.id.img_like)
        assertTrue(Stand.runUntil { rank() == 10 })
        tap(det, R.id.img_dislike)
        assertTrue(Stand.runUntil { rank() == 1 })
        click(det, R.id.txt_view_share)
        val share = started(det).getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // The share chooser wraps a text intent whose text ends with the series path series/51.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("series/51"))
        click(det, R.id.txt_view_comment)
        val comments = started(det)
        assertEquals(CommentActivity::class.java.name, comments.component!!.className)
        assertEquals(51, comments.getIntExtra("seriesId", 0))
        row(det.findViewById(R.id.recycler_view_cast), 0).performClick()
        val cast = started(det)
        assertEquals(CastActivity::class.java.name, cast.component!!.className)
        // The first cast row of this series carries cast id 4.
        assertEquals(4, cast.getIntExtra("CAST_ID", 0))
        tap(row(episodes, 0), R.id.img_view_download) // downloads, then leaves for the downloads list
        // Waits up to 20 seconds for the quality dialog; ProgressDialog is an AlertDialog
        // subclass, so it is excluded to keep a progress dialog from passing the check.
        assertTrue(Stand.runUntil(20000) { ShadowDialog.getLatestDialog().let { it is android.app.AlertDialog && it !is android.app.ProgressDialog && it.isShowing } })
        val quality = ShadowDialog.getLatestDialog() as android.app.AlertDialog
        assertTrue(Stand.texts(quality.window!!.decorView).containsAll(listOf("دانلود", " (286.10 MB)  360")))
        Stand.tap(quality.getButton(android.content.DialogInterface.BUTTON_POSITIVE))
        val tracker = (det.application as App).downloadTracker
        // The positive button starts a download whose key ends with episode 511's master playlist,
        // and exactly one DownloadItem, for video 511, is saved in Hawk.
        assertTrue(Stand.runUntil { tracker.downloads.keys.any { it.toString().endsWith("hls/511/master.m3u8") } })
        assertEquals(511, Hawk.get<List<DownloadItem>>("DOWNLOAD_ITEMS").single().videoId)
        val downloads = open(det).get()
        assertTrue(downloads is DownloadDemoActivity)
        // The details screen finishes as it opens DownloadDemoActivity, which lists the single
        // download.
        assertTrue(det.isFinishing)
        assertEquals(1, downloads.findViewById<RecyclerView>(R.id.recycler_view_downloaded_video).adapter?.itemCount)
    }

    @Test
    fun episodeClickNeedsSignInAndASubscriptionTitleOpensTheStore() {
        var main = launch().get()
        click(poster(main, 50), R.id.relative_layout_details)
        var det = open(main).get()
        click(row(det.findViewById(R.id.recycler_view_series_episodes), 0), R.id.relative_layout_play)
        // Signed out, an episode's play goes to login.
        assertEquals(LoginActivity::class.java.name, opened(det))

        Stand.signIn(server)
        main = launch().get()
        click(poster(main, 50), R.id.relative_layout_details)
        det = open(main).get()
        click(row(det.findViewById(R.id.recycler_view_series_episodes), 0), R.id.relative_layout_play)
        // Signed in without a package, series 50 is a subscription title, so the same tap opens
        // the package store.
        assertEquals(BuyPackageActivity::class.java.name, opened(det))
    }

    @Test
    fun aFailedLoadOffersRetryWithoutALoadingDialog() {
        val main = launch().get()
        val popup = poster(main, 50)
        assertTrue(Stand.runUntil { "خانه‌ی کنار دریا" in Stand.texts(popup.requireView()) }) // the popup's own load is done
        // Only the details screen's request for series 50 fails, since the popup's own load has
        // already finished.
        server.failNext("/v3/series/50", 500, "خطای سرور")
        click(popup, R.id.relative_layout_details)
        val det = open(main).get()
        assertFalse(loading(det))
        // The failure shows as a snackbar carrying the server's message, with no loading dialog.
        assertTrue(Stand.runUntil { det.findViewById<View>(com.google.android.material.R.id.snackbar_text) != null })
        val bar = det.findViewById<View>(com.google.android.material.R.id.snackbar_text)
        assertEquals("خطای سرور", (bar as android.widget.TextView).text.toString())
        // Pressing the snackbar's action loads the series again, which then shows its title, still
        // without a loading dialog.
        bar.rootView.findViewById<View>(com.google.android.material.R.id.snackbar_action).performClick()
        assertTrue(Stand.runUntil { Stand.texts(det.window.decorView).contains("خانه‌ی کنار دریا") })
        assertFalse(loading(det))
    }
}
