/*
 * Checks the cold start: the App's launcher intent must resolve to SplashActivity, the splash must
 * then start MainActivity on its own, and the home screen must fill its tabs and grid from a stub
 * server that is started for each test and stopped after it. Each stage waits on a condition
 * through Stand.runUntil rather than sleeping a fixed time.
 */
package ir.telsano.tamashakhoneh

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import ir.telsano.tamashakhoneh.ui.main.MainActivity
import ir.telsano.tamashakhoneh.ui.splash.SplashActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StartTest {
    /**
     * JUnit builds a new instance for each test method, so every test gets its own stub server and
     * no state carries over.
     */
    private val server = Stand.server()

    @After
    fun stop() = server.stop()

    @Test
    fun launcherGoesThroughSplashToHomeWithSeededRows() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is App)
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(SplashActivity::class.java.name, intent.component!!.className)
        val splash: Activity = Robolectric.buildActivity(SplashActivity::class.java, intent).setup().get()
        // The splash starts the next screen by itself; this waits until a start is queued before
        // Stand.next builds that screen.
        assertTrue(Stand.runUntil { shadowOf(splash).peekNextStartedActivity() != null })

        val main = Stand.next(splash)
        assertTrue(main is MainActivity)
        val root = main.window.decorView
        // the tabs are page 1's category rows, the grid holds the first row's items
        assertTrue(Stand.runUntil { Stand.texts(root).containsAll(listOf("پیشنهاد ویژه", "برترین فیلم‌ها")) })
        val grid = main.findViewById<RecyclerView>(R.id.recycler_view_category_list)
        assertTrue(Stand.runUntil { (grid?.adapter?.itemCount ?: 0) > 0 })
    }
}
