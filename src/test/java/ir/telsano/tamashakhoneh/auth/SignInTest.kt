/*
 * Screens holds the helpers the auth tests share. It opens LoginActivity from the home screen,
 * finds the nav host's current fragment and acts on its views, reads snackbars and toasts, and
 * asks the stub server about sessions and passwords. SignInTest walks every auth path: one-time
 * code, registration, password login and password reset. Each step waits for the expected fragment
 * through Screens.await, verification codes come from the server through lastCode, and a finished
 * sign-in is checked through Hawk and the push token the server stored.
 */
package ir.telsano.tamashakhoneh.auth

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar
import com.google.gson.JsonObject
import com.orhanobut.hawk.Hawk
import ir.telsano.tamashakhoneh.R
import ir.telsano.tamashakhoneh.Stand
import ir.telsano.tamashakhoneh.model2.AuthUserResponse
import ir.telsano.tamashakhoneh.player.Reach
import ir.telsano.tamashakhoneh.ui.auth.LoginActivity
import ir.telsano.tamashakhoneh.ui.auth.firstpage.AuthFragment
import ir.telsano.tamashakhoneh.ui.auth.forgetPassword.ForgetCodeFragment
import ir.telsano.tamashakhoneh.ui.auth.forgetPassword.ForgetPasswordFragment
import ir.telsano.tamashakhoneh.ui.auth.login.LoginFragment
import ir.telsano.tamashakhoneh.ui.auth.otp.OtpFragment
import ir.telsano.tamashakhoneh.ui.auth.register.RegisterCodeFragment
import ir.telsano.tamashakhoneh.ui.auth.register.RegisterPasswordFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer
import java.util.Base64
import java.time.Duration

/** The screens of LoginActivity, reached from the app's start, and what they find on screen. */
object Screens {
    fun login(): Activity {
        val main = Stand.launch()
        main.findViewById<View>(R.id.txt_login_user).performClick()
        return Stand.next(main).also { check(it is LoginActivity) }
    }

    /**
     * The last fragment in the nav host's child manager is taken as the shown page, so these
     * helpers act on the newest screen.
     */
    fun page(a: Activity): Fragment = (a as AppCompatActivity).supportFragmentManager
        .findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.fragments.last()

    fun view(a: Activity, id: Int): View = page(a).requireView().findViewById(id)
    fun type(a: Activity, id: Int, text: String) = (view(a, id) as EditText).setText(text)
    fun click(a: Activity, id: Int) = view(a, id).performClick()
    /**
     * When a flow stalls, check throws with a message naming the fragment actually shown.
     */
    fun await(a: Activity, page: Class<*>) = check(Stand.runUntil { page.isInstance(page(a)) }) { "not at ${page.simpleName}: ${page(a)}" }

    /** Texts of the snackbar the screen shows, or null. */
    fun snackbar(a: Activity): List<String>? {
        // Finds the first SnackbarLayout under a view, searching depth-first.
        fun find(v: View): View? = if (v is Snackbar.SnackbarLayout) v
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        Stand.runUntil(3000) { find(a.window.decorView) != null }
        // After the texts are read, the main looper advances four seconds so the shown snackbar
        // can time out before the next one is searched for.
        return find(a.window.decorView)?.let { Stand.texts(it) }.also { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4)) }
    }

    fun toast(text: String) = Stand.runUntil(5000) { ShadowToast.getTextOfLatestToast() == text }

    /** The push token the server keeps for the session of [token]. */
    @Suppress("UNCHECKED_CAST")
    fun pushTokenAt(server: StubServer, token: String): String? {
        // Reads the server's private st field, then its sessions map, by reflection; the map is
        // keyed by session token.
        val sessions = Reach.field(Reach.field(server, "st")!!, "sessions") as Map<String, JsonObject>
        return sessions[token]?.get("token_fcm")?.asString
    }

    /** Whether the server signs [mobile] in with [password] (sent as the app sends it). */
    fun serverAccepts(server: StubServer, mobile: String, password: String): Boolean = Stand.api(server, "POST", "v3/auth/login",
        """{"mobile":"$mobile","password":"${Base64.getEncoder().encodeToString(password.toByteArray())}"}""").asJsonObject.get("success").asBoolean
}

@RunWith(RobolectricTestRunner::class)
class SignInTest {
    private val server = Stand.server()
    /**
     * A number with no account, so btn_register leads to the registration code screen.
     */
    private val newNumber = "09121112222"
    /**
     * The number that already has an account, so btn_register leads to password login.
     */
    private val seeded = "09120000000"

    @After
    fun stop() = server.stop()

    private fun signedIn(a: Activity) {
        assertTrue(Stand.runUntil { a.isFinishing })
        val token = Hawk.get<String>("TOKEN")
        // The FCM token saved on the device must equal the one the server stored for this session,
        // which shows that sign-in sent it.
        assertEquals(Hawk.get<String>("FCM_TOKEN"), Screens.pushTokenAt(server, token))
        // Either number is accepted, because this check serves both new and existing accounts.
        assertTrue(Hawk.get<AuthUserResponse>("USER_INFO").mobile in listOf(newNumber, seeded))
    }

