/*
 * Requests one page of comments through the view model and hands each result to a CommentsObserver
 * for that page.
 */
package ir.telsano.tamashakhoneh.ui.comment

import androidx.lifecycle.ViewModelProvider

suspend fun CommentActivity.loadCommentsTask(type: String, id: Int, page: Int, limits: Int) {
    ViewModelProvider(this, viewModelFactory).get(CommentViewModel::class.java).loadComments(type, id, page, limits)
        .observe(this, CommentsObserver(this, page))
}
