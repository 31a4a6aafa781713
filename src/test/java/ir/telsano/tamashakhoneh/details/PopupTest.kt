/*
 * Robolectric tests for the movie and series popups opened from home posters, covering how the
 * play button routes by sign-in, ownership and package type. Each test gets a popup for a poster
 * id, reads its play label, taps play and checks the confirm dialog, the started intent or the
 * values written to Hawk for the player. A purchase ends by marking the order paid on the server
 * and returning, after which the label must read play. failNext injects server errors to check
 * that the loading dialog closes and no player opens.
 */
package ir.telsano.tamashakhoneh.details

import com.orhanobut.hawk.Hawk
import ir.telsano.tamashakhoneh.R
import ir.telsano.tamashakhoneh.Stand
import ir.telsano.tamashakhoneh.ui.auth.LoginActivity
import ir.telsano.tamashakhoneh.ui.buyPackage.BuyPackageActivity
import ir.telsano.tamashakhoneh.ui.exoplayer.PlayerActivity
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import org.robolectric.Shadows.shadowOf
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** The movie and series popups opened from a home poster. */
@RunWith(RobolectricTestRunner::class)
class PopupTest {
    private val server = Stand.server()

    @After
    fun stop() = server.stop()

    /**
     * The play button's label text; tests compare it with the play, play_login, play_buy,
     * play_buy_film and play_buy_ticket strings.
     */
    private fun label(p: DialogFragment) = p.requireView().findViewById<TextView>(R.id.txt_view_play_login).text.toString()

    @Test
    fun movieBuysTheFilmThenPlaysItOnceTheOrderIsPaid() {
        Stand.signIn(server)
        val c = launch()
        val main = c.get()
        val popup = poster(main, 2)
        assertTrue(Stand.texts(popup.requireView()).containsAll(listOf("خرید آخر", "imdb 7.4", "کمدی", main.getString(R.string.add_list))))
        assertEquals(main.getString(R.string.play_buy_film), label(popup))

        tap(popup, R.id.relative_layout_play)
        // A movie sold on its own first shows a confirm dialog whose first line is the single-film
        // purchase text.
        assertEquals("خرید تک فیلم", confirm()[0])
        val pay = started(main)
        assertTrue(pay.dataString!!.startsWith(server.baseUrl() + "pay/"))
        comeBack(c) // the gateway answered unpaid: still for sale
        assertEquals(main.getString(R.string.play_buy_film), label(popup))

        // Only once the order is marked paid does the next return turn the label into play, so the
        // label is checked after each return.
        assertTrue(server.markOrderPaid(pay.data!!.lastPathSegment!!))
        comeBack(c)
        assertEquals(main.getString(R.string.play), label(popup))
        tap(popup, R.id.relative_layout_play)
        assertEquals(PlayerActivity::class.java.name, opened(main))
        // Playing a movie stores HAS_MOVIES as MOVIES, the movie's two stream bandwidths in order
        // and its sound languages, and must leave no loading dialog showing.
        assertEquals("MOVIES", Hawk.get<String>("HAS_MOVIES"))
        assertEquals(listOf(2500000, 800000), Hawk.get<List<Int>>("BANDWIDTH"))
        assertEquals(listOf("fa"), Hawk.get<List<String>>("LANGUAGES_SOUND"))
        assertFalse(loading(main))
    }

    @Test
    fun seriesBuysTheFirstEpisodeThenPlaysItAndDropsItsBookmark() {
        Stand.signIn(server)
        val c = launch()
        val main = c.get()
        val popup = poster(main, 51)
        assertTrue(Stand.texts(popup.requireView()).containsAll(listOf("پرونده‌های شهر", "imdb 7.5", "اکشن")))
        tap(popup, R.id.relative_layout_play)
        // For a series, play offers the first episode alone, so the confirm names a single-episode
        // purchase.
        assertEquals("خرید تک قسمت", confirm()[0])
        val pay = started(main)
        assertTrue(server.markOrderPaid(pay.data!!.lastPathSegment!!))
        comeBack(c)
        assertEquals(main.getString(R.string.play), label(popup))
        tap(popup, R.id.relative_layout_play)
        assertEquals(PlayerActivity::class.java.name, opened(main))
        assertEquals("SERIES", Hawk.get<String>("HAS_MOVIES"))
        // The stored playlist path is episode 511's master playlist, the episode that was just
        // bought.
        assertTrue(Hawk.get<String>("M3U8_PAth").endsWith("hls/511/master.m3u8"))

        val fifty = poster(main, 50) // bookmarked in the seed
        assertEquals(main.getString(R.string.play_buy), label(fifty))
        // Removing the bookmark brings back the add button and drops series 50 from the first page
        // of the server's series favorites.
        tap(fifty, R.id.relative_layout_remove_bookmark)
        assertTrue(Stand.runUntil { fifty.requireView().findViewById<View>(R.id.relative_layout_bookmark).visibility == View.VISIBLE })
        assertFalse(ids(server, "v3/users/favorites/series?page=1&limit=10").contains(50))
    }