    private fun toOtp(): Activity = Screens.login().also {
        // For the new number, btn_otp leads to the one-time code screen.
        Screens.type(it, R.id.edt_mobile, newNumber); Screens.click(it, R.id.btn_otp); Screens.await(it, OtpFragment::class.java)
    }

    private fun toPasswordLogin(): Activity = Screens.login().also {
        // For an existing number, btn_register leads to password login rather than registration.
        Screens.type(it, R.id.edt_mobile, seeded); Screens.click(it, R.id.btn_register); Screens.await(it, LoginFragment::class.java)
    }

    private fun toRegisterPassword(): Activity = Screens.login().also {
        Screens.type(it, R.id.edt_mobile, newNumber); Screens.click(it, R.id.btn_register); Screens.await(it, RegisterCodeFragment::class.java)
        // The code is read from the server, since lastCode returns the latest code issued to that
        // number.
        Screens.type(it, R.id.edt_code, server.lastCode(newNumber)); Screens.click(it, R.id.btn_send_code)
        Screens.await(it, RegisterPasswordFragment::class.java)
    }

    @Test
    fun otpLoginStoresTokenSendsPushTokenLoadsUserAndCloses() {
        val a = toOtp()
        assertTrue(Stand.texts(a.window.decorView).any { newNumber in it })
        Screens.type(a, R.id.edt_code, server.lastCode(newNumber)); Screens.click(a, R.id.btn_send_code)
        signedIn(a)
    }

    @Test
    fun wrongOtpCodeShowsServerMessageAndClosesLoading() {
        val a = toOtp()
        Screens.type(a, R.id.edt_code, "09123"); Screens.click(a, R.id.btn_send_code) // a code may begin with 09
        assertTrue(Screens.toast("کد تایید اشتباه است"))
        // Resetting the toasts makes the second wait require a new toast instead of matching the
        // first one.
        ShadowToast.reset()
        Screens.type(a, R.id.edt_code, "00000"); Screens.click(a, R.id.btn_send_code)
        assertTrue(Screens.toast("کد تایید اشتباه است"))
        // After a refused code, the loading dialog must be gone, no token may be stored, and the
        // screen must stay open.
        assertNull((a as AppCompatActivity).supportFragmentManager.findFragmentByTag("Loading"))
        assertNull(Hawk.get("TOKEN"))
        assertFalse(a.isFinishing)
    }

    @Test
    fun emptyOrMalformedNumberIsRefusedBeforeAnyRequest() {
        val a = Screens.login()
        // The inputs are empty, containing a letter, one digit short, and missing the leading 0;
        // each must get its own message.
        for ((input, message) in listOf("" to "لطفا مقدار را وارد کنید", "09121a12222" to "فقط عدد وارد کنید",
                "0912111222" to "شماره موبایل معتبر نیست", "9121112222" to "شماره موبایل معتبر نیست")) {
            Screens.type(a, R.id.edt_mobile, input); Screens.click(a, R.id.btn_otp)
            assertEquals(listOf(message), Screens.snackbar(a))
        }
        assertTrue(Screens.page(a) is AuthFragment)
        // No code was issued for the number, so none of these inputs reached the server.
        assertNull(server.lastCode(newNumber))
    }

    @Test
    fun registerGoesNumberCodePasswordAndSignsIn() {
        val a = toRegisterPassword()
        Screens.type(a, R.id.edt_password, "secret99"); Screens.type(a, R.id.edt_repeat_password, "secret99")
        Screens.click(a, R.id.btn_register)
        signedIn(a)
        // The new password is checked on the server through the same login request the app sends.
        assertTrue(Screens.serverAccepts(server, newNumber, "secret99"))
    }

    @Test
    fun passwordRulesRefuseMismatchAndShortPasswords() {
        val a = toRegisterPassword()
        for ((pw, repeat, message) in listOf(Triple("secret99", "secret98", "رمز عبور و تکرار آن یکسان نیستند"),
                Triple("abc", "abc", "رمز عبور باید حداقل ۶ کاراکتر باشد"))) {
            Screens.type(a, R.id.edt_password, pw); Screens.type(a, R.id.edt_repeat_password, repeat)
            Screens.click(a, R.id.btn_register)
            assertEquals(listOf(message), Screens.snackbar(a))
        }
        assertFalse(a.isFinishing)
        // The server still refuses this number with that password, so neither refused attempt
        // registered it.
        assertFalse(Screens.serverAccepts(server, newNumber, "secret99"))
    }

    @Test
    fun registeredNumberGoesToPasswordLoginWhereWrongPasswordShowsServerMessage() {
        val a = toPasswordLogin()
        assertTrue(Stand.texts(a.window.decorView).contains(seeded))
        Screens.type(a, R.id.edt_password, "wrong1"); Screens.click(a, R.id.btn_login)
        assertTrue(Screens.toast("شماره یا رمز عبور اشتباه است"))
        Screens.type(a, R.id.edt_password, "pass1234"); Screens.click(a, R.id.btn_login)
        signedIn(a)
    }

