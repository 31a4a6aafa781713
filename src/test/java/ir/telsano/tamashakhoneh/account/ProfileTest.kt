/*
 * Tests the profile screen and its edit screen against the stub server's user. profile() opens the
 * profile from the drawer and waits for its statistics, and edit() opens EditProfileActivity from
 * there. The tests check that a picked avatar and edited fields reach both the server and Hawk,
 * that blank required fields are refused, and that the Persian calendar helpers convert dates and
 * month lengths correctly.
 */
package ir.telsano.tamashakhoneh.account

import android.app.Activity
import android.app.AlertDialog
import android.app.DialogFragment
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.NumberPicker
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.orhanobut.hawk.Hawk
import ir.telsano.tamashakhoneh.R
import ir.telsano.tamashakhoneh.Stand
import ir.telsano.tamashakhoneh.calendar.CalendarTool
import ir.telsano.tamashakhoneh.model2.AuthUserResponse
import ir.telsano.tamashakhoneh.ui.profile.AvatarSelectionDialog
import ir.telsano.tamashakhoneh.ui.profile.EditProfileActivity
import ir.telsano.tamashakhoneh.utils.persianmaterialdatetimepicker.utils.PersianCalendar
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ProfileTest {
    private val server = Stand.server()

    @After
    fun stop() = server.stop()

    /**
     * Waiting on the statistics text means the user's data has loaded before a test starts reading
     * the screen.
     */
    private fun profile(): Activity = Account.drawer(Account.main(server), "پروفایل").also { p ->
        assertTrue(Stand.runUntil { "0 روز" in Account.texts(p) })
    }

    private fun edit(profile: Activity): Activity {
        profile.findViewById<View>(R.id.btn_edit_profile).performClick()
        return Stand.next(profile).also { assertTrue(it is EditProfileActivity) }
    }

    @Test
    fun profileShowsUserAndStatisticsAndSavesThePickedAvatar() {
        val p = profile()
        assertTrue(Account.texts(p).containsAll(listOf(" سارا نمونه", " 09120000000", " sara@example.com", " 1370-05-12", " 0", " 1")))

        p.findViewById<View>(R.id.img_avatar).performClick()
        Stand.runUntil(500) { false }
        // single() fails the test if the avatar dialog is missing or is shown more than once.
        val dialog = (p as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<AvatarSelectionDialog>().single()
        val avatars = dialog.requireView().findViewById<RecyclerView>(R.id.recycler_avatars)
        assertEquals(3, avatars.adapter!!.itemCount)
        Account.row(avatars, 1).performClick()
        assertTrue(Stand.runUntil { ShadowToast.getTextOfLatestToast() == "اطلاعات ذخیره شد" })
        // Row 1 is the second avatar, so the avatar saved on the server must end in avatars/2.
        assertTrue(Account.user(server).get("avatar").asString.endsWith("assets/avatars/2"))
        assertTrue(p.supportFragmentManager.fragments.none { it is AvatarSelectionDialog })
    }

    @Test
    fun editedNameAndPersianBirthDateAreSavedAndShownOnTheProfile() {
        val p = profile()
        val e = edit(p)
        assertEquals("sara@example.com", Account.text(e, R.id.edt_email))
        e.findViewById<EditText>(R.id.edt_user_name).setText("سارا تازه")

        e.findViewById<View>(R.id.edt_birth_date).performClick()
        Stand.runUntil(500) { false }
        // The date picker is a platform DialogFragment tagged a, held by the activity's framework
        // fragmentManager rather than the support one.
        val picker = (e.fragmentManager.findFragmentByTag("a") as DialogFragment).dialog as AlertDialog
        val (year, month, day) = wheels(picker.window!!.decorView)
        val today = PersianCalendar()
        // The picker opens on today's Persian date. Its month wheel is compared with persianMonth
        // directly, so both use the same zero-based index.
        assertEquals(listOf(today.persianYear, today.persianMonth, today.persianDay), listOf(year.value, month.value, day.value))
        year.value = 1370
        month.value = 2
        day.value = 5
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // The month wheel is zero-based: the value 2 is written as 03, while the year and day pass
        // through unchanged.
        assertTrue(Stand.runUntil { Account.text(e, R.id.edt_birth_date) == "1370-03-05" })

        e.findViewById<View>(R.id.btn_save).performClick()
        assertTrue(Stand.runUntil { e.isFinishing })
        assertEquals("سارا تازه", Account.user(server).get("display_name").asString)
        // Besides the server, the user saved in Hawk under USER_INFO must carry the new birth
        // date.
        assertEquals("1370-03-05", Hawk.get<AuthUserResponse>("USER_INFO").birthDate)

        // Robolectric does not deliver activity results on its own. The test hands the profile its
        // started intent and the edit screen's result code and data, then checks that the profile
        // shows the new values.
        shadowOf(p).receiveResult(shadowOf(p).nextStartedActivityForResult.intent, shadowOf(e).resultCode, shadowOf(e).resultIntent)
        assertTrue(Stand.runUntil { Account.texts(p).containsAll(listOf(" سارا تازه", " 1370-03-05")) })
    }

    @Test
    fun aBlankEmailOrBirthDateIsRefused() {
        val e = edit(profile())
        for ((field, message) in listOf(R.id.edt_email to "لطفا ایمیل را وارد کنید", R.id.edt_birth_date to "لطفا تاریخ تولد خود را وارد کنید")) {
            // A lone space counts as blank. After each round the field is filled with x, so the
            // next round tests only the other field.
            e.findViewById<EditText>(field).setText(" ")
            e.findViewById<View>(R.id.btn_save).performClick()
            assertTrue(Stand.runUntil(3000) { message in Account.texts(e) })
            e.findViewById<EditText>(field).setText("x")
        }
        assertFalse(e.isFinishing)
        // The server's email is unchanged, so no save request went through.
        assertEquals("sara@example.com", Account.user(server).get("email").asString)
    }

    @Test
    fun persianDatesFollowTheJalaliCalendar() {
        // Both Calendar months and persianMonth are zero-based, so the helper passes m - 1 in and
        // adds 1 on the way out, keeping the test's numbers one-based.
        fun jalali(y: Int, m: Int, d: Int) = PersianCalendar().apply { set(y, m - 1, d) }.let { listOf(it.persianYear, it.persianMonth + 1, it.persianDay) }
        assertEquals(listOf(1403, 1, 1), jalali(2024, 3, 20))
        assertEquals(listOf(1403, 12, 30), jalali(2025, 3, 20)) // 1403 is a leap year
        assertEquals(listOf(1404, 1, 1), jalali(2025, 3, 21))
        assertEquals(listOf(1370, 5, 12), jalali(1991, 8, 3))
        assertEquals("1402/10/11", CalendarTool().apply { setDate(2024, 1, 1) }.readableIranianDate)
        // The month argument is zero-based. Index 5 is the sixth month with 31 days and index 6
        // the seventh with 30. Index 11 is the last month, with 30 days in leap year 1403 and 29
        // in 1404.
        assertEquals(listOf(31, 30, 30, 29), listOf(PersianCalendar.daysInJalaliMonth(1404, 5), PersianCalendar.daysInJalaliMonth(1404, 6),
            PersianCalendar.daysInJalaliMonth(1403, 11), PersianCalendar.daysInJalaliMonth(1404, 11)))
    }

    /**
     * Searches the dialog's views depth-first and collects NumberPickers in layout order, which
     * the caller destructures as year, month and day.
     */
    private fun wheels(v: View): List<NumberPicker> =
        if (v is NumberPicker) listOf(v) else (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { wheels(g.getChildAt(it)) } } ?: emptyList()
}
