/*
 * Drives the package store against the stub server. detail opens the store from the drawer's buy
 * button and picks a package, checkCode and pay act on that package's detail screen, and history
 * goes from the profile to the purchase-history screen. The app never completes a payment itself:
 * the tests either leave orders unpaid or mark them paid on the server with markOrderPaid before
 * reading the profile and history. The link tests start MainActivity with a url extra and check
 * which store fragment the next activity shows.
 */
package ir.telsano.tamashakhoneh.account

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import ir.telsano.tamashakhoneh.R
import ir.telsano.tamashakhoneh.Stand
import ir.telsano.tamashakhoneh.ui.history.MovieHistoryAdapter
import ir.telsano.tamashakhoneh.ui.buyPackage.fragments.BuyPackageDetailFragment
import ir.telsano.tamashakhoneh.ui.buyPackage.fragments.BuyPackageFragment
import ir.telsano.tamashakhoneh.ui.main.MainActivity
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Buying a package, the purchase history, and the links that open the store. */
@RunWith(RobolectricTestRunner::class)
class BuyPackageTest {
    private val server = Stand.server()

    @After
    fun stop() = server.stop()

    /** The store from the drawer's buy button, then the detail of its second package. */
    private fun detail(main: Activity): Activity {
        main.findViewById<View>(R.id.rel_menu).performClick()
        main.findViewById<View>(R.id.txt_buy).performClick()
        val b = Stand.next(main)
        val list = b.findViewById<RecyclerView>(R.id.recycler_view_buy_package)
        // The list should hold 5 rows; waiting on the count makes sure loading has finished before
        // any row is read.
        assertTrue(Stand.runUntil { list.adapter?.itemCount == 5 })
        assertTrue(Account.texts(b).containsAll(listOf("یک ماهه", "سه ماهه", "یک ساله", "270,000 تومان")))
        // Row 1 is the second package, and its detail screen is recognised by the 240,000 price
        // that the next line waits for.
        Stand.tap(Account.row(list, 1))
        assertTrue(Stand.runUntil { "240,000 تومان" in Account.texts(b) })
        return b
    }

    private fun checkCode(b: Activity, code: String, toast: String) {
        b.findViewById<EditText>(R.id.edt_txt_discount).setText(code)
        b.findViewById<View>(R.id.btn_check_code).performClick()
        // The server's answer comes back as a toast. After it, the loading dialog tagged Loading
        // must be gone, whether the code was accepted or refused.
        assertTrue(Stand.runUntil { ShadowToast.getTextOfLatestToast() == toast })
        assertNull((b as FragmentActivity).supportFragmentManager.findFragmentByTag("Loading"))
    }

    private fun pay(b: Activity): Intent {
        b.findViewById<View>(R.id.btn_payment).performClick()
        assertTrue(Stand.runUntil { shadowOf(b).peekNextStartedActivity() != null })
        // The peek waits without consuming the intent; nextStartedActivity then removes it from
        // the queue, so a later call sees only newer starts.
        return shadowOf(b).nextStartedActivity
    }

    private fun history(main: Activity): Pair<Activity, Activity> {
        val profile = Account.drawer(main, "پروفایل")
        // This is only a wait for the profile's user data to appear. Its result is not asserted,
        // and the next line taps whether or not the text showed.
        Stand.runUntil { " 09120000000" in Account.texts(profile) }
        profile.findViewById<View>(R.id.btn_buy_history).performClick()
        return profile to Stand.next(profile)
    }

