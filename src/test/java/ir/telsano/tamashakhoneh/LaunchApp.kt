package ir.telsano.tamashakhoneh

import android.app.Activity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The start command (not part of the suite): starts the stand-in server, then the app from its launcher, follows the
 * screens it opens until the main screen has settled, prints its visible texts and writes target/screenshots/home.png.
 *   mvn -B -q test -Dtest=LaunchApp
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class LaunchApp {
    @Test
    fun launch() {
        val server = Stand.server()
        val app = RuntimeEnvironment.getApplication()
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        var activity: Activity = Robolectric.buildActivity(
            Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent
        ).setup().get()
        println("=== started ${activity.javaClass.name}")
        while (true) {
            Stand.runUntil((System.getProperty("launch.waitMs") ?: "15000").toLong()) { shadowOf(activity).peekNextStartedActivity() != null }
            if (shadowOf(activity).peekNextStartedActivity() == null) break
            activity = Stand.next(activity)
            println("=== opened ${activity.javaClass.name}")
        }
        Stand.runUntil(3000) { false }
        println("=== ${activity.javaClass.name}: visible texts")
        Stand.texts(activity.window.decorView).forEach { println("  $it") }
        println("=== screenshot: " + Stand.snapshot(activity, "home").absolutePath)
        server.stop()
    }
}
