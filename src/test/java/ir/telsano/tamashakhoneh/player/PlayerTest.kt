/*
 * Drives the app the way a user reaches the player, through the Reach helpers. Reach signs in and
 * buys through the API, marks the order paid at the server, launches the app, then goes from grid
 * item to popup to play. next builds each started activity and keeps its controller, so tests can
 * run lifecycle steps. PlayerTest covers seven things: resume position and subtitle style,
 * periodic progress reports, settings applied to the track selector, swipe gestures, background
 * and back, the episode picker, and trailers. Progress sent to the server is read back through its
 * watched list with lastSecond, alongside the SECOND_INTERVAL value in Hawk.
 */
package ir.telsano.tamashakhoneh.player

import android.app.Activity
import android.graphics.Color
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.MergingMediaSource
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.ui.CaptionStyleCompat
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.ui.SubtitleView
import com.orhanobut.hawk.Hawk
import ir.telsano.tamashakhoneh.R
import ir.telsano.tamashakhoneh.Stand
import ir.telsano.tamashakhoneh.data.model.Item
import ir.telsano.tamashakhoneh.model.StyleItem
import ir.telsano.tamashakhoneh.ui.exoplayer.PlayerActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import stubserver.StubServer
import kotlin.math.abs

/** The app's own way to the player: sign in, (the test buys and pays), home grid, popup, play. */
object Reach {
    /**
     * Waits for more than three grid items, finds the wanted one in the adapter's current list and
     * clicks it. It then waits for the popup fragment of that kind to have a view, plus a fixed
     * 1.5 s to settle.
     */
    fun popup(main: AppCompatActivity, id: Int, series: Boolean): DialogFragment {
        val grid = main.findViewById<RecyclerView>(R.id.recycler_view_category_list)
        check(Stand.runUntil { (grid.adapter?.itemCount ?: 0) > 3 })
        @Suppress("UNCHECKED_CAST")
        val pos = (grid.adapter as ListAdapter<Item, *>).currentList.indexOfFirst { it.id == id && it.isSeries == series }
        grid.scrollToPosition(pos)
        // A short pass lets the scroll lay out the row, so findViewHolderForAdapterPosition finds
        // a bound holder.
        Stand.runUntil(300) { false }
        grid.findViewHolderForAdapterPosition(pos)!!.itemView.performClick()
        val tag = if (series) "enterSeriesDetails" else "enterMovieDetails"
        check(Stand.runUntil { main.supportFragmentManager.findFragmentByTag(tag)?.view != null })
        Stand.runUntil(1500) { false }
        return main.supportFragmentManager.findFragmentByTag(tag) as DialogFragment
    }

    /** Signed in, the order of [path] paid at the server as the gateway would (PopupTest and BuyPackageTest buy through the app), the app launched. */
    fun bought(server: StubServer, path: String): AppCompatActivity {
        Stand.signIn(server)
        Stand.api(server, "POST", path, "{}")
        // check fails the test when no order was marked paid.
        check(server.markLatestOrderPaid("09120000000") != null)
        return Stand.launch() as AppCompatActivity
    }

    /** Movie [id] bought, then played from its popup: the player's controller. */
    fun movie(server: StubServer, id: Int = 2): Pair<AppCompatActivity, ActivityController<out Activity>> {
        val main = bought(server, "v3/buy/order/items/$id")
        play(popup(main, id, false), main)
        // The player is built only after play has seen an activity start from main.
        return main to next(main)
    }

    /** A month's package bought: series 50's popup. */
    fun subscribedSeries(server: StubServer): Pair<AppCompatActivity, DialogFragment> {
        val main = bought(server, "v3/buy/order/packages/1")
        return main to popup(main, 50, true)
    }

    fun play(popup: DialogFragment, main: Activity) {
        popup.requireView().findViewById<View>(R.id.relative_layout_play).performClick()
        check(Stand.runUntil { shadowOf(main).peekNextStartedActivity() != null })
    }

