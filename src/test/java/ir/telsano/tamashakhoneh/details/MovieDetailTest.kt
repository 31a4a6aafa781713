/*
 * Robolectric tests that open the movie details screen from a home poster's popup and drive it
 * against the server from Stand.server(). Each test signs in, launches the main screen, taps the
 * popup's details button and waits for the details activity to show the expected labels. A
 * purchase goes through the confirm dialog to a started payment intent. The last path segment of
 * that intent names the order, which the test marks paid on the server before returning. Ranks and
 * access are then read back through the server's own API, and the server is stopped after every
 * test.
 */
package ir.telsano.tamashakhoneh.details

import com.orhanobut.hawk.Hawk
import ir.telsano.tamashakhoneh.R
import ir.telsano.tamashakhoneh.Stand
import ir.telsano.tamashakhoneh.ui.cast.CastActivity
import ir.telsano.tamashakhoneh.ui.exoplayer.PlayerActivity
import ir.telsano.tamashakhoneh.ui.movieDetails.MovieDetailActivity
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import android.widget.ImageView

/** MovieDetailActivity opened from the popup's details button. */
@RunWith(RobolectricTestRunner::class)
class MovieDetailTest {
    /**
     * JUnit makes a new instance for each test method, so each test gets its own server and orders
     * or ranks do not carry over.
     */
    private val server = Stand.server()

    @After
    fun stop() = server.stop()

    /**
     * Reads user_rank for the given movie straight from the server API, so a rank check sees what
     * the like or dislike tap stored rather than what the screen draws.
     */
    private fun rank(id: Int) = Stand.api(server, "GET", "v3/movies/$id").asJsonObject["data"].asJsonObject["user_rank"].asInt

    @Test
    fun detailScreenBuysThenPlaysAndPlaysTrailerRanksAndOpensCastAndSimilar() {
        Stand.signIn(server)
        val main = launch().get()
        tap(poster(main, 2), R.id.relative_layout_details)
        val c = open(main)
        val det = c.get() as AppCompatActivity
        assertTrue(det is MovieDetailActivity)
        assertTrue(Stand.runUntil { Stand.texts(det.window.decorView).containsAll(listOf("خرید آخر", "90 دقیقه", "خرید فیلم", "Mina Sadeghi", "John Miller")) })

        tap(det, R.id.btn_state)
        assertTrue(confirm().contains("خرید تک فیلم"))
        // The payment intent's last path segment is the order id; marking it paid before coming
        // back is what lets the state button switch from buying to playing.
        assertTrue(server.markOrderPaid(started(det).data!!.lastPathSegment!!))
        comeBack(c)
        assertTrue(Stand.runUntil { Stand.texts(det.findViewById(R.id.btn_state)) == listOf("پخش") })
        tap(det, R.id.btn_state)
        assertEquals(PlayerActivity::class.java.name, opened(det))
        // Playing the film leaves SHOW_TRAILER as "false"; the trailer tap flips it to "true" and
        // stores the trailer's playlist under the server's base URL, so the same PlayerActivity
        // serves both.
        assertEquals("false", Hawk.get<String>("SHOW_TRAILER"))
        tap(det, R.id.relative_layout_trailer)
        assertEquals(PlayerActivity::class.java.name, opened(det))
        assertEquals("true", Hawk.get<String>("SHOW_TRAILER"))
        assertEquals(server.baseUrl() + "hls/2/720.m3u8", Hawk.get<String>("TRAILER_PATH"))

        tap(det, R.id.img_like)
        // For movie 2 a like stores rank 10, and a dislike then replaces it with 1.
        assertTrue(Stand.runUntil { rank(2) == 10 })
        tap(det, R.id.img_dislike)
        assertTrue(Stand.runUntil { rank(2) == 1 })

        val castRow = row(det.findViewById(R.id.recycler_view_cast), 0)
        assertTrue(Stand.runUntil { castRow.findViewById<ImageView>(R.id.image_view_cast).drawable != null }) // the photo, from the stand-in
        castRow.performClick()
        val cast = started(det)
        assertEquals(CastActivity::class.java.name, cast.component!!.className)
        assertEquals(2, cast.getIntExtra("CAST_ID", 0))
        val similar = det.findViewById<RecyclerView>(R.id.recycler_view_recommend)
        assertTrue(Stand.runUntil { (similar.adapter?.itemCount ?: 0) > 0 })
        row(similar, 0).performClick()
        // A similar title opens as a popup fragment on the details screen, tagged by whether it is
        // a movie or a series.
        assertTrue(Stand.runUntil { det.supportFragmentManager.fragments.any { it.tag == "enterMovieDetails" || it.tag == "enterSeriesDetails" } })
    }

    @Test
    fun detailScreenBuysACinemaTicket() {
        Stand.signIn(server)
        val main = launch().get()
        tap(poster(main, 3), R.id.relative_layout_details)
        val det = open(main).get()
        assertTrue(Stand.runUntil { Stand.texts(det.window.decorView).containsAll(listOf("اکران ویژه", "خرید بلیت")) })
        tap(det, R.id.btn_state)
        assertTrue(confirm().contains("خرید بلیط"))
        val pay = started(det)
        assertTrue(pay.dataString!!.startsWith(server.baseUrl() + "pay/"))
        assertTrue(server.markOrderPaid(pay.data!!.lastPathSegment!!))
        // Access is checked on the server rather than on screen, since this test does not return
        // to the details screen after paying.
        assertTrue(Stand.api(server, "GET", "v3/movies/3").asJsonObject["data"].asJsonObject["has_access"].asBoolean)
    }
}
