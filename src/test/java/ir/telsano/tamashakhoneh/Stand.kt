package ir.telsano.tamashakhoneh

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import com.orhanobut.hawk.Hawk
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration

/** Test helpers: the stand-in server behind the app's settings, the main looper, and the screens the app opens. */
object Stand {
    fun server(): StubServer = StubServer.start(0).also {
        System.setProperty("tamashakhoneh.api.url", it.baseUrl())
        System.setProperty("tamashakhoneh.assets.url", it.baseUrl() + "assets/")
    }

    /** Signs [mobile] in at the server by SMS code, as a returning user whose token the app keeps (Hawk "TOKEN"). */
    fun signIn(server: StubServer, mobile: String = "09120000000") {
        fun post(path: String, body: String): HttpURLConnection =
            (URL(server.baseUrl() + path).openConnection() as HttpURLConnection).apply {
                requestMethod = "POST"
                doOutput = true
                setRequestProperty("Content-Type", "application/json")
                outputStream.use { it.write(body.toByteArray()) }
                check(responseCode == 200)
            }
        post("v3/auth/otp", """{"mobile":"$mobile"}""")
        val token = post("v3/auth/otp/code", """{"mobile":"$mobile","code":"${server.lastCode(mobile)}"}""").getHeaderField("x-auth-token")
        Hawk.put("TOKEN", token)
    }

    /** What the server answers the signed-in user (the token the app keeps) for [method] [path]. */
    fun api(server: StubServer, method: String, path: String, body: String? = null): JsonElement {
        val c = URL(server.baseUrl() + path).openConnection() as HttpURLConnection
        c.requestMethod = method
        Hawk.get<String>("TOKEN")?.let { c.setRequestProperty("x-auth-token", it) }
        if (body != null) {
            c.doOutput = true
            c.setRequestProperty("Content-Type", "application/json")
            c.outputStream.use { it.write(body.toByteArray()) }
        }
        return JsonParser.parseString((if (c.responseCode < 400) c.inputStream else c.errorStream).reader().readText())
    }

    /** The app from its launcher: the splash, then the main screen it opens, settled. */
    fun launch(): Activity {
        val app = RuntimeEnvironment.getApplication()
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val splash = Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent).setup().get()
        check(runUntil { shadowOf(splash).peekNextStartedActivity() != null }) { "the splash opened nothing" }
        return next(splash).also { runUntil(2000) { false } }
    }

    /** Runs the main looper (its clock 50 ms a step) while the server answers, until [done] or [timeoutMs] real time. */
    fun runUntil(timeoutMs: Long = 15_000, done: () -> Boolean): Boolean {
        val deadline = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < deadline) {
            if (done()) return true
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(5)
        }
        return done()
    }

    /** The activity that [from] started last, created and resumed as the system would. */
    fun next(from: Activity): Activity {
        val intent = shadowOf(from).nextStartedActivity ?: error("${from.javaClass.simpleName} started nothing")
        val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    /** Visible texts under [root], in layout order. */
    fun texts(root: View): List<String> {
        val out = ArrayList<String>()
        fun walk(v: View) {
            if (v.visibility != View.VISIBLE) return
            if (v is TextView && v.text.isNotEmpty()) out.add(v.text.toString())
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        return out
    }

    /** A finger's tap at the centre of [v], dispatched to its window's root: whatever lies on top there takes it. */
    fun tap(v: View) {
        check(v.isShown && v.width > 0 && v.height > 0) { "$v can't be seen (${v.width}x${v.height})" }
        val at = IntArray(2).also { v.getLocationInWindow(it) }
        val x = at[0] + v.width / 2f
        val y = at[1] + v.height / 2f
        val t = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
            v.rootView.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), action, x, y, 0))
        runUntil(300) { false }
    }

    fun snapshot(activity: Activity, name: String): File = snapshot(activity.window.decorView, name)

    /** A picture of [root] (an activity's or a dialog's window) in target/screenshots. */
    fun snapshot(root: View, name: String): File {
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val dir = File("target/screenshots").apply { mkdirs() }
        return File(dir, "$name.png").also { f -> f.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) } }
    }
}