    /** Like Stand.next, keeping the controller; the system takes a moment before it creates the activity. */
    fun next(from: Activity): ActivityController<out Activity> {
        // nextStartedActivity removes the intent from the queue, so each call needs its own new
        // start.
        val intent = shadowOf(from).nextStartedActivity ?: error("${from.javaClass.simpleName} started nothing")
        Stand.runUntil(200) { false }
        // setup() takes the new activity through create, start and resume before it is returned.
        return Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent).setup()
    }

    fun exo(player: Activity) = player.findViewById<PlayerView>(R.id.video_view_player).player as SimpleExoPlayer

    /** Waits until the player has been prepared (it waits a second after onCreate). */
    fun prepared(player: Activity): SimpleExoPlayer {
        // The player stays IDLE until prepared, so any other state means prepare has run.
        check(Stand.runUntil { exo(player).playbackState != Player.STATE_IDLE })
        return exo(player)
    }

    /**
     * Walks up the class chain and returns the first declared field with this name; it fails with
     * the name if no class declares it.
     */
    fun field(o: Any, name: String): Any? {
        var c: Class<*>? = o.javaClass
        while (c != null) {
            try {
                return c.getDeclaredField(name).apply { isAccessible = true }.get(o)
            } catch (e: NoSuchFieldException) {
                c = c.superclass
            }
        }
        error(name)
    }

    /** The server's record of the user's last second on title [id], read through its own API. */
    fun lastSecond(server: StubServer, id: Int): Int? =
        Stand.api(server, "GET", "v3/user/watched?page=1&limit=50").asJsonObject.getAsJsonArray("data")
            .map { it.asJsonObject }.firstOrNull { it["id"].asInt == id }?.get("last_second")?.asInt
}

@RunWith(RobolectricTestRunner::class)
class PlayerTest {
    private val server = Stand.server()

    @After
    fun stop() = server.stop()

    @Test
    fun playsTheBoughtMovieFromItsLastSecondWithStyledSubtitles() {
        val player = Reach.movie(server).second.get()
        assertTrue(player is PlayerActivity)
        assertEquals("خرید آخر", player.findViewById<TextView>(R.id.txt_view_name).text.toString())
        val exo = Reach.prepared(player)
        // The loading indicator still shows right after prepare, before the player is ready.
        assertEquals(View.VISIBLE, player.findViewById<View>(R.id.avi).visibility) // buffering
        assertEquals(server.baseUrl() + "hls/2/master.m3u8", exo.currentMediaItem!!.playbackProperties!!.uri.toString())
        // A merging source joins the video with the side-loaded subtitle file.
        assertTrue(Reach.field(player, "mediaSource") is MergingMediaSource)
        assertEquals(server.baseUrl() + "subs/2/1.vtt", Reach.field(player, "subtitleUri").toString())
        // Within a second of 600 000 ms, the seeded user's last second.
        assertTrue(abs(exo.currentPosition - 600_000) < 1000) // the seeded user's second on movie 2
        // subtitle style 0 and size "1" of the user's config_subtitle
        val style = Hawk.get<List<StyleItem>>("STYLES_ITEMS")[0]
        val view = player.findViewById<PlayerView>(R.id.video_view_player).subtitleView!!
        val caption = Reach.field(view, "style") as CaptionStyleCompat
        assertEquals(Color.parseColor(style.textColor), caption.foregroundColor)
        assertEquals(Color.parseColor(style.borderColor), caption.edgeColor)
        // Size "1" is expected to scale the default text fraction by 0.9.
        assertEquals(0.9f * SubtitleView.DEFAULT_TEXT_SIZE_FRACTION, Reach.field(view, "defaultTextSize") as Float, 1e-6f)
        assertTrue(Stand.runUntil { exo.playbackState == Player.STATE_READY })
        assertEquals(View.GONE, player.findViewById<View>(R.id.avi).visibility)
    }

    @Test
    fun reportsThePositionEveryIntervalSecond() {
        val player = Reach.movie(server).second.get()
        val exo = Reach.prepared(player)
        exo.playWhenReady = false // the user pauses at 20:34
        exo.seekTo(1_234_000)
        // SECOND_INTERVAL holds 600 until a report is sent, so a changed value marks the first
        // report; the wait is up to 60 s.
        assertTrue(Stand.runUntil(60_000) { Hawk.get<Int>("SECOND_INTERVAL") != 600 })
        // PUT /v3/watch/update/2 after interval_second (30 s), with the player's second
        assertEquals((exo.currentPosition / 1000).toInt(), Reach.lastSecond(server, 2))
        assertEquals(Reach.lastSecond(server, 2), Hawk.get<Int>("SECOND_INTERVAL"))
    }

