package ir.telsano.tamashakhoneh.ui.comment

/**
 * Each call attaches a new observer bound to this page number.
 */
suspend fun CommentActivity.loadCommentsTask(type: String, id: Int, page: Int, limits: Int) {
    viewModel.loadComments(type, id, page, limits)
        .observe(this, CommentsObserver(this, page))
}
