/*
 * Robolectric tests for the my films tab. They cover the login panel when signed out, movie,
 * series and cast bookmarks, the expired-token path and the watch history. openMyFilms launches
 * the main screen and switches to the tab. play opens the watch history, waits for its two titles,
 * taps one and presses the given button in the alert dialog it shows. Resuming without access must
 * only toast. After a paid package, starting over must open the player at the beginning.
 */
package ir.telsano.tamashakhoneh.mainlist

import android.app.Activity
import android.widget.ProgressBar
import com.orhanobut.hawk.Hawk
import ir.telsano.tamashakhoneh.R
import ir.telsano.tamashakhoneh.Stand
import ir.telsano.tamashakhoneh.mainlist.Ui.click
import ir.telsano.tamashakhoneh.mainlist.Ui.count
import ir.telsano.tamashakhoneh.mainlist.Ui.until
import ir.telsano.tamashakhoneh.player.Reach
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

/** My films: the login panel, bookmarks, watch history and resuming a watched title. */
@RunWith(RobolectricTestRunner::class)
class MyFilmsTest {
    private val server = Stand.server()
    private val items = R.id.recycler_view_items
    private val watched = R.id.recycler_view_watched

    @After
    fun stop() = server.stop()

    private fun openMyFilms(): Activity {
        val main = Stand.launch()
        click(main, R.id.layout_my_films)
        return main
    }

    /** Opens the watch history and presses resume or start over on its [position]th title. */
    private fun play(main: Activity, position: Int, button: Int) {
        click(main, R.id.btn_watched_history)
        until { count(main, watched) == 2 }
        Stand.tap(Ui.item(main, watched, position))
        Stand.tap(ShadowAlertDialog.getLatestAlertDialog().findViewById(button))
    }

    @Test
    fun signedOutShowsTheLoginPanel() {
        val main = openMyFilms()
        Ui.settle()
        assertTrue(Ui.texts(main, R.id.relative_layout_login).contains("برای دیدن فیلم‌های خود وارد شوید"))
        click(main, R.id.btn_login_my_films)
        assertEquals("LoginActivity", Ui.startedName(main))
    }

    @Test
    fun bookmarksLoadOncePageByPageAndABookmarkedCastOpensItsScreen() {
        Stand.signIn(server)
        // Ids 2 to 12 without 3 bookmark ten movies; the list shows 10 at first and 12 once
        // scrolling loads the next page.
        for (id in 2..12) if (id != 3) Stand.api(server, "POST", "v3/users/favorites/movies/$id")
        val main = openMyFilms()
        until { count(main, items) == 10 }
        Ui.scrollUntil(main, items, 12)
        click(main, R.id.btn_series)
        until { count(main, items) == 1 }
        Ui.item(main, items, 0).performClick()
        until { Ui.shown(main, "enterSeriesDetails") }
        click(main, R.id.btn_cast)
        until { count(main, R.id.recycler_view_cast) == 1 }
        Ui.item(main, R.id.recycler_view_cast, 0).performClick()
        assertEquals(1, Ui.started(main)!!.getIntExtra("CAST_ID", 0))
    }

    @Test
    fun anExpiredTokenIsDroppedAndTheLoginOpens() {
        Hawk.put("TOKEN", "expired")
        val main = openMyFilms()
        // The server rejects the expired token, and the screen removes TOKEN from Hawk and opens
        // LoginActivity.
        until { !Hawk.contains("TOKEN") }
        assertEquals("LoginActivity", Ui.startedName(main))
    }

    @Test
    fun watchHistoryShowsProgressAndResumingWithoutAccessOnlyTellsTheUser() {
        Stand.signIn(server)
        val main = openMyFilms()
        click(main, R.id.btn_cast)
        until { count(main, R.id.recycler_view_cast) == 1 }
        play(main, 0, R.id.rel_positive)
        assertTrue("Navid Karimi" !in Stand.texts(main.window.decorView)) // the cast list is hidden with its tabs
        val first = Ui.item(main, watched, 0)
        assertEquals(listOf("خرید آخر"), Stand.texts(first))
        // The first watched title's progress bar stands at 11.
        assertEquals(11, first.findViewById<ProgressBar>(R.id.progress_watched).progress)
        // Without access the resume press only toasts the no-subscription message and starts no
        // activity.
        until { Ui.toast() == "شما اشتراک ندارید، لطفا ابتدا اشتراک را خریداری نمایید." }
        assertEquals(null, Ui.started(main))
    }

    @Test
    fun afterAPaidPackageStartingOverAnEpisodeOpensThePlayer() {
        // Starts from the main screen returned by Reach.bought for the package 1 order.
        val main = Reach.bought(server, "v3/buy/order/packages/1")
        click(main, R.id.layout_my_films)
        play(main, 1, R.id.rel_negative)
        until { shadowOf(main).peekNextStartedActivity() != null }
        assertEquals("PlayerActivity", Ui.startedName(main))
        // Starting over stores SECOND_INTERVAL as 0, along with the title's sound languages.
        assertEquals(0, Hawk.get<Int>("SECOND_INTERVAL"))
        assertEquals(listOf("fa"), Hawk.get<List<String>>("LANGUAGES_SOUND"))
    }
}