    @Test
    fun settingsDialogAppliesVoiceQualityAndSubtitleOnDismiss() {
        val player = Reach.movie(server).second.get() as AppCompatActivity
        Reach.prepared(player)
        player.findViewById<View>(R.id.img_setting).performClick()
        Stand.runUntil(500) { false }
        val dialog = player.supportFragmentManager.findFragmentByTag("openSettings") as DialogFragment
        // Scrolls to the row, waits until it is bound, checks its label and clicks its rb_voices
        // button; all three lists use that id.
        fun pick(list: Int, row: Int, label: String) {
            val rv = dialog.requireView().findViewById<RecyclerView>(list)
            rv.scrollToPosition(row)
            assertTrue(Stand.runUntil { rv.findViewHolderForAdapterPosition(row) != null })
            val button = rv.findViewHolderForAdapterPosition(row)!!.itemView.findViewById<TextView>(R.id.rb_voices)
            assertEquals(label, button.text.toString())
            button.performClick()
        }
        pick(R.id.rv_voices, 0, "fa")
        pick(R.id.rv_qualities, 2, "800 kbps")
        pick(R.id.rv_subtitles, 0, "OFF")
        dialog.requireView().findViewById<View>(R.id.btn_return_setting).performClick()
        Stand.runUntil(500) { false }
        // The choices reach the player only when the dialog is dismissed, through the track
        // selector's parameters.
        val params = (Reach.exo(player).trackSelector as DefaultTrackSelector).parameters
        assertEquals(800_000, params.maxVideoBitrate)
        assertTrue(params.forceHighestSupportedBitrate)
        assertEquals(listOf("fa"), params.preferredAudioLanguages)
        // Renderer index 2 is the one expected to be disabled when subtitles are OFF.
        assertTrue(params.getRendererDisabled(2)) // subtitles off
    }

