/*
 * Tests the notification screen reached from the drawer. notifications() opens the screen and
 * waits for a first page of exactly 10 rows. One test loads further pages by dragging at the
 * bottom of the list. The other taps the first four rows and checks which activity each link
 * starts and which extras it carries.
 */
package ir.telsano.tamashakhoneh.account

import androidx.recyclerview.widget.RecyclerView
import ir.telsano.tamashakhoneh.R
import ir.telsano.tamashakhoneh.Stand
import ir.telsano.tamashakhoneh.ui.buyPackage.BuyPackageActivity
import ir.telsano.tamashakhoneh.ui.movieDetails.MovieDetailActivity
import ir.telsano.tamashakhoneh.ui.notifications.NotificationActivity
import ir.telsano.tamashakhoneh.ui.seriesDetails.SeriesDetailActivity
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NotificationTest {
    private val server = Stand.server()

    @After
    fun stop() = server.stop()

    private fun notifications(): Pair<NotificationActivity, RecyclerView> {
        val n = Account.drawer(Account.main(server), "اعلان‌ها") as NotificationActivity
        val list = n.findViewById<RecyclerView>(R.id.recycler_view_notifications)
        assertTrue(Stand.runUntil { (list.adapter?.itemCount ?: 0) == 10 })
        return n to list
    }

    @Test
    fun newestFirstTenAtATimeAndTheNextPageAtTheBottom() {
        val (n, list) = notifications()
        assertTrue(Account.texts(n).containsAll(listOf("تخفیف اشتراک", "با کد OFF20 بیست درصد تخفیف بگیرید", "2024-01-11 18:00:00")))
        // Row 0 must be the newest notification; the first text found in a row is its title.
        assertEquals("تخفیف اشتراک", Stand.texts(Account.row(list, 0))[0])

        list.scrollToPosition(9)
        Stand.runUntil(500) { false }
        // The list is first scrolled to row 9, the last row of the first page, then dragged up to
        // request page 2. Page 2 adds a single row, so the count becomes 11.
        Account.drag(list)
        assertTrue(Stand.runUntil { list.adapter!!.itemCount == 11 })
        // page 3 is empty: the list stays and no more pages are asked for
        Account.drag(list)
        // The wait is long enough for any request the second drag could make, so the unchanged
        // count shows that no rows were added.
        Stand.runUntil(2000) { false }
        assertEquals(11, list.adapter!!.itemCount)
    }

    @Test
    fun aNotificationsLinkOpensItsScreen() {
        val (n, list) = notifications()
        // rows: packages, series/50, movies/3, order/2
        val opened = (0..3).map { position ->
            Account.row(list, position).performClick()
            // Each click's intent is removed from the queue right away, so the four intents line
            // up with rows 0 to 3.
            shadowOf(n).nextStartedActivity
        }
        assertEquals(listOf(BuyPackageActivity::class.java, SeriesDetailActivity::class.java, MovieDetailActivity::class.java, BuyPackageActivity::class.java)
            .map { it.name }, opened.map { it.component!!.className })
        assertEquals(listOf(50, 3, 2), listOf(opened[1].getIntExtra("seriesId", 0), opened[2].getIntExtra("movieId", 0), opened[3].getIntExtra("order", 0)))
    }
}
