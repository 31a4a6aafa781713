/*
 * Test helpers that drive the app under Robolectric. started consumes an activity's next started
 * intent, and open builds the class that intent names, so calls must follow the order in which the
 * app starts screens. Rows, dialogs and popups are found by polling with Stand.runUntil, and a
 * predicate that never holds turns it into a fixed pause. Clicks go through check so an unhandled
 * click fails the test, and ids reads a list from the stub server's JSON.
 */
package ir.telsano.tamashakhoneh.details

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import ir.telsano.tamashakhoneh.R
import ir.telsano.tamashakhoneh.Stand
import ir.telsano.tamashakhoneh.ui.main.home.MovieAdapter
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import stubserver.StubServer

// Helpers of the details tests: the app from its launcher (main screen's controller kept), rows, dialogs, the server's state.

fun launch(): ActivityController<out Activity> {
    val app = RuntimeEnvironment.getApplication()
    val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
    // The launcher activity is set up and open follows what it starts, so the controller returned
    // is for the next screen.
    return open(Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent).setup().get())
}

/** Back from the browser: the screen stops and starts again. */
fun comeBack(c: ActivityController<out Activity>) {
    // Takes the screen through stop and restart so its start and resume code runs again, then
    // pauses for any requests that causes.
    c.pause().stop().restart().resume()
    Stand.runUntil(2500) { false }
}

fun poster(main: Activity, id: Int): DialogFragment {
    val grid = main.findViewById<RecyclerView>(R.id.recycler_view_category_list)
    val items = { (grid.adapter as? MovieAdapter)?.currentList.orEmpty() }
    // Waits for the first tab's items before checking whether id is among them.
    check(Stand.runUntil { items().isNotEmpty() })
    if (items().none { it.id == id }) row(main.findViewById(R.id.recycler_view_category_Title), 1).performClick() // the next tab
    check(Stand.runUntil { items().any { it.id == id } })
    row(grid, items().indexOfFirst { it.id == id }).performClick()
    Stand.runUntil(2500) { false }
    // The popup is the last DialogFragment not tagged Loading, since the loading dialog shares the
    // fragment manager.
    return (main as AppCompatActivity).supportFragmentManager.fragments.last { it is DialogFragment && it.tag != "Loading" } as DialogFragment
}

fun row(rv: RecyclerView, pos: Int): View {
    // Scrolling first lets RecyclerView bind the row, because findViewHolderForAdapterPosition
    // gives null for rows that are not laid out.
    rv.scrollToPosition(pos)
    check(Stand.runUntil { rv.findViewHolderForAdapterPosition(pos) != null }) { "no row $pos" }
    return rv.findViewHolderForAdapterPosition(pos)!!.itemView
}

/**
 * check fails the test when performClick returns false, that is, when no click listener ran.
 */
fun click(root: View, id: Int) = check(root.findViewById<View>(id).performClick())
fun click(a: Activity, id: Int) = click(a.window.decorView, id)
fun click(f: androidx.fragment.app.Fragment, id: Int) = click(f.requireView(), id)

/** A finger's tap on [id] under [root], scrolled on screen first as a user would. */
fun tap(root: View, id: Int) = root.findViewById<View>(id).let { v ->
    v.requestRectangleOnScreen(android.graphics.Rect(0, 0, v.width, v.height), true)
    // Lets the scroll settle before the touch is sent.
    Stand.runUntil(300) { false }
    Stand.tap(v)
}
fun tap(a: Activity, id: Int) = tap(a.window.decorView, id)
fun tap(f: androidx.fragment.app.Fragment, id: Int) = tap(f.requireView(), id)

fun opened(a: Activity): String = started(a).component!!.className

fun started(a: Activity): Intent {
    // Fails with the activity's name if nothing is started in time; otherwise the intent is
    // consumed, so the next call sees the following start.
    check(Stand.runUntil { shadowOf(a).peekNextStartedActivity() != null }) { "${a.javaClass.simpleName} started nothing" }
    return shadowOf(a).nextStartedActivity
}

fun open(from: Activity): ActivityController<out Activity> {
    val intent = started(from)
    // The intent is passed on so its extras and data reach the new activity, and the pause gives
    // its first requests time to finish.
    return Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent).setup()
        .also { Stand.runUntil(2500) { false } }
}

fun loading(a: Activity) = (a as AppCompatActivity).supportFragmentManager.findFragmentByTag("Loading") != null

fun confirm(): List<String> {
    // Waits up to 3 s for a showing dialog, keeps its texts, then presses btn_positive.
    check(Stand.runUntil(3000) { ShadowDialog.getLatestDialog()?.isShowing == true })
    val d = ShadowDialog.getLatestDialog() as AlertDialog
    return Stand.texts(d.window!!.decorView).also { d.findViewById<View>(R.id.btn_positive).performClick() }
}

/**
 * Ids from the data array of a server list, for checking stored state.
 */
fun ids(server: StubServer, path: String) = Stand.api(server, "GET", path).asJsonObject.getAsJsonArray("data").map { it.asJsonObject["id"].asInt }