    @Test
    fun verticalSwipesSetBrightnessLeftAndVolumeRight() {
        val player = Reach.movie(server).second.get()
        Reach.prepared(player)
        val view = player.findViewById<View>(R.id.video_view_player)
        val w = player.resources.displayMetrics.widthPixels.toFloat()
        val h = player.resources.displayMetrics.heightPixels.toFloat()
        // Only DOWN and MOVE are sent, so the gesture stays open; a positive dy moves the finger
        // up.
        fun swipe(x: Float, dy: Float) {
            val t = SystemClock.uptimeMillis()
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, h / 2, 0))
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, h / 2 - dy, 0))
        }
        android.provider.Settings.System.putInt(player.contentResolver, android.provider.Settings.System.SCREEN_BRIGHTNESS, 102)
        swipe(w / 4, 150f)
        // Expected brightness is 102 plus 255·dy·3/h truncated, over 255. For example, with h 800:
        // 255·450/800 = 143.4, truncated to 143, so 245/255 ≈ 0.961, capped at 1.
        val brightness = (102 + (255f * 150 * 3 / h).toInt()) / 255f
        assertEquals(brightness.coerceAtMost(1f), player.window.attributes.screenBrightness, 1e-4f)
        val shown = ShadowDialog.getLatestDialog()
        // For example, with h 800: 102·100/255 = 40 in integers, plus 45 000/800 = 56.25, gives
        // 96%.
        assertEquals("${(102 * 100 / 255 + 150 * 3 * 100 / h).toInt().coerceIn(0, 100)}%", shown.findViewById<TextView>(R.id.tv_brightness).text.toString())

        val audio = player.getSystemService(android.media.AudioManager::class.java)
        audio.setStreamVolume(android.media.AudioManager.STREAM_MUSIC, 5, 0)
        val max = audio.getStreamMaxVolume(android.media.AudioManager.STREAM_MUSIC)
        swipe(w * 3 / 4, 100f)
        // For example, with max 15 and h 800: 15·300/800 = 5.6, truncated to 5, so volume 5
        // becomes 10, capped at max.
        assertEquals((5 + (max * 100f * 3 / h).toInt()).coerceAtMost(max), audio.getStreamVolume(android.media.AudioManager.STREAM_MUSIC))
        // 5·100/15 = 33 in integers, plus 30 000/800 = 37.5, gives 70% in that example.
        val percent = (5 * 100 / max + 100f * 3 * 100 / h).toInt().coerceIn(0, 100)
        assertEquals("$percent%", ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_volume).text.toString())
        val t = SystemClock.uptimeMillis()
        // Lifting the finger dismisses the gesture dialog.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, w * 3 / 4, h / 2, 0))
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun pauseAndReturnKeepThePositionAndBackReleasesThePlayer() {
        val controller = Reach.movie(server).second
        val player = controller.get()
        Reach.prepared(player)
        Stand.runUntil(2000) { false }
        // pause then stop is what the app gets when sent to the background.
        controller.pause().stop()
        val left = Reach.exo(player).currentPosition / 1000
        Stand.runUntil(3000) { false }
        controller.restart().resume()
        // The player is fetched again because resuming may create a new instance.
        val again = Reach.exo(player)
        assertTrue(Stand.runUntil { again.playbackState != Player.STATE_IDLE })
        assertTrue(abs(again.currentPosition - left * 1000) < 1000)

        player.onBackPressed()
        assertTrue(player.isFinishing)
        // A released player reports IDLE.
        assertEquals(Player.STATE_IDLE, again.playbackState) // released
        val before = Reach.lastSecond(server, 2)
        // Well past the report interval, the server's record must stay unchanged.
        Stand.runUntil(6000) { false } // well past interval_second: no progress is sent any more
        assertEquals(before, Reach.lastSecond(server, 2))
    }

    @Test
    fun episodePickerPostsTheWatchAndRestartsOnThePickedEpisode() {
        val (main, popup) = Reach.subscribedSeries(server)
        Reach.play(popup, main)
        val player = Reach.next(main).get() as AppCompatActivity
        assertEquals(server.baseUrl() + "hls/501/master.m3u8", Reach.prepared(player).currentMediaItem!!.playbackProperties!!.uri.toString())
        player.findViewById<View>(R.id.series_setting).performClick()
        Stand.runUntil(500) { false }
        val picker = player.supportFragmentManager.findFragmentByTag("openSeries") as DialogFragment
        val episodes = picker.requireView().findViewById<RecyclerView>(R.id.vgv_episodes)
        // Season 60 holds three episodes.
        assertEquals(3, episodes.adapter!!.itemCount) // season 60
        episodes.scrollToPosition(1)
        assertTrue(Stand.runUntil { episodes.findViewHolderForAdapterPosition(1) != null })
        episodes.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertTrue(Stand.runUntil { shadowOf(player).peekNextStartedActivity() != null })
        assertTrue(player.isFinishing)
        // Picking an episode posts a watch for 502 starting at second 0.
        assertEquals(0, Reach.lastSecond(server, 502)) // POST /v3/watch/502
        val next = Reach.next(player).get()
        val exo = Reach.prepared(next)
        assertEquals(server.baseUrl() + "hls/502/master.m3u8", exo.currentMediaItem!!.playbackProperties!!.uri.toString())
        // The new player starts near zero instead of carrying over episode 501's position.
        assertTrue(exo.currentPosition < 1000) // from its start, not episode 501's second
    }

    @Test
    fun trailerFromTheMovieScreenHidesSeriesAndSettingsAndSendsNoProgress() {
        // Signed in without buying, so only the trailer is reachable.
        Stand.signIn(server)
        val main = Stand.launch() as AppCompatActivity
        Reach.popup(main, 1, false).requireView().findViewById<View>(R.id.relative_layout_details).performClick()
        val details = Reach.next(main).get()
        Stand.runUntil(1500) { false }
        details.findViewById<View>(R.id.relative_layout_trailer).performClick()
        val controller = Reach.next(details)
        val player = controller.get()
        val exo = Reach.prepared(player)
        // A trailer plays its 720 playlist rather than the master one.
        assertEquals(server.baseUrl() + "hls/1/720.m3u8", exo.currentMediaItem!!.playbackProperties!!.uri.toString())
        assertEquals("روزهای آفتابی", player.findViewById<TextView>(R.id.txt_view_name).text.toString())
        assertEquals(View.GONE, player.findViewById<View>(R.id.series_setting).visibility)
        assertEquals(View.GONE, player.findViewById<View>(R.id.img_setting).visibility)
        Stand.runUntil(8000) { false } // past interval_second
        // No watch record exists for movie 1, so the trailer sent no progress.
        assertEquals(null, Reach.lastSecond(server, 1))

        // Sent to the background and back, the trailer goes on in the same player.
        controller.pause().stop()
        controller.restart().resume()
        Stand.runUntil(1500) { false }
        assertFalse(player.isFinishing)
        // Same instance: the trailer's player survives background and return.
        assertTrue(exo === Reach.exo(player))
        assertEquals(null, Reach.lastSecond(server, 1))
    }
}
