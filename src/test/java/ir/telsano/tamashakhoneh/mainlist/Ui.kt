package ir.telsano.tamashakhoneh.mainlist

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.orhanobut.hawk.Hawk
import ir.telsano.tamashakhoneh.Stand
import ir.telsano.tamashakhoneh.model2.AuthUserResponse
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer
import java.time.Duration

/** Helpers for the main-list tests: a returning user, clicks, lists and what a screen started. */
object Ui {
    /** A returning user as a login leaves it: the token and the profile the app keeps (USER_INFO). */
    fun signedIn(server: StubServer) {
        Stand.signIn(server)
        Hawk.put("USER_INFO", Gson().fromJson(Stand.api(server, "GET", "v3/user").asJsonObject["data"], AuthUserResponse::class.java))
    }

    /** Draws frames, so that sliding views (the drawer, expandable sections) reach their end state. */
    fun frames(a: Activity) {
        val canvas = Canvas(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888))
        repeat(30) { a.window.decorView.draw(canvas); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)) }
    }

    /** Clicks the view [id] once the screen (or the tab just navigated to) shows it. */
    fun click(a: Activity, id: Int) = until { a.findViewById<View>(id) != null }.let { a.findViewById<View>(id).performClick() }
    fun list(a: Activity, id: Int): RecyclerView = a.findViewById(id)
    fun count(a: Activity, id: Int) = a.findViewById<RecyclerView?>(id)?.adapter?.itemCount ?: 0
    fun item(a: Activity, id: Int, pos: Int): View = list(a, id).let { it.scrollToPosition(pos); Stand.runUntil(300) { false }; it.findViewHolderForAdapterPosition(pos)!!.itemView }
    fun texts(a: Activity, id: Int) = Stand.texts(a.findViewById(id))
    fun until(done: () -> Boolean) = check(Stand.runUntil(done = done)) { "timed out" }
    fun settle() = Stand.runUntil(1500) { false }

    /** Scrolls [id] to its end, as a user does to load the next page, and waits for [count] items. */
    fun scrollUntil(a: Activity, id: Int, count: Int) {
        list(a, id).smoothScrollBy(0, 20000)
        until { count(a, id) == count }
    }

    fun started(a: Activity): Intent? = shadowOf(a).nextStartedActivity
    fun startedName(a: Activity) = started(a)?.component?.shortClassName?.substringAfterLast('.')
    fun toast(): String? = ShadowToast.getTextOfLatestToast()
    fun shown(a: Activity, tag: String) = (a as AppCompatActivity).supportFragmentManager.findFragmentByTag(tag) != null
}
