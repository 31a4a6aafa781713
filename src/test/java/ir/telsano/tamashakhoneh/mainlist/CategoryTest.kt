/*
 * Robolectric tests for the category tab, which shows five tiles from page 79. Each tile opens an
 * activity whose content sits in a fragment tagged category_details. openTile launches the main
 * screen, switches to the tab, waits for the five tiles, clicks one and returns the activity that
 * click started. The fragment's type shows which kind of tile opened. The tests then check the
 * grid's count, order and paging and the back button, and a failed page load must leave the tab
 * empty with the server's message.
 */
package ir.telsano.tamashakhoneh.mainlist

import android.app.Activity
import ir.telsano.tamashakhoneh.R
import ir.telsano.tamashakhoneh.Stand
import ir.telsano.tamashakhoneh.mainlist.Ui.click
import ir.telsano.tamashakhoneh.mainlist.Ui.count
import ir.telsano.tamashakhoneh.mainlist.Ui.until
import ir.telsano.tamashakhoneh.ui.main.category.categoryItems.CategoryItemFragment
import ir.telsano.tamashakhoneh.ui.main.category.categoryItems.CategoryPageFragment
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.ListAdapter
import ir.telsano.tamashakhoneh.data.model.Item
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The category tab: page 79's tiles, each opening a category's items or a page with tabs. */
@RunWith(RobolectricTestRunner::class)
class CategoryTest {
    private val server = Stand.server()
    private val grid = R.id.recycler_view_movies

    @After
    fun stop() = server.stop()

    private fun openTile(position: Int): Activity {
        val main = Stand.launch()
        click(main, R.id.layout_category)
        until { count(main, R.id.rcy_category) == 5 }
        Ui.item(main, R.id.rcy_category, position).performClick()
        // Returns the activity started from main by the tile click, as handed back by Stand.next.
        return Stand.next(main)
    }

    private fun fragment(a: Activity) = (a as AppCompatActivity).supportFragmentManager.findFragmentByTag("category_details")

    @Test
    fun aCategoryTileOpensThatCategorysItems() {
        val category = openTile(3)
        assertTrue(fragment(category) is CategoryItemFragment)
        // Tile 3 is a category with 14 items, which must come sorted by IMDb rank from highest to
        // lowest.
        until { count(category, grid) == 14 }
        val ranks = (Ui.list(category, grid).adapter as ListAdapter<*, *>).currentList.map { (it as Item).imdbRank!! }
        assertEquals(ranks.sortedDescending(), ranks)
        assertEquals(listOf("برترین فیلم‌ها"), Ui.texts(category, R.id.app_bar_category))
        Ui.item(category, grid, 0).performClick()
        until { Ui.shown(category, "enterMovieDetails") }
        click(category, R.id.img_view_back)
        assertTrue(category.isFinishing)
    }

    @Test
    fun aPageTileOpensThePageWithTabsAndPaging() {
        val page = openTile(0)
        assertTrue(fragment(page) is CategoryPageFragment)
        until { Ui.texts(page, R.id.recycler_view_titles) == listOf("برترین فیلم‌ها", "کمدی و خانوادگی") }
        // Tile 0 is a page with two tabs; the first shows 10 items and reaches 14 once scrolling
        // loads the next page, while the second tab has 5.
        assertEquals(10, count(page, grid))
        Ui.scrollUntil(page, grid, 14)
        Ui.item(page, R.id.recycler_view_titles, 1).findViewById<android.view.View>(R.id.text_view_user_name).performClick()
        until { count(page, grid) == 5 }
        click(page, R.id.img_view_back)
        assertTrue(page.isFinishing)
    }

    @Test
    fun aFailedCategoryPageShowsTheMessageInASnackbar() {
        // Only page 79's request fails, so the tab shows the server's message and no tiles.
        server.failNext("/v3/pages/79", 500, "خطای سرور")
        val main = Stand.launch()
        click(main, R.id.layout_category)
        until { Stand.texts(main.window.decorView).contains("خطای سرور") }
        assertEquals(0, count(main, R.id.rcy_category))
    }
}
