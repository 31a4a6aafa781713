/*
 * Tests the settings screen opened from the drawer. settings() opens it, runs an optional setup
 * step, taps one row and then waits briefly. The tests cover changing the password, listing and
 * deleting sessions, choosing subtitle size and style, retrying a failed subtitle load, and
 * logging out. Each is checked against the stub server's API and the TOKEN and USER_INFO entries
 * in Hawk.
 */
package ir.telsano.tamashakhoneh.account

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.TypedValue
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.orhanobut.hawk.Hawk
import ir.telsano.tamashakhoneh.R
import ir.telsano.tamashakhoneh.Stand
import ir.telsano.tamashakhoneh.auth.Screens
import ir.telsano.tamashakhoneh.ui.main.MainActivity
import ir.telsano.tamashakhoneh.ui.setting.LogoutDialogFragment
import ir.telsano.tamashakhoneh.ui.setting.fragments.NewPasswordFragment
import ir.telsano.tamashakhoneh.ui.setting.fragments.SettingMainFragment
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SettingTest {
    private val server = Stand.server()

    @After
    fun stop() = server.stop()

    private fun settings(row: Int, before: () -> Unit = {}): Activity = Account.drawer(Account.main(server), "تنظیمات").also {
        // The setup step runs before the row tap, so anything it arranges, such as failNext,
        // applies to the request that the tap makes.
        before()
        it.findViewById<View>(row).performClick()
        Stand.runUntil(500) { false }
    }

    private fun sessions() = Stand.api(server, "GET", "v3/user/sessions").asJsonObject.getAsJsonArray("data").size()

    private fun newPassword(s: Activity, password: String, repeat: String) {
        s.findViewById<EditText>(R.id.edt_new_password).setText(password)
        s.findViewById<EditText>(R.id.edt_repeat_password).setText(repeat)
        s.findViewById<View>(R.id.btn_save).performClick()
    }

    @Test
    fun aNewPasswordIsCheckedThenSavedAndTheScreenGoesBack() {
        val s = settings(R.id.relative_layout_edit_password)
        newPassword(s, "secret1", "secret2")
        assertEquals(1, ShadowToast.shownToastCount()) // the mismatch message
        newPassword(s, "abc", "abc")
        assertTrue(Stand.runUntil(3000) { "رمز عبور باید حداقل ۶ کاراکتر باشد" in Account.texts(s) })
        assertTrue(Account.shown(s) is NewPasswordFragment)
        // The old password still signs in, so neither refused attempt changed it.
        assertTrue(Screens.serverAccepts(server, "09120000000", "pass1234"))

        newPassword(s, "secret1", "secret1")
        // A valid new password returns the screen to its main fragment, and from then on only the
        // new password is accepted.
        assertTrue(Stand.runUntil { Account.shown(s) is SettingMainFragment })
        assertTrue(Screens.serverAccepts(server, "09120000000", "secret1"))
        assertFalse(Screens.serverAccepts(server, "09120000000", "pass1234"))
    }

    @Test
    fun activeDevicesMarkThisOneAndDeletingThisOneSignsOut() {
        val s = settings(R.id.relative_layout_active_devices)
        val list = s.findViewById<RecyclerView>(R.id.recycler_view_active_session)
        // Two rows are expected. Row 1 is this device, marked with the red background. Row 0 is
        // another session, and deleting it leaves the token in place.
        assertTrue(Stand.runUntil { list.childCount == 2 })
        assertEquals(listOf("اندروید تی وی", "192.168.1.20"), Stand.texts(Account.row(list, 0)))
        fun color(row: View) = (row.background as? ColorDrawable)?.color
        assertEquals(ContextCompat.getColor(s, R.color.red_default), color(Account.row(list, 1)))
        assertTrue(color(Account.row(list, 0)) != color(Account.row(list, 1)))

        Account.row(list, 0).findViewById<View>(R.id.relative_layout_delete).performClick()
        // Deleting the other session removes both its row and its server session, while the app
        // stays signed in.
        assertTrue(Stand.runUntil { list.adapter!!.itemCount == 1 && sessions() == 1 })
        assertTrue(Hawk.contains("TOKEN"))

        Account.row(list, 0).findViewById<View>(R.id.relative_layout_delete).performClick()
        // Deleting the remaining row, this device's own session, signs out: the screen finishes,
        // both Hawk entries are cleared and MainActivity is started.
        assertTrue(Stand.runUntil { s.isFinishing })
        assertNull(Hawk.get("TOKEN"))
        assertNull(Hawk.get("USER_INFO"))
        assertEquals(MainActivity::class.java.name, shadowOf(s).nextStartedActivity.component!!.className)
    }

    @Test
    fun subtitleSizeAndStyleShowInThePreviewAndAreSaved() {
        val s = settings(R.id.relative_layout_subtitles_setting)
        val sizes = s.findViewById<RecyclerView>(R.id.recycler_view_font_size)
        val styles = s.findViewById<RecyclerView>(R.id.recycler_view_type_shown)
        assertTrue(Stand.runUntil { sizes.childCount == 3 && styles.childCount == 3 })
        val preview = s.findViewById<TextView>(R.id.txt_view_subtitle)
        fun sp(v: Float) = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, v, s.resources.displayMetrics)
        // textSize reports pixels, so the expected sizes are converted from sp with the display
        // metrics before comparing.
        assertEquals(sp(14f), preview.textSize) // the saved size 1

        Account.row(sizes, 2).findViewById<View>(R.id.rb).performClick()
        Account.row(styles, 1).findViewById<View>(R.id.rb).performClick()
        assertEquals(sp(16f), preview.textSize)
        // Picking style row 1 must set the preview's text colour to exactly this RGB value.
        assertEquals(Color.rgb(255, 235, 59), preview.currentTextColor)
        s.findViewById<View>(R.id.btn_save_subtitles).performClick()
        assertTrue(Stand.runUntil { Account.shown(s) is SettingMainFragment })
        // The choices are saved on the server as row indexes, both stored as strings.
        assertEquals("""{"size":"2","style":"1"}""", Account.user(server).get("config_subtitle").toString())
    }

    @Test
    fun aFailedSubtitleLoadSaysWhyAndItsRetryLoadsThem() {
        // failNext is queued before the row is tapped, so the first subtitle request gets a 500
        // carrying this message.
        val s = settings(R.id.relative_layout_subtitles_setting) { server.failNext("/v3/utility/subtitles", 500, "خطای سرور") }
        assertTrue(Stand.runUntil { "خطای سرور" in Account.texts(s) })
        assertNull((s as FragmentActivity).supportFragmentManager.findFragmentByTag("Loading"))
        // The snackbar's action button retries the load, which must then fill in the three styles
        // the failed call left out.
        s.findViewById<View>(com.google.android.material.R.id.snackbar_action).performClick()
        assertTrue(Stand.runUntil { s.findViewById<RecyclerView>(R.id.recycler_view_type_shown).childCount == 3 })
    }

    @Test
    fun logOutAsksThenClearsTheTokenAndTheUser() {
        val s = settings(R.id.relative_layout_exit_account)
        fun dialog() = (s as FragmentActivity).supportFragmentManager.findFragmentByTag("enterLogoutDialog") as LogoutDialogFragment?
        dialog()!!.requireView().findViewById<View>(R.id.btn_no).performClick()
        // Answering no removes the tagged dialog and leaves the screen open.
        assertTrue(Stand.runUntil(2000) { dialog() == null })
        assertFalse(s.isFinishing)

        s.findViewById<View>(R.id.relative_layout_exit_account).performClick()
        Stand.runUntil(500) { false }
        dialog()!!.requireView().findViewById<View>(R.id.btn_yes).performClick()
        // Answering yes finishes the screen right away, so no wait is needed before the Hawk
        // entries are checked.
        assertTrue(s.isFinishing)
        assertNull(Hawk.get("TOKEN"))
        assertNull(Hawk.get("USER_INFO"))
    }
}
