/*
 * Drives the search screen and its filter screen against a stub server and checks three things:
 * result counts read from the recycler adapters, the filter map saved in Hawk under "FILTER", and
 * the chip labels. Each test starts from openSearch, which waits for the first page of ten
 * results. The filter helper then opens the filter screen and lets a lambda make choices. It
 * presses save or cancel and replays the filter activity's result onto the search activity by
 * hand. Counts are adapter item counts, so they include rows that are not on screen.
 */
package ir.telsano.tamashakhoneh.mainlist

import android.app.Activity
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import com.orhanobut.hawk.Hawk
import ir.telsano.tamashakhoneh.R
import ir.telsano.tamashakhoneh.Stand
import ir.telsano.tamashakhoneh.mainlist.Ui.click
import ir.telsano.tamashakhoneh.mainlist.Ui.count
import ir.telsano.tamashakhoneh.mainlist.Ui.until
import ir.telsano.tamashakhoneh.utils.RangeSeekBar.RangeSeekBar
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Search and its filter screen. */
@RunWith(RobolectricTestRunner::class)
class SearchTest {
    /**
     * Every test instance gets a fresh stub server, which stop closes after the test.
     */
    private val server = Stand.server()
    private val results = R.id.recycler_view_search

    @After
    fun stop() = server.stop()

    private fun openSearch(): Activity {
        val main = Stand.launch()
        click(main, R.id.layout_search)
        // Ten is the first page; later tests wait for ten again to tell that the filters no longer
        // narrow the search.
        until { count(main, results) == 10 }
        return main
    }

    private fun type(a: Activity, text: String) = a.findViewById<EditText>(R.id.edt_search).setText(text)
    /**
     * True only for VISIBLE; GONE and INVISIBLE both count as no message.
     */
    private fun noItem(a: Activity) = a.findViewById<View>(R.id.txt_no_item).visibility == View.VISIBLE
    /**
     * The list of chosen filters comes first and the fixed chips of cnt_filters follow, so
     * expected chip lists must keep that order.
     */
    private fun chips(a: Activity) = Ui.texts(a, R.id.recycler_view_filters) + Ui.texts(a, R.id.cnt_filters)

    /** Opens the filter screen from search, lets [pick] choose, presses [button] and hands the result back. */
    private fun filter(main: Activity, button: Int, pick: (Activity) -> Unit) {
        click(main, R.id.btn_filter)
        // Peeking leaves the started intent queued for Stand.next, and the request is kept so its
        // intent can route the result back.
        val request = shadowOf(main).peekNextStartedActivityForResult()
        val filter = Stand.next(main)
        pick(filter)
        click(filter, button)
        // Both save and cancel must finish the filter screen before its result is handed back.
        assertEquals(true, filter.isFinishing)
        // The two activities are built separately, so the result is delivered to main explicitly
        // with the filter's result code and intent.
        shadowOf(main).receiveResult(request.intent, shadowOf(filter).resultCode, shadowOf(filter).resultIntent)
    }

    private fun pick(f: Activity, section: Int, list: Int, vararg positions: Int) {
        click(f, section)
        // Lets the expanding section finish opening, so that its rows are laid out before they are
        // clicked.
        Ui.frames(f)
        for (p in positions) Ui.item(f, list, p).performClick()
    }

    @Test
    fun typingSearchesAndTheTypeButtonsSwitchWhatIsSearched() {
        val main = openSearch()
        // Scrolling to the end loads the second page: 10 first-page items plus 4 more make 14.
        Ui.scrollUntil(main, results, 14)
        type(main, "Night")
        until { count(main, results) == 2 }
        type(main, "zzzz")
        until { noItem(main) && count(main, results) == 0 }
        // An empty query brings back the first page of ten and hides the no-item message.
        type(main, "")
        until { count(main, results) == 10 && !noItem(main) }
        click(main, R.id.btn_series)
        until { count(main, results) == 2 }
        Ui.item(main, results, 0).performClick()
        // A series result opens a popup fragment on the same activity rather than starting a new
        // one.
        until { Ui.shown(main, "enterSeriesDetails") }
        click(main, R.id.btn_cast)
        until { count(main, R.id.recycler_view_search_cast) == 4 }
        Ui.item(main, R.id.recycler_view_search_cast, 0).performClick()
        // getIntExtra falls back to 0, so a missing extra fails here; the first cast row carries
        // id 1.
        assertEquals(1, Ui.started(main)!!.getIntExtra("CAST_ID", 0))
    }

