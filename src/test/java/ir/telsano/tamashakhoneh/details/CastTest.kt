/*
 * Tests the cast screen against a stub server, reached by going from the main screen through a
 * series popup and series screen, or from links. Each bookmark toggle is checked twice: once by
 * the icon's visibility and once in the server's favorite casts, read by casts. Movie and series
 * popups are opened from the cast screen's grids. Moving between screens relies on the Details
 * helpers, which consume each started intent and build the next activity from it.
 */
package ir.telsano.tamashakhoneh.details

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import ir.telsano.tamashakhoneh.R
import ir.telsano.tamashakhoneh.Stand
import ir.telsano.tamashakhoneh.model2.Movie
import ir.telsano.tamashakhoneh.model2.Serie
import ir.telsano.tamashakhoneh.ui.cast.CastActivity
import ir.telsano.tamashakhoneh.ui.cast.MoviePhotoAdapter
import ir.telsano.tamashakhoneh.ui.cast.SeriesPhotoAdapter
import androidx.fragment.app.DialogFragment
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** The cast screen: from a series screen's cast row, and from a cast link. */
@RunWith(RobolectricTestRunner::class)
class CastTest {
    private val server = Stand.server()

    @After
    fun stop() = server.stop()

    /**
     * Ids on the first page of the server's favorite casts, so a bookmark change is checked where
     * it is stored and not only in the UI.
     */
    private fun casts() = ids(server, "v3/users/favorites/casts?page=1&limit=10")

    @Test
    fun castScreenShowsProfileBookmarksAndOpensPopupsFromItsGrids() {
        Stand.signIn(server)
        val main = launch().get()
        // The popup for series 50, then its details button, leads to the series screen.
        click(poster(main, 50), R.id.relative_layout_details)
        val series = open(main).get()
        // The first cast row opens cast 1's screen.
        row(series.findViewById(R.id.recycler_view_cast), 0).performClick()
        val cast = open(series).get() as AppCompatActivity
        assertTrue(Stand.texts(cast.window.decorView).containsAll(listOf("Navid Karimi", "بازیگر سینما و تلویزیون")))
        assertEquals(View.GONE, cast.findViewById<View>(R.id.txt_more).visibility) // a brief of 140 characters or less

        click(cast, R.id.img_remove_bookmark) // bookmarked in the seed
        assertTrue(Stand.runUntil { cast.findViewById<View>(R.id.img_bookmark).visibility == View.VISIBLE })
        // Cast 1 has left the server's favorites once the add icon is back.
        assertFalse(casts().contains(1))
        click(cast, R.id.img_bookmark)
        assertTrue(Stand.runUntil { cast.findViewById<View>(R.id.img_remove_bookmark).visibility == View.VISIBLE })
        assertTrue(casts().contains(1))

        val films = cast.findViewById<RecyclerView>(R.id.recycler_view_films)
        // Movie 5 is found by id in the adapter's list so the row position does not depend on
        // order; its play button gives the expected coming-soon toast.
        val soon = (films.adapter as MoviePhotoAdapter).currentList.indexOfFirst { it: Movie -> it.id == 5 }
        row(films, soon).performClick()
        // A predicate that never holds makes runUntil wait the full 2500 ms, giving the popup time
        // to be added.
        Stand.runUntil(2500) { false }
        val popup = cast.supportFragmentManager.findFragmentByTag("enterMovieDetails") as DialogFragment
        tap(popup, R.id.relative_layout_play)
        assertEquals("این فیلم به زودی در دسترس قرار می گیرد", ShadowToast.getTextOfLatestToast())
        popup.dismiss()

        // The series tab shows the series grid; series 50 opens the series popup under its own
        // tag.
        click(cast, R.id.btn_serie)
        assertEquals(View.VISIBLE, cast.findViewById<View>(R.id.relative_layout_series).visibility)
        val grid = cast.findViewById<RecyclerView>(R.id.recycler_view_series)
        row(grid, (grid.adapter as SeriesPhotoAdapter).currentList.indexOfFirst { it: Serie -> it.id == 50 }).performClick()
        assertTrue(Stand.runUntil { cast.supportFragmentManager.findFragmentByTag("enterSeriesDetails") != null })
    }

    @Test
    fun castLinksOpenTheCastAndItsBookmarkUsesTheLinkedId() {
        Stand.signIn(server)
        val main = launch()
        // newIntent on the kept main controller delivers a url extra as a notification would, and
        // main then starts the cast screen for cast 2.
        main.newIntent(Intent().putExtra("url", "https://media-app.example/cast/2")) // a notification's link
        val cast = open(main.get()).get()
        assertTrue(cast is CastActivity)
        assertTrue(Stand.texts(cast.window.decorView).contains("Mina Sadeghi"))

        // A VIEW intent with a cast URL opens cast 3 directly; its bookmark must send id 3, seen
        // in the server's favorites.
        val linked = Robolectric.buildActivity(CastActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("https://media-app.example/cast/3"))).setup().get()
        assertTrue(Stand.runUntil { Stand.texts(linked.window.decorView).contains("Farhad Azimi") })
        click(linked, R.id.img_bookmark)
        assertTrue(Stand.runUntil { casts().contains(3) })
    }
}