    @Test
    fun moviePlayRoutesByStateAndPackageType() {
        Stand.signIn(server)
        val main = launch().get()
        var popup = poster(main, 1) // subscription title, no subscription
        assertEquals(main.getString(R.string.play_buy), label(popup))
        tap(popup, R.id.relative_layout_play)
        // Without a subscription, a subscription title sends play to the package store instead of
        // a confirm dialog.
        assertEquals(BuyPackageActivity::class.java.name, opened(main))
        popup.dismiss()
        popup = poster(main, 3) // cinema ticket
        assertEquals(main.getString(R.string.play_buy_ticket), label(popup))
        tap(popup, R.id.relative_layout_play)
        // The ticket confirm's second line contains the text 48 ساعت.
        assertTrue(confirm()[1].contains("48 ساعت"))
        val pay = started(main)
        assertTrue(server.markOrderPaid(pay.data!!.lastPathSegment!!))
        assertTrue(Stand.api(server, "GET", "v3/movies/3").asJsonObject["data"].asJsonObject["has_access"].asBoolean)
    }

    @Test
    fun movieBookmarkAndImdbLink() {
        Stand.signIn(server)
        val main = launch().get()
        val popup = poster(main, 2)
        tap(popup, R.id.relative_layout_bookmark)
        // Bookmark and removal are checked on the server's favorites, and the remove button shows
        // only after the add call has returned.
        assertTrue(Stand.runUntil { ids(server, "v3/users/favorites/movies?page=1&limit=10").contains(2) })
        assertTrue(Stand.runUntil { popup.requireView().findViewById<View>(R.id.relative_layout_remove_bookmark).visibility == View.VISIBLE })
        tap(popup, R.id.relative_layout_remove_bookmark)
        assertTrue(Stand.runUntil { !ids(server, "v3/users/favorites/movies?page=1&limit=10").contains(2) })
        click(popup, R.id.txt_view_imdb)
        // The IMDb link opens a view intent whose URL is the imdb_link string followed by a slash
        // and more.
        assertTrue(started(main).dataString!!.startsWith(main.getString(R.string.imdb_link) + "/"))
    }

    @Test
    fun signedOutPlayOpensLogin() {
        val main = launch().get()
        val popup = poster(main, 2)
        assertEquals(main.getString(R.string.play_login), label(popup))
        tap(popup, R.id.relative_layout_play)
        assertEquals(LoginActivity::class.java.name, opened(main))
        // Signed out, play opens LoginActivity and leaves GOTO_LOGIN set to "GOTO_LOGIN" in Hawk.
        assertEquals("GOTO_LOGIN", Hawk.get<String>("GOTO_LOGIN"))
    }

    @Test
    fun aFailedWatchCallClosesTheLoadingDialog() {
        Stand.signIn(server)
        val c = launch()
        val main = c.get()
        // After a failed details load, play does nothing.
        server.failNext("/v3/movies/6", 500, "خطای سرور")
        val failed = poster(main, 6)
        tap(failed, R.id.relative_layout_play)
        // runUntil with a condition that never holds just runs on for 500 ms, giving any late
        // callback time to start an activity.
        Stand.runUntil(500) { false }
        assertNull(shadowOf(main).peekNextStartedActivity())
        failed.dismiss()
        val popup = poster(main, 6)
        tap(popup, R.id.relative_layout_play)
        // The buy confirm is answered, the order paid and the activity resumed, so the next play
        // tap reaches the watch call.
        confirm()
        server.markOrderPaid(started(main).data!!.lastPathSegment!!)
        comeBack(c)
        // A failed watch call must show a toast, close the loading dialog and leave the player
        // unopened.
        server.failNext("/v3/watch/", 500, "خطای سرور")
        tap(popup, R.id.relative_layout_play)
        assertTrue(Stand.runUntil { ShadowToast.getTextOfLatestToast() != null })
        Stand.runUntil(500) { false }
        assertFalse(loading(main))
        assertFalse(shadowOf(main).peekNextStartedActivity()?.component?.className == PlayerActivity::class.java.name)

        // The series popup's play shows one loading dialog, which the failure closes.
        popup.dismiss()
        // Ordering package 1 through the API and marking that phone number's latest order paid
        // gives the subscription that series 50 needs.
        Stand.api(server, "POST", "v3/buy/order/packages/1", "{}")
        server.markLatestOrderPaid("09120000000")
        val series = poster(main, 50)
        server.failNext("/v3/watch/", 500, "خطای سرور")
        tap(series, R.id.relative_layout_play)
        // The loading dialog must be gone once the failure arrives and must stay gone afterwards,
        // so no second dialog was left open.
        assertTrue(Stand.runUntil { !loading(main) })
        Stand.runUntil(500) { false }
        assertFalse(loading(main))
    }
}
