/*
 * Drives the splash screen against a stub server to check the update dialog, the download and
 * install hand-off, retry snackbars on error answers, the offline screen, and how 401 and 530
 * answers are handled. Each test builds the splash from the launcher intent. It then polls with
 * Stand.runUntil until a dialog, snackbar or started intent appears, because the server answers
 * asynchronously. One test replaces the server with a new one on the same port, and the After
 * method stops whichever instance is current. Tests that download an update call installer first
 * so the install intent resolves.
 */
package ir.telsano.tamashakhoneh.auth

import android.app.Activity
import android.app.AlertDialog
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.view.View
import android.widget.TextView
import androidx.core.content.FileProvider
import com.google.android.material.R as MaterialR
import com.orhanobut.hawk.Hawk
import ir.telsano.tamashakhoneh.R
import ir.telsano.tamashakhoneh.Stand
import ir.telsano.tamashakhoneh.details.poster
import ir.telsano.tamashakhoneh.ui.auth.LoginActivity
import ir.telsano.tamashakhoneh.ui.download.DownloadDemoActivity
import ir.telsano.tamashakhoneh.ui.internetLost.InternetLossActivity
import ir.telsano.tamashakhoneh.ui.main.MainActivity
import ir.telsano.tamashakhoneh.ui.splash.SplashActivity
import ir.telsano.tamashakhoneh.utils.AppUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer
import java.io.File

/** The splash's version check, update dialog and start failures; the offline screen; a 401 anywhere. */
@RunWith(RobolectricTestRunner::class)
class SplashTest {
    /**
     * A var because the offline test reassigns it to a server restarted on the old port, so stop
     * must reach the current instance.
     */
    private var server = Stand.server()
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun stop() = server.stop()

