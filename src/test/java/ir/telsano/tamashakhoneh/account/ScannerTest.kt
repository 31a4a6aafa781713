/*
 * Tests TV sign-in through the scanner screen. Each test signs in and sets the camera frames with
 * Account.camera, either before opening ScannerActivity or while it runs. Results are read from
 * toasts, the frame colour, whether the screen finishes, and how many sessions the server lists
 * with platform 3. Camera permission is granted before each test, and the frame provider is reset
 * to null afterwards.
 */
package ir.telsano.tamashakhoneh.account

import android.Manifest
import android.app.Activity
import androidx.core.content.ContextCompat
import com.orhanobut.hawk.Hawk
import ir.telsano.tamashakhoneh.R
import ir.telsano.tamashakhoneh.Stand
import ir.telsano.tamashakhoneh.ui.scanner.ScannerActivity
import ir.telsano.tamashakhoneh.utils.codescanner.CodeScanner
import ir.telsano.tamashakhoneh.utils.codescanner.CodeScannerView
import org.junit.After
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** TV login: the stand-in camera shows a QR code; the app's scanner decodes it with zxing and sends it. */
@RunWith(RobolectricTestRunner::class)
class ScannerTest {
    private val server = Stand.server()

    @Before
    fun camera() = shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)

    @After
    fun stop() {
        // The frame provider is set through a static call on CodeScanner, so it is cleared here to
        // keep one test's camera out of the next test.
        CodeScanner.setFrameProvider(null)
        server.stop()
    }

    /**
     * Counts the server's sessions whose platform field is 3. Every successful scan in these tests
     * raises the count to 2.
     */
    private fun tvSessions() = Stand.api(server, "GET", "v3/user/sessions").asJsonObject.getAsJsonArray("data").count { it.asJsonObject.get("platform").asInt == 3 }

    private fun scanner(main: Activity) = Account.drawer(main, "ورود به تلویزیون").also { assertTrue(it is ScannerActivity) }

    @Test
    fun theTvsCodeSignsTheTvIn() {
        val main = Account.main(server)
        Account.camera("TV-482913")
        val s = scanner(main)
        assertTrue(Stand.runUntil { s.isFinishing })
        assertEquals("با موفقیت انجام شد", ShadowToast.getTextOfLatestToast())
        assertEquals(2, tvSessions())
    }

    @Test
    fun anUnknownCodeMarksTheFrameAndTheScannerGoesOn() {
        val main = Account.main(server)
        Account.camera("TV-000000")
        val s = scanner(main)
        val frame = s.findViewById<CodeScannerView>(R.id.scanner_view)
        assertTrue(Stand.runUntil { frame.frameColor == ContextCompat.getColor(s, R.color.red_default) })
        assertFalse(s.isFinishing)
        // Changing the camera while the screen is still open shows that the scanner keeps reading
        // frames after a refused code.
        Account.camera("TV-482913")
        assertTrue(Stand.runUntil { s.isFinishing })
        assertEquals(2, tvSessions())
    }

    @Test
    fun signedOutTheAppSaysToSignInAndATapScansAgain() {
        val main = Account.main(server)
        val token = Hawk.get<String>("TOKEN")
        // Replacing the stored token makes the scan's request carry a different token, without
        // signing out inside the app.
        Hawk.put("TOKEN", "revoked")
        Account.camera("TV-482913")
        val s = scanner(main)
        assertTrue(Stand.runUntil { ShadowToast.getTextOfLatestToast() == "لطفا ابتدا وارد شوید" })
        Stand.runUntil(1000) { false }
        assertFalse(s.isFinishing)

        Hawk.put("TOKEN", token)
        // Once the token is restored, a tap on the scanner view starts scanning again, and the
        // same QR frame then completes the sign-in.
        s.findViewById<CodeScannerView>(R.id.scanner_view).performClick()
        assertTrue(Stand.runUntil { s.isFinishing })
        assertEquals(2, tvSessions())
    }
}
