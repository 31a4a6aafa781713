/*
 * Exercises the comment screen for a series: posting, replying, liking, unliking, deleting,
 * paging, guest mode and failing requests. openComments walks from the main screen through the
 * series popup and series screen to the comments screen. comments reads the server's list
 * directly, so each UI action is checked against stored state. failNext makes only the next
 * request to a path fail, so a test can confirm that a failed call changes neither the server nor
 * the list.
 */
package ir.telsano.tamashakhoneh.details

import android.app.Activity
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import ir.telsano.tamashakhoneh.R
import ir.telsano.tamashakhoneh.Stand
import android.widget.TextView
import com.orhanobut.hawk.Hawk
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** CommentActivity opened from a series screen's comments button. */
@RunWith(RobolectricTestRunner::class)
class CommentTest {
    private val server = Stand.server()

    @After
    fun stop() = server.stop()

    private fun openComments(series: Int): Activity {
        val main = launch().get()
        click(poster(main, series), R.id.relative_layout_details)
        val det = open(main).get()
        click(det, R.id.txt_view_comment)
        return open(det).get()
    }

    /**
     * Top-level comments as the server stores them, newest at index 0; the limit of 50 covers
     * every list these tests build.
     */
    private fun comments(series: Int) = Stand.api(server, "GET", "v3/comments/series/$series?page=1&limit=50").asJsonObject.getAsJsonArray("data").map { it.asJsonObject }

    /**
     * Fills the input and presses send; after a reply icon is clicked, the same send posts a
     * reply.
     */
    private fun send(a: Activity, text: String) {
        a.findViewById<EditText>(R.id.edt_txt_comment).setText(text)
        click(a, R.id.card_view_send)
    }

    @Test
    fun postReplyLikeUnlikeAndDelete() {
        Stand.signIn(server)
        val a = openComments(50)
        val list = a.findViewById<RecyclerView>(R.id.recycler_view_comment)
        // A signed-in user sees the seeded comment and the send bar.
        assertTrue(Stand.texts(list).contains("فصل دوم کی می‌آید؟"))
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.relative_layout_send).visibility)

        send(a, "نظر تازه")
        // The list grows from the one seeded comment to two.
        assertTrue(Stand.runUntil { list.adapter?.itemCount == 2 })
        assertEquals("نظر تازه", comments(50)[0]["comment"].asString)

        // After the new post, the seeded comment is at row 1 in the list and at index 1 on the
        // server.
        val seeded = row(list, 1)
        click(seeded, R.id.img_view_reply)
        send(a, "پاسخ من")
        assertTrue(Stand.runUntil { Stand.texts(list).contains("پاسخ من") })
        val replies = comments(50)[1].getAsJsonArray("replies")
        assertEquals("پاسخ من", replies[0].asJsonObject["comment"].asString)
        // The server still has two top-level comments, so the reply did not add one.
        assertEquals(2, comments(50).size) // not a new top-level comment

        // The like count changes in the row at once, while the server's your_score and score are
        // polled until the requests land.
        click(row(list, 1), R.id.img_view_like_unselected)
        assertEquals("1", row(list, 1).findViewById<TextView>(R.id.txt_view_like_count).text.toString())
        assertTrue(Stand.runUntil { comments(50)[1]["your_score"].asInt == 1 })
        click(row(list, 1), R.id.img_view_like_selected)
        assertTrue(Stand.runUntil { comments(50)[1]["score"].asInt == 0 })

        assertFalse(row(list, 1).findViewById<View>(R.id.img_view_delete).isShown) // not the user's own
        // Row 0 is the user's own new post; deleting it leaves only the seeded one, on the server
        // and in the adapter.
        Stand.tap(row(list, 0).findViewById(R.id.img_view_delete))
        assertTrue(Stand.runUntil { comments(50).size == 1 })
        assertEquals(1, list.adapter?.itemCount)
    }

    @Test
    fun aFailedReplyCreatesNothingAndLeavesTheList() {
        Stand.signIn(server)
        val a = openComments(50)
        val list = a.findViewById<RecyclerView>(R.id.recycler_view_comment)
        click(row(list, 0), R.id.img_view_reply)
        // Only the next reply request fails.
        server.failNext("/v3/comments/series/replay/", 500, "خطا")
        send(a, "پاسخ گمشده")
        // Waits the full 2 s so that any late reply would show before the checks.
        Stand.runUntil(2000) { false }
        assertEquals(0, comments(50)[0]["total_replies"].asInt)
        assertEquals(1, comments(50).size)
        assertFalse(Stand.texts(list).contains("پاسخ گمشده"))
    }

    @Test
    fun pagesLoadAtTheBottomAndGuestsGetNoSendBar() {
        Stand.signIn(server)
        // Eleven posts plus the one already there make twelve, so the first page of ten leaves two
        // for page two.
        for (n in 1..11) Stand.api(server, "POST", "v3/comments/series/51", """{"comment":"نظر $n"}""")
        // Removing the token after posting opens the screen as a guest.
        Hawk.delete("TOKEN")
        val a = openComments(51)
        assertEquals(View.GONE, a.findViewById<View>(R.id.relative_layout_send).visibility)
        val list = a.findViewById<RecyclerView>(R.id.recycler_view_comment)
        assertEquals(10, list.adapter?.itemCount)
        // Scrolling to the last loaded row and flinging down reaches the bottom, which requests
        // page two.
        list.scrollToPosition(9)
        Stand.runUntil(500) { false }
        list.fling(0, 8000)
        assertTrue(Stand.runUntil { list.adapter?.itemCount == 12 })
        assertFalse(loading(a))
    }

    @Test
    fun aFailedPageClosesTheLoadingDialog() {
        Stand.signIn(server)
        val main = launch().get()
        click(poster(main, 50), R.id.relative_layout_details)
        val det = open(main).get()
        // The first page request fails, so the screen must close its Loading dialog and show an
        // empty list.
        server.failNext("/v3/comments/series/50", 500, "خطا")
        click(det, R.id.txt_view_comment)
        val a = open(det).get()
        assertFalse(loading(a))
        assertEquals(0, a.findViewById<RecyclerView>(R.id.recycler_view_comment).adapter?.itemCount ?: 0)
    }
}
