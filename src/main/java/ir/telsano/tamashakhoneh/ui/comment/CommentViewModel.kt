package ir.telsano.tamashakhoneh.ui.comment

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import ir.telsano.tamashakhoneh.model2.CommentsResponse
import ir.telsano.tamashakhoneh.repository.CommentRepository
import ir.telsano.tamashakhoneh.response.BaseListResponse
import ir.telsano.tamashakhoneh.response.BaseResponse
import ir.telsano.tamashakhoneh.utils.network.DefaultResult

/**
 * Pass-through to CommentRepository. Every method returns the repository's LiveData directly, and
 * callers observe it with the activity as lifecycle owner.
 */
class CommentViewModel(private val commentRepository: CommentRepository) : ViewModel() {

    /**
     * Method for send comment on service and get info from server
     * @param type String
     * @param id Integer
     * @param answer String
     * @return LiveData<DefaultResult<BaseResponse<Any>>>
     *@see CommentRepository
     */
    suspend fun sendCommentAnswer(
        type: String,
        id: Int,
        answer: String
    ): LiveData<DefaultResult<BaseResponse<Any>>> {
        // Delegates to setComment with the same arguments.
        return commentRepository.setComment(type, id, answer)
    }

    /**
     * Method for load comments on service and get info from server
     * @param type String
     * @param id Integer
     * @param page Integer
     * @param limits Integer
     * @return LiveData<DefaultResult<BaseListResponse<CommentsResponse>>>
     *@see CommentRepository
     */
    suspend fun loadComments(
        type: String,
        id: Int,
        page: Int,
        limits: Int
    ): LiveData<DefaultResult<BaseListResponse<CommentsResponse>>> {
        // page and limits reach the repository as given. CommentsObserver treats page 1 as a fresh
        // list.
        return commentRepository.getCommentsItem(type, id, page, limits)
    }

    /**
     * Method for fetch state comment on service and get info from server
     * @param type String
     * @param id Integer
     * @return LiveData<DefaultResult<BaseResponse<Any>>>
     *@see CommentRepository
     */
    suspend fun fetchCommentState(
        type: String,
        id: Int
    ): LiveData<DefaultResult<BaseResponse<Any>>> {
        // Delegates to deleteComment with the same type and id.
        return commentRepository.deleteComment(type, id)
    }

    /**
     * Method for load comment details on service and get info from server
     * @param type String
     * @param id Integer
     * @return LiveData<DefaultResult<BaseListResponse<CommentsResponse>>>
     *@see CommentRepository
     */
    suspend fun loadCommentDetails(
        type: String,
        id: Int
    ): LiveData<DefaultResult<BaseListResponse<CommentsResponse>>> {
        // Delegates to getReplyComment.
        return commentRepository.getReplyComment(type, id)
    }

    /**
     * Method for update comment answers on service and get info from server
     * @param type String
     * @param id Integer
     * @param answer String
     * @return LiveData<DefaultResult<BaseResponse<Any>>>
     *@see CommentRepository
     */
    suspend fun updateCommentAnswer(
        type: String,
        id: Int,
        answer: String
    ): LiveData<DefaultResult<BaseResponse<Any>>> {
        // Delegates to setLike, passing answer as the third argument.
        return commentRepository.setLike(type, id, answer)
    }

    /**
     * Method for reply comment on service and get info from server
     * @param type String
     * @param id Integer
     * @param answer String
     * @return LiveData<DefaultResult<BaseResponse<Any>>>
     *@see CommentRepository
     * @see replyCommentTask Tasks
     */
    suspend fun sendReply(
        type: String,
        id: Int,
        answer: String
    ): LiveData<DefaultResult<BaseResponse<Any>>> {
        // Used by replyCommentTask, whose observer reloads the replies for id on any outcome.
        return commentRepository.setReplyComment(type, id, answer)
    }
}
