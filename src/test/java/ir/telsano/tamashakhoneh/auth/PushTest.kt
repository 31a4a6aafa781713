/*
 * Delivers push messages the way the platform does. deliver() builds a messaging-event intent for
 * the app's package, resolves the single service that the manifest registers for it, and runs that
 * service with the intent. The tests then read the notifications posted to the notification
 * manager and follow a notification's tap into MainActivity and on to the linked screen.
 */
package ir.telsano.tamashakhoneh.auth

import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.widget.FrameLayout
import ir.telsano.tamashakhoneh.Stand
import ir.telsano.tamashakhoneh.ui.main.MainActivity
import ir.telsano.tamashakhoneh.ui.movieDetails.MovieDetailActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A push message delivered to the messaging service the manifest registers. */
@RunWith(RobolectricTestRunner::class)
class PushTest {
    private val server = Stand.server()
    private val app = RuntimeEnvironment.getApplication()
    /**
     * This is a getter, so each read returns the notifications posted up to that point.
     */
    private val notifications get() = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications

    @After
    fun stop() = server.stop()

    private fun deliver(vararg data: Pair<String, String>) {
        val intent = Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.packageName)
        data.forEach { (k, v) -> intent.putExtra(k, v) }
        val services = app.packageManager.queryIntentServices(intent, 0)
        // Exactly one service must handle the messaging action. Its class is loaded by name, so
        // the test does not depend on which class that is.
        assertEquals(1, services.size)
        val cls = Class.forName(services[0].serviceInfo.name).asSubclass(Service::class.java)
        Robolectric.buildService(cls, intent).create().startCommand(0, 1)
    }

    @Test
    fun messageShowsNotificationWhoseTapOpensMainThatFollowsTheLink() {
        deliver("notification" to """{"title":"فیلم تازه","body":"همین حالا ببینید","link":"https://streaming.example/movies/3"}""")
        val note = notifications.single()
        // The notification's content view is inflated into a throwaway parent so that its title
        // and body can be read.
        assertEquals(listOf("فیلم تازه", "همین حالا ببینید"), Stand.texts(note.contentView.apply(app, FrameLayout(app))))
        note.contentIntent.send()
        val tap = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, tap.component!!.className)
        val main = Robolectric.buildActivity(MainActivity::class.java, tap).setup().get()
        // MainActivity follows the link as soon as it starts; the expected movie id matches the
        // link's last path segment.
        val follow = shadowOf(main).nextStartedActivity
        assertEquals(MovieDetailActivity::class.java.name, follow.component!!.className)
        assertEquals(3, follow.getIntExtra("movieId", 0))
    }

    @Test
    fun messageWithoutTitleOrWithoutPayloadShowsNothing() {
        deliver("notification" to """{"body":"بدون عنوان"}""")
        deliver("other" to "x")
        // Covers a payload without a title, an unrelated key, and no extras at all. None of them
        // may post a notification.
        deliver()
        assertTrue(notifications.isEmpty())
    }
}
