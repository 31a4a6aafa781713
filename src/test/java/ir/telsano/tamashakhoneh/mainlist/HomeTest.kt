/*
 * Robolectric tests for the home screen: the banner slider, the tab row with its paged grid, the
 * film, series, child and home buttons, pull to refresh and poster clicks. Each test launches the
 * main screen and waits with until for the tab titles or grid counts. It then checks the intents
 * started or the popups shown. The first page of a tab shows 10 items, so a swipe or scroll to the
 * end must load more. failNext injects server errors to check that the message appears as a toast
 * while the shown tabs and items stay.
 */
package ir.telsano.tamashakhoneh.mainlist

import android.app.Activity
import android.os.SystemClock
import android.view.MotionEvent
import android.view.ViewGroup
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.ListAdapter
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager
import ir.telsano.tamashakhoneh.R
import ir.telsano.tamashakhoneh.Stand
import ir.telsano.tamashakhoneh.data.model.Item
import ir.telsano.tamashakhoneh.mainlist.Ui.click
import ir.telsano.tamashakhoneh.mainlist.Ui.count
import ir.telsano.tamashakhoneh.mainlist.Ui.until
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Home: the banner slider, the category tabs and their paged grid, the section buttons and refresh. */
@RunWith(RobolectricTestRunner::class)
class HomeTest {
    private val server = Stand.server()
    private val grid = R.id.recycler_view_category_list

    @After
    fun stop() = server.stop()

    private fun tabs(a: Activity) = Ui.texts(a, R.id.recycler_view_category_Title)

    /**
     * Waits until the tab row shows exactly these titles in this order.
     */
    private fun showsTabs(a: Activity, vararg names: String) = until { tabs(a) == names.toList() }

    /** A finger drawn up from the grid's visible top, above the bottom bar, dispatched to the window. */
    private fun swipe(a: Activity) {
        // y is the mean of the grid's and the bottom bar's window tops, so the touch starts inside
        // the grid and above the bar; tops at 400 and 1800 give 1100.
        val y = listOf(grid, R.id.bottom_navigation).map { IntArray(2).also { at -> a.findViewById<View>(it).getLocationInWindow(at) }[1] }.average().toFloat()
        val t = SystemClock.uptimeMillis()
        // Down at y, two moves of 100 and 300 px upward, then up at 300, all with one timestamp
        // and sent through the decor view so the grid scrolls as it would under a finger.
        for ((action, dy) in listOf(MotionEvent.ACTION_DOWN to 0f, MotionEvent.ACTION_MOVE to 100f, MotionEvent.ACTION_MOVE to 300f, MotionEvent.ACTION_UP to 300f))
            a.window.decorView.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 50f, y - dy, 0))
    }

    @Test
    fun sliderShowsTheBannerRowAndFollowsEachBannersLink() {
        val main = Stand.launch()
        val pager = main.findViewById<ViewGroup>(R.id.img_slider).getChildAt(0) as ViewPager
        assertEquals(3, pager.adapter!!.count)
        val opened = (0 until 3).map { i ->
            pager.currentItem = i
            // The pager is measured and laid out at its current size so the page for item i sits
            // at left i times the width; with a width of 1080, item 2 is the child whose left is
            // 2160.
            pager.measure(View.MeasureSpec.makeMeasureSpec(pager.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(pager.height, View.MeasureSpec.EXACTLY))
            pager.layout(pager.left, pager.top, pager.right, pager.bottom)
            val page = (0 until pager.childCount).map { pager.getChildAt(it) as ViewGroup }.single { it.left == i * pager.width }
            until { (page.getChildAt(0) as ImageView).drawable != null } // the banner's picture, from the stand-in
            page.performClick()
            // Each banner click starts an intent with a single extra, recorded as key=value.
            Ui.started(main)!!.extras!!.let { e -> e.keySet().single().let { "$it=${e.get(it)}" } }
        }
        assertEquals(listOf("movieId=5", "seriesId=50", "movieId=1"), opened)
    }

    @Test
    fun tabsFillTheGridAndScrollingToTheEndLoadsTheNextPage() {
        val main = Stand.launch()
        showsTabs(main, "پیشنهاد ویژه", "برترین فیلم‌ها")
        assertEquals(10, count(main, grid))
        swipe(main)
        // After the swipe the first tab's grid grows from 10 to 12.
        until { count(main, grid) == 12 }
        Ui.item(main, R.id.recycler_view_category_Title, 1).performClick()
        until { count(main, grid) == 10 }
        // The second tab shows 10 items, then 14 once scrolling loads its next page.
        Ui.scrollUntil(main, grid, 14)
    }

    @Test
    fun sectionButtonsLoadTheirPagesAndPullToRefreshReturnsToPageOne() {
        val main = Stand.launch()
        click(main, R.id.btn_film)
        showsTabs(main, "برترین فیلم‌ها", "کمدی و خانوادگی")
        click(main, R.id.btn_series)
        showsTabs(main, "پیشنهاد ویژه")
        click(main, R.id.btn_child)
        showsTabs(main, "کمدی و خانوادگی", "برترین فیلم‌ها")
        click(main, R.id.layout_main_page)
        showsTabs(main, "پیشنهاد ویژه", "برترین فیلم‌ها")
        click(main, R.id.btn_film)
        showsTabs(main, "برترین فیلم‌ها", "کمدی و خانوادگی")
        val refresh = main.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout)
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(refresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        showsTabs(main, "پیشنهاد ویژه", "برترین فیلم‌ها")
    }

    @Test
    fun postersOpenTheSeriesOrTheMoviePopup() {
        val main = Stand.launch()
        until { count(main, grid) == 10 }
        // Each loaded poster's isSeries flag picks one series and one movie to click, and each
        // opens its popup under its own tag.
        val posters = (Ui.list(main, grid).adapter as ListAdapter<*, *>).currentList.map { (it as Item).isSeries }
        Ui.item(main, grid, posters.indexOf(true)).performClick()
        until { Ui.shown(main, "enterSeriesDetails") }
        Ui.item(main, grid, posters.indexOf(false)).performClick()
        until { Ui.shown(main, "enterMovieDetails") }
    }

    @Test
    fun aFailedPageOrNextPageShowsTheServersMessageAndKeepsTheGrid() {
        val main = Stand.launch()
        until { count(main, grid) == 10 }
        server.failNext("/v3/pages/", 500, "خطای سرور")
        click(main, R.id.btn_film)
        until { Ui.toast() == "خطای سرور" }
        // A failed page load after the film button shows the server's message and keeps the home
        // tabs.
        assertEquals(listOf("پیشنهاد ویژه", "برترین فیلم‌ها"), tabs(main))
        server.failNext("/v3/movies/categories/", 404, "یافت نشد")
        // Scrolling far past the end asks for the next category page, whose 404 message is toasted
        // while the 10 items stay.
        Ui.list(main, grid).smoothScrollBy(0, 20000)
        until { Ui.toast() == "یافت نشد" }
        assertEquals(10, count(main, grid))
    }
}