    @Test
    fun aPackagesCodeIsCheckedAndPayOpensTheUrlOfAnUnpaidOrder() {
        val main = Account.main(server)
        val b = detail(main)
        assertTrue(Account.shown(b) is BuyPackageDetailFragment)
        assertTrue(Account.texts(b).containsAll(listOf("سه ماهه", "اشتراک ۹۰ روزه", "270,000 تومان", "مبلغ قابل پرداخت:")))
        checkCode(b, "WRONG", "کد تخفیف نامعتبر است")
        assertTrue("192,000 تومان" !in Account.texts(b))
        checkCode(b, "OFF20", "کد تخفیف اعمال شد")
        // The discounted price appears in two places, so the count must be 2. 192,000 is four
        // fifths of the 240,000 the detail screen showed.
        assertEquals(2, Account.texts(b).count { it == "192,000 تومان" })

        val url = pay(b)
        assertEquals(Intent.ACTION_VIEW, url.action)
        // Pay opens the order's payment url with ACTION_VIEW. The url must end in the order id the
        // server issued, 7001 here, which the next test reads back from the url's last path
        // segment.
        assertEquals(server.baseUrl() + "pay/7001", url.dataString)
        // the gateway stand-in answers unpaid: no days, nothing in either history tab
        assertEquals(0, Account.user(server).get("expiration_days").asInt)
        val (_, h) = history(main)
        assertTrue(Stand.runUntil { "خریدی ثبت نشده است" in Account.texts(h) })
        // Switches to the package tab, whose empty-state text differs from the items tab's.
        h.findViewById<View>(R.id.btn_package).performClick()
        assertTrue("اشتراکی خریداری نشده است" in Account.texts(h) && "خریدی ثبت نشده است" !in Account.texts(h))
    }

    @Test
    fun paidOrdersShowOnTheProfileAndInBothHistoryTabs() {
        val main = Account.main(server)
        // Chains detail and pay to get the payment url, then marks the order named by its last
        // segment as paid. The assert requires markOrderPaid to report true.
        assertTrue(server.markOrderPaid(pay(detail(main)).data!!.lastPathSegment))
        // A second order, for title 2, is placed directly through the API so that both history
        // tabs have a paid entry.
        val item = Stand.api(server, "POST", "v3/buy/order/items/2", "{}").asJsonObject.getAsJsonObject("data").get("url").asString
        assertTrue(server.markOrderPaid(item.substringAfterLast("/")))

        val (profile, h) = history(main)
        assertTrue("90 روز" in Account.texts(profile))
        assertTrue(Stand.runUntil { "خرید آخر" in Account.texts(h) })
        // the row's poster is built from the title's id (movies/2), not the order's
        assertEquals(2, (h.findViewById<RecyclerView>(R.id.recycler_view_items).adapter as MovieHistoryAdapter).currentList[0].id)
        h.findViewById<View>(R.id.btn_package).performClick()
        assertTrue(Stand.runUntil { Account.texts(h).containsAll(listOf("سه ماهه", "240,000")) })
    }

    private fun link(path: String): Activity {
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent().putExtra("url", server.baseUrl() + path)).setup().get()
        // Because the condition is always false, this waits the full 3000 ms so the linked screen
        // can finish loading before the test reads it.
        return Stand.next(main).also { Stand.runUntil(3000) { false } }
    }

    @Test
    fun packagesAndOrderLinksOpenTheListAndTheDetail() {
        Account.main(server)
        val list = link("packages")
        assertTrue(Account.shown(list) is BuyPackageFragment)
        assertEquals(5, list.findViewById<RecyclerView>(R.id.recycler_view_buy_package).adapter!!.itemCount)
        // Row 4 is the last of the five packages. Tapping it must open its detail even when the
        // list was opened from a link.
        Stand.tap(Account.row(list.findViewById(R.id.recycler_view_buy_package), 4))
        assertTrue(Stand.runUntil { "1,600,000 تومان" in Account.texts(list) })

        val detail = link("order/3")
        assertTrue(Account.shown(detail) is BuyPackageDetailFragment)
        assertTrue(Account.texts(detail).containsAll(listOf("یک ساله", "900,000 تومان")))
    }

    @Test
    fun backFromALinkedDetailLoadsTheList() {
        Account.main(server)
        val detail = link("order/3")
        // A detail opened from a link has no list beneath it in the back stack, yet back must
        // still show the list fragment and load its rows.
        detail.onBackPressed()
        assertTrue(Stand.runUntil { Account.shown(detail) is BuyPackageFragment && "یک ماهه" in Account.texts(detail) })
    }
}
