/*
 * Robolectric tests for MainActivity's drawer, its deep links and its back key. rows clicks each
 * drawer row in turn and pairs the row's single text with the started screen's simple class name,
 * or the intent action when no component is set. That lets a whole drawer be compared as one list.
 * Each link is tried both as the url extra and as the intent data. Every link must open the listed
 * screen with one extra besides url.
 */
package ir.telsano.tamashakhoneh.mainlist

import android.content.Intent
import android.net.Uri
import android.view.ViewGroup
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import ir.telsano.tamashakhoneh.R
import ir.telsano.tamashakhoneh.Stand
import ir.telsano.tamashakhoneh.mainlist.Ui.click
import ir.telsano.tamashakhoneh.mainlist.Ui.count
import ir.telsano.tamashakhoneh.mainlist.Ui.item
import ir.telsano.tamashakhoneh.ui.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The main screen: its drawer, the deep links it follows and its back key. */
@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    private val server = Stand.server()

    @After
    fun stop() = server.stop()

    /**
     * Each row's started intent is read before the next row is clicked; for the dial, view and
     * chooser rows the intent action stands in the pair.
     */
    private fun rows(main: MainActivity) = (0 until count(main, R.id.recycler_drawer)).map { i ->
        val row = item(main, R.id.recycler_drawer, i)
        val title = Stand.texts(row).single()
        row.performClick()
        val started = Ui.started(main)!!
        title to (started.component?.shortClassName?.substringAfterLast('.') ?: started.action)
    }

    @Test
    fun signedInDrawerShowsTheUserAndItsRowsOpenTheirScreens() {
        Ui.signedIn(server)
        val main = Stand.launch() as MainActivity
        val drawer = (main.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)) as DrawerLayout
        click(main, R.id.rel_menu)
        Ui.frames(main)
        // The menu button opens the drawer on the end side once the pending frames have run.
        assertTrue(drawer.isDrawerOpen(GravityCompat.END))
        assertTrue(Ui.texts(main, R.id.lyt_profile).containsAll(listOf("سارا نمونه", "09120000000")))
        assertEquals(
            listOf(
                "پروفایل" to "ProfileActivity", "ورود به تلویزیون" to "ScannerActivity", "اعلان‌ها" to "NotificationActivity",
                "تنظیمات" to "SettingActivity", "دانلودها" to "DownloadDemoActivity", "تماس با ما" to Intent.ACTION_DIAL,
                "قوانین و مقررات" to Intent.ACTION_VIEW, "دعوت از دوستان" to Intent.ACTION_CHOOSER
            ), rows(main)
        )
    }

    @Test
    fun signedOutDrawerShowsTheGuestWithOnlyCallUsAndTerms() {
        val main = Stand.launch() as MainActivity
        click(main, R.id.rel_menu)
        assertTrue(Ui.texts(main, R.id.lyt_profile).contains("کاربر مهمان"))
        // Signed out, only the dial and view rows remain, in that order.
        assertEquals(listOf("تماس با ما" to Intent.ACTION_DIAL, "قوانین و مقررات" to Intent.ACTION_VIEW), rows(main))
    }

    @Test
    fun linksInTheUrlExtraAndInTheIntentDataOpenTheirScreens() {
        val links = mapOf(
            "movies/2" to "MovieDetailActivity movieId=2", "series/50" to "SeriesDetailActivity seriesId=50",
            "cast/1" to "CastActivity CAST_ID=1", "videos?category_id=7&sort=imdb_rank" to "CategoryItemActivity CATEGORY_ID=7",
            "category/8" to "CategoryItemActivity CATEGORY_ID=8", "packages" to "BuyPackageActivity packages=packages",
            "order/7001" to "BuyPackageActivity order=7001"
        )
        // Each link is tried twice on a freshly set up MainActivity, once as the url extra and
        // once as the intent's data, both prefixed with the server's base URL.
        for ((link, expected) in links) for (intent in listOf(
            Intent().putExtra("url", server.baseUrl() + link), Intent().setData(Uri.parse(server.baseUrl() + link))
        )) {
            val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
            val opened = Ui.started(main)!!
            // The one extra other than url carries the target's id and is formatted after the
            // screen's simple name, as in "MovieDetailActivity movieId=2".
            val extra = opened.extras!!.keySet().single { it != "url" }
            assertEquals(link, expected, "${opened.component!!.shortClassName.substringAfterLast('.')} $extra=${opened.extras!!.get(extra)}")
        }
        // A url with a non-numeric id opens nothing, and a url for another host is passed on as
        // the started intent's data.
        val malformed = Robolectric.buildActivity(MainActivity::class.java, Intent().putExtra("url", "movies/abc")).setup().get()
        assertEquals(null, Ui.started(malformed))
        val other = Robolectric.buildActivity(MainActivity::class.java, Intent().putExtra("url", "https://other.example/x")).setup().get()
        assertEquals(Uri.parse("https://other.example/x"), Ui.started(other)!!.data)
    }

    @Test
    fun backClosesTheDrawerThenExitsOnlyOnASecondPressAtHome() {
        val main = Stand.launch() as MainActivity
        val drawer = (main.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)) as DrawerLayout
        click(main, R.id.layout_category)
        main.onBackPressed()
        // From the category tab, back does not finish the activity.
        assertFalse(main.isFinishing)
        click(main, R.id.rel_menu)
        Ui.frames(main)
        // The 2.5-second waits keep each press apart from the next, so only the final two presses
        // come close together.
        Stand.runUntil(2500) { false }
        main.onBackPressed()
        Ui.frames(main)
        assertFalse(drawer.isDrawerOpen(GravityCompat.END))
        Stand.runUntil(2500) { false }
        main.onBackPressed()
        // At home with the drawer closed, the first back only shows the exit toast and the second
        // finishes the activity.
        assertEquals("لطفا برای خروج دوباره کلیک کنید.", Ui.toast())
        assertFalse(main.isFinishing)
        main.onBackPressed()
        assertTrue(main.isFinishing)
    }
}
