package ir.telsano.tamashakhoneh.account

import android.app.Activity
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import ir.telsano.tamashakhoneh.R
import ir.telsano.tamashakhoneh.Stand
import ir.telsano.tamashakhoneh.utils.codescanner.CodeScanner
import ir.telsano.tamashakhoneh.utils.codescanner.FrameProvider
import stubserver.StubServer

/** The account area's test helpers: the signed-in app from its launcher, its drawer, the server's view, a camera. */
object Account {
    fun main(server: StubServer): Activity {
        Stand.signIn(server)
        return Stand.launch()
    }

    /** Opens the drawer of [main], taps the row titled [title] and returns the screen it opens. */
    fun drawer(main: Activity, title: String): Activity {
        main.findViewById<View>(R.id.rel_menu).performClick()
        val list = main.findViewById<RecyclerView>(R.id.recycler_drawer)
        (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.txt_title).text == title }.performClick()
        return Stand.next(main)
    }

    fun text(a: Activity, id: Int): String = a.findViewById<TextView>(id).text.toString()

    fun texts(a: Activity): List<String> = Stand.texts(a.window.decorView)

    /** The fragment shown in [a]'s nav host. */
    fun shown(a: Activity): Fragment = (a as FragmentActivity).supportFragmentManager
        .findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment!!

    fun row(list: RecyclerView, position: Int): View {
        list.scrollToPosition(position)
        Stand.runUntil(1000) { list.findViewHolderForAdapterPosition(position) != null }
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** A finger dragged up over [v]. */
    fun drag(v: View) {
        val t = SystemClock.uptimeMillis()
        for ((action, y) in listOf(MotionEvent.ACTION_DOWN to 400f, MotionEvent.ACTION_MOVE to 300f, MotionEvent.ACTION_MOVE to 100f, MotionEvent.ACTION_UP to 100f))
            v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 50f, y, 0))
    }

    fun user(server: StubServer): JsonObject = Stand.api(server, "GET", "v3/user").asJsonObject.getAsJsonObject("data")

    /** The stand-in camera: every frame shows a QR code of [text]; null shows nothing readable. */
    fun camera(text: String?) {
        val size = 200
        val matrix = text?.let { QRCodeWriter().encode(it, BarcodeFormat.QR_CODE, size, size) }
        val frame = matrix?.let { m -> ByteArray(size * size) { i -> if (m.get(i % size, i / size)) 0 else -1 } }
        CodeScanner.setFrameProvider(object : FrameProvider {
            override fun nextFrame() = frame
            override fun getFrameWidth() = size
            override fun getFrameHeight() = size
        })
    }
}