    /**
     * Built from the package's launch intent so the splash gets the same intent as a launcher
     * start; setup runs it through to resumed.
     */
    private fun splash(): Activity =
        Robolectric.buildActivity(SplashActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()

    /**
     * Waits until the activity starts something, then consumes that intent, so a second call
     * returns the next one; gives null if nothing was started before the wait ran out.
     */
    private fun opened(from: Activity): Intent? =
        if (Stand.runUntil { shadowOf(from).peekNextStartedActivity() != null }) shadowOf(from).nextStartedActivity else null

    /**
     * ShadowAlertDialog keeps the latest dialog across activities, so passing the earlier dialog
     * makes the wait skip it; without it a second splash in one test would get the first splash's
     * dialog back.
     */
    private fun updateDialog(previous: AlertDialog? = null): AlertDialog {
        assertTrue(Stand.runUntil { ShadowAlertDialog.getLatestAlertDialog().let { it != null && it !== previous } })
        return ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
    }

    /**
     * Reads the snackbar's texts before clicking its action, since the click starts the retry; the
     * list holds the message, then the action label.
     */
    private fun retrySnackbar(s: Activity): List<String> {
        assertTrue(Stand.runUntil { s.findViewById<View>(MaterialR.id.snackbar_action) != null })
        val texts = Stand.texts(s.findViewById<View>(MaterialR.id.snackbar_action).parent as View)
        s.findViewById<View>(MaterialR.id.snackbar_action).performClick()
        return texts
    }

    /** A package installer on the device, so the install intent resolves. */
    private fun installer() {
        // FileProvider keeps its roots in a static cache across tests, while each test has its own data dir
        FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.set(null, HashMap<Any, Any>())
        // Only the intent filter below matters for resolution; the component names need not exist.
        val installer = ComponentName("installer", "installer.Install")
        shadowOf(app.packageManager).addActivityIfNotPresent(installer)
        shadowOf(app.packageManager).addIntentFilterForActivity(installer,
            IntentFilter(Intent.ACTION_VIEW).apply { addDataType("application/vnd.android.package-archive") })
    }

    @Test
    fun newerVersionShowsDialogDownloadsThenStartsInstallAndCancelContinues() {
        installer()
        // 13020 is newer than the installed 13013 shown in the dialog; the comma-separated notes
        // come back numbered, one per item.
        server.offerUpdate(13020, "faster player,new search")
        val s = splash()
        val dialog = updateDialog()
        val texts = Stand.texts(dialog.window!!.decorView)
        assertTrue(texts.containsAll(listOf("نسخه فعلی : 13013", "نسخه جدید : 13020")))
        assertTrue(texts.any { "1- faster player" in it && "2- new search" in it })
        dialog.findViewById<View>(R.id.cnt_submit).performClick()
        // Submit downloads the file and then starts the install, so once that start is seen the
        // download is done and the percent text already reads 100.
        val install = opened(s)!!
        assertEquals("100 % ", dialog.findViewById<TextView>(R.id.txt_percent).text)
        assertEquals("application/vnd.android.package-archive", install.type)
        assertEquals("content://ir.telsano.tamashakhoneh.fileProvider/files/tamashakhoneh_v13020.apk", install.dataString)
        // The file lands in the app's storage path under a name carrying the offered version, with
        // the 4096 bytes the stub serves.
        assertEquals(4096L, File(AppUtils.getStoragePath(app), "tamashakhoneh_v13020.apk").length())
        // Cancelling the dialog lets the splash carry on to the main screen.
        dialog.cancel()
        assertEquals(MainActivity::class.java.name, opened(s)!!.component!!.className)
    }

    @Test
    fun failedDownloadSaysSoAndAFinishedOneInstallsWithoutDownloadingAgain() {
        installer()
        server.offerUpdate(13020, "x,fix")
        // Only the next request under /update/ fails with 404, so the second click downloads
        // normally.
        server.failNext("/update/", 404, "not found")
        val first = splash()
        val dialog = updateDialog()
        dialog.findViewById<View>(R.id.cnt_submit).performClick()
        assertTrue(Stand.runUntil { ShadowToast.getTextOfLatestToast() == "مشکل در دریافت اطلاعات لطفا دوباره تلاش کنید" })
        // After the failure the button stays clickable so the user can try again.
        assertTrue(dialog.findViewById<View>(R.id.cnt_submit).isClickable)
        dialog.findViewById<View>(R.id.cnt_submit).performClick()
        assertNotNull(opened(first))

        // A second splash finds the file already downloaded: the button shows the install label,
        // and the server is stopped before the click, so the install can only start without a
        // download.
        val again = splash()
        val second = updateDialog(dialog)
        assertEquals("نصب", second.findViewById<TextView>(R.id.txt_submit).text)
        server.stop()
        second.findViewById<View>(R.id.cnt_submit).performClick()
        assertEquals(Intent.ACTION_VIEW, shadowOf(again).nextStartedActivity.action)
    }

    @Test
    fun errorAnswersShowRetrySnackbarsAndRetryContinues() {
        // Only the next call to this path fails, so the snackbar's retry succeeds and the splash
        // reaches the main screen.
        server.failNext("/v3/utility/app/last", 500, "خطای سرور")
        val s = splash()
        assertEquals(listOf("خطای سرور", "تلاش دوباره"), retrySnackbar(s))
        assertEquals(MainActivity::class.java.name, opened(s)!!.component!!.className)

        server.failNext("/v3/utility/genres", 503, "سرویس در دسترس نیست")
        // The stored COUNTRIES entry is dropped so the second splash requests the lookups again
        // and meets the failing genres path.
        Hawk.delete("COUNTRIES")
        val t = splash()
        assertEquals(listOf("سرویس در دسترس نیست", "تلاش دوباره"), retrySnackbar(t))
        assertEquals(MainActivity::class.java.name, opened(t)!!.component!!.className)
    }

    @Test
    fun unreachableServerOpensOfflineScreenWhoseRetryGoesOnAndButtonOpensDownloads() {
        // Keeps the port from the base URL, for example a base ending in :41234/ gives 41234, so a
        // server can be restarted at the address the app already uses.
        val port = server.baseUrl().trimEnd('/').substringAfterLast(':').toInt()
        server.stop()
        val s = splash()
        // With the server down, the splash starts the offline screen; building that screen from
        // the started intent runs it as the app would.
        val offline = Robolectric.buildActivity(InternetLossActivity::class.java, opened(s)).setup().get()
        offline.findViewById<View>(R.id.txt_view_downloads).performClick()
        assertEquals(DownloadDemoActivity::class.java.name, shadowOf(offline).nextStartedActivity.component!!.className)

        server = StubServer.start(port)
        // Stand.tap sends a touch rather than calling performClick; with a live server the retry
        // finishes the offline screen and starts a fresh splash.
        Stand.tap(offline.findViewById(R.id.linear_layout_retry))
        assertTrue(offline.isFinishing)
        val again = Stand.next(offline)
        assertTrue(again is SplashActivity)
        assertTrue(Stand.runUntil { shadowOf(again).peekNextStartedActivity() != null })
        val main = Stand.next(again)
        assertTrue(main is MainActivity)
        assertTrue(Stand.runUntil { Stand.texts(main.window.decorView).contains("پیشنهاد ویژه") })
        assertTrue(poster(main, 2).isVisible) // the popup reads the lookups the splash loaded
    }

    @Test
    fun offlineRetryWithoutNetworkStaysAndSaysSo() {
        server.stop()
        val offline = Robolectric.buildActivity(InternetLossActivity::class.java, opened(splash())).setup().get()
        // With no active network the retry shows the toast and neither finishes nor starts
        // anything.
        shadowOf(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).setActiveNetworkInfo(null)
        offline.findViewById<View>(R.id.linear_layout_retry).performClick()
        assertEquals("لطفا اینترنت خود را چک کنید و دوباره کلیک کنید", ShadowToast.getTextOfLatestToast())
        assertFalse(offline.isFinishing)
        assertNull(shadowOf(offline).nextStartedActivity)
    }

    @Test
    fun unauthorizedAnswerDropsTokenAndOpensLogin() {
        // signIn leaves a token stored; a 401 on the first home page request must remove it, open
        // login and toast the server's message.
        Stand.signIn(server)
        server.failNext("/v3/pages/1", 401, "نشست منقضی شده")
        val main = Stand.launch()
        assertNull(Hawk.get("TOKEN"))
        assertEquals(LoginActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        assertEquals("نشست منقضی شده", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun code530IsSilentAndKeepsTheToken() {
        Stand.signIn(server)
        // A 530 answer must cause no toast and no navigation, and the token stays.
        server.failNext("/v3/pages/1", 530, "silent")
        val main = Stand.launch()
        assertNotNull(Hawk.get("TOKEN"))
        assertNull(shadowOf(main).nextStartedActivity)
        assertNull(ShadowToast.getTextOfLatestToast())
    }
}