    @Test
    fun savedFiltersNarrowTheSearchAndTheirChipsRemoveThem() {
        val main = openSearch()
        filter(main, R.id.btn_save) { f ->
            pick(f, R.id.txt_genre, R.id.recycler_view_genre, 0, 1, 2, 3)
            // The fourth genre click is refused with this toast, so only genres 1,2,3 are saved.
            assertEquals("فقط 3 ژانر می توانید انتخاب کنید", Ui.toast())
            pick(f, R.id.txt_country, R.id.recycler_view_country, 0, 1)
            pick(f, R.id.txt_age, R.id.recycler_view_age, 0)
            click(f, R.id.txt_dubbing)
        }
        // Exact map equality: voices and subtitles are saved as empty strings even when no
        // language was chosen.
        assertEquals(mapOf("genres" to "1,2,3", "country" to "US", "age_range" to "1", "dubbing" to "true", "voices" to "", "subtitles" to ""), Hawk.get<Map<String, String>>("FILTER"))
        until { count(main, results) == 1 }
        assertEquals(listOf("درام", "کمدی", "اکشن", "آمریکایی", "دوبله", "حذف فیلترها"), chips(main))
        click(main, R.id.cnt_age_range)
        // A fixed wait instead of until, because the count is expected to stay the same and there
        // is no change to wait for.
        Ui.settle()
        assertEquals(1, count(main, results)) // of the three American titles, the dubbed one
        click(main, R.id.txt_dubbing)
        // Without dubbing, the three American titles of the chosen genres come back.
        until { count(main, results) == 3 }
        assertEquals(listOf("درام", "کمدی", "اکشن", "آمریکایی", "حذف فیلترها"), chips(main))
        click(main, R.id.txt_delete_filters)
        until { count(main, results) == 10 }
        assertEquals(emptyList<String>(), chips(main))
    }

    @Test
    fun deselectingTheAgeKeepsSearchWorkingAndCancelClearsTheFilters() {
        val main = openSearch()
        filter(main, R.id.btn_save) { pick(it, R.id.txt_age, R.id.recycler_view_age, 0) }
        until { count(main, results) == 3 }
        // Picking the same age row again deselects it, which drops the age_range key rather than
        // saving it empty.
        filter(main, R.id.btn_save) { pick(it, R.id.txt_age, R.id.recycler_view_age, 0) }
        until { count(main, results) == 10 }
        assertFalse(Hawk.get<Map<String, String>>("FILTER").containsKey("age_range"))
        // Cancel throws away the new country and removes the whole FILTER entry, including the age
        // saved before.
        filter(main, R.id.btn_cancel) { pick(it, R.id.txt_country, R.id.recycler_view_country, 1) }
        assertFalse(Hawk.contains("FILTER"))
        Ui.settle()
        assertEquals(10, count(main, results))
        assertEquals(emptyList<String>(), chips(main))
    }

    @Test
    fun languageChipsEachRemoveOnlyTheirOwnCode() {
        val main = openSearch()
        filter(main, R.id.btn_save) { f -> for (id in listOf(R.id.txt_voice_en, R.id.txt_voice_tr, R.id.txt_subtitle_fa)) click(f, id) }
        // Four chips are the three language chips plus the delete chip; these three codes together
        // still leave all ten results.
        until { chips(main).size == 4 && count(main, results) == 10 }
        // The chips on the search screen reuse the toggle ids from the filter screen.
        click(main, R.id.txt_voice_en)
        click(main, R.id.txt_subtitle_fa)
        until { noItem(main) && count(main, results) == 0 }
        // Only the Turkish voice code "3" is left; the empty subtitles key is no longer saved.
        assertEquals(mapOf("voices" to "3"), Hawk.get<Map<String, String>>("FILTER"))
        assertEquals(listOf("صدای ترکی", "حذف فیلترها"), chips(main))
    }

    /** A finger put down at [from] and lifted at [to], on the bar's middle line. */
    private fun drag(bar: View, from: Float, to: Float) {
        // All three events share one timestamp, used as both down time and event time.
        val t = SystemClock.uptimeMillis()
        for ((action, x) in listOf(MotionEvent.ACTION_DOWN to from, MotionEvent.ACTION_MOVE to to, MotionEvent.ACTION_UP to to))
            bar.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, bar.height / 2F, 0))
    }

    @Test
    fun theRatingSliderNarrowsTheSearchAndFreesItsThumbsFromATie() {
        val main = openSearch()
        filter(main, R.id.btn_save) { f ->
            click(f, R.id.txt_imdb)
            Ui.frames(f)
            val bar = f.findViewById<RangeSeekBar>(R.id.sb_range_imdb)
            // r is ten density-independent pixels converted to pixels, used as the track's inset
            // at each end.
            val r = 10 * bar.resources.displayMetrics.density
            // Maps a rating from 1 to 10 linearly between r and width minus r; for example, with
            // width 500 and r 10, at(7) = 10 + 6/9 × 480 = 330.
            val at = { rating: Float -> r + (rating - 1) / 9 * (bar.width - 2 * r) }
            // Dragged past the left end, the right thumb stops on the left thumb at 1, so the two
            // are tied.
            drag(bar, at(10F), 0F) // the right thumb onto the left one
            drag(bar, at(7F), at(7F)) // a touch to their right takes the right thumb
        }
        val saved = Hawk.get<Map<String, String>>("FILTER")
        // The left thumb was never moved, so it stays at 1.
        assertEquals("1" to "7", saved["min_imdb"] to saved["max_imdb"])
        until { count(main, results) == 6 }
        // Reopening shows the saved 7 on the right thumb; saving again must keep the same six
        // results.
        filter(main, R.id.btn_save) { assertEquals(7F, it.findViewById<RangeSeekBar>(R.id.sb_range_imdb).rightSeekBar.value) }
        until { count(main, results) == 6 }
    }

    @Test
    fun aFailedSearchShowsTheServersMessage() {
        val main = openSearch()
        // Only the next request to this path fails, with status 500 and this body, and the toast
        // must show the body.
        server.failNext("/v3/series/search", 500, "خطای سرور")
        click(main, R.id.btn_series)
        until { Ui.toast() == "خطای سرور" }
        assertEquals(0, count(main, results))
    }
}
