package ir.telsano.tamashakhoneh.ui.comment

import androidx.lifecycle.ViewModelProvider

/**
 * Sends a reply for the comment through the view model and observes the result
 * @param id Integer
 * @param type String
 * @param answer String
 *
 * @see loadRepliesByIdOf
 */
suspend fun CommentActivity.replyCommentTask(type: String, id: Int, answer: String) {
    // Each call attaches a new ReplyObserver bound to this comment id.
    ViewModelProvider(this, viewModelFactory).get(CommentViewModel::class.java).sendReply(type, id, answer)
        .observe(this, ReplyObserver(this, id))
}