    @Test
    fun forgotPasswordSetsNewPasswordAndSignsIn() {
        val a = toPasswordLogin()
        Screens.click(a, R.id.txt_forget_password)
        Screens.await(a, ForgetCodeFragment::class.java)
        Screens.type(a, R.id.edt_code, server.lastCode(seeded)); Screens.click(a, R.id.btn_send_code)
        Screens.await(a, ForgetPasswordFragment::class.java)
        Screens.type(a, R.id.edt_password, "newpass1"); Screens.type(a, R.id.edt_repeat_password, "newpass1")
        Screens.click(a, R.id.btn_register)
        signedIn(a)
        assertTrue(Screens.serverAccepts(server, seeded, "newpass1"))
        // The reset replaced the old password, which the server now refuses.
        assertFalse(Screens.serverAccepts(server, seeded, "pass1234"))
    }

    @Test
    fun resendAppearsAfterTheCountdownAndSendsANewCode() {
        val a = toOtp()
        assertEquals(View.GONE, Screens.view(a, R.id.txt_send_again).visibility)
        // The resend link stays hidden during the countdown; advancing the looper 121 seconds
        // moves past it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(121))
        assertEquals(View.VISIBLE, Screens.view(a, R.id.txt_send_again).visibility)
        val first = server.lastCode(newNumber)
        Screens.click(a, R.id.txt_send_again)
        assertEquals(listOf("کد تایید ارسال شد"), Screens.snackbar(a))
        // The new code differs from the first one, so resend asked the server for a fresh code.
        assertTrue(first != server.lastCode(newNumber))
        // The countdown restarts after a resend.
        assertEquals(View.VISIBLE, Screens.view(a, R.id.txt_counter).visibility)
    }

    @Test
    fun resetCodeResendStillComesAfterLeavingTheAppAndComingBack() {
        val main = Stand.launch()
        main.findViewById<View>(R.id.txt_login_user).performClick()
        // The login screen is built by hand from the started intent so the test holds its
        // lifecycle controller and can drive it below.
        val login = Robolectric.buildActivity(LoginActivity::class.java, shadowOf(main).nextStartedActivity).setup()
        val a = login.get()
        Screens.type(a, R.id.edt_mobile, seeded); Screens.click(a, R.id.btn_register); Screens.await(a, LoginFragment::class.java)
        Screens.click(a, R.id.txt_forget_password); Screens.await(a, ForgetCodeFragment::class.java)
        // Pausing, stopping and resuming the screen must not lose the reset screen's countdown.
        login.pause().stop().start().resume()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(121))
        assertEquals(View.VISIBLE, Screens.view(a, R.id.txt_send_again).visibility)
    }

    @Test
    fun editNumberGoesBackToTheFirstScreenFromEveryAuthScreen() {
        val a = Screens.login()
        // edit taps the given edit control and waits until the number screen is back.
        fun edit(id: Int) { Screens.click(a, id); Screens.await(a, AuthFragment::class.java) }
        fun go(number: String, button: Int, page: Class<*>) {
            Screens.type(a, R.id.edt_mobile, number); Screens.click(a, button); Screens.await(a, page)
        }
        fun code(number: String, page: Class<*>) {
            Screens.type(a, R.id.edt_code, server.lastCode(number)); Screens.click(a, R.id.btn_send_code); Screens.await(a, page)
        }
        go(newNumber, R.id.btn_otp, OtpFragment::class.java); edit(R.id.btn_edit)
        go(newNumber, R.id.btn_register, RegisterCodeFragment::class.java); edit(R.id.btn_edit)
        // The edit control differs by screen: btn_edit, txt_edit and txt_Edit are each tapped on
        // the screen that has it.
        go(newNumber, R.id.btn_register, RegisterCodeFragment::class.java); code(newNumber, RegisterPasswordFragment::class.java); edit(R.id.txt_edit)
        go(seeded, R.id.btn_register, LoginFragment::class.java); edit(R.id.txt_Edit)
        go(seeded, R.id.btn_register, LoginFragment::class.java)
        Screens.click(a, R.id.txt_forget_password); Screens.await(a, ForgetCodeFragment::class.java); edit(R.id.btn_edit)
        go(seeded, R.id.btn_register, LoginFragment::class.java)
        Screens.click(a, R.id.txt_forget_password); Screens.await(a, ForgetCodeFragment::class.java)
        code(seeded, ForgetPasswordFragment::class.java); edit(R.id.txt_edit)
    }

    @Test
    fun termsOpenTheTermsUrl() {
        val a = Screens.login()
        Screens.click(a, R.id.txt_terms)
        val intent = shadowOf(a).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        // The intent's data must equal the terms_url string resource exactly.
        assertEquals(a.getString(R.string.terms_url), intent.dataString)
    }
}
