/*
 * Wraps the comment endpoints of ApiService as suspend functions: listing, liking, posting,
 * replying to and deleting comments. Every method takes the same path: make an empty
 * MutableLiveData, move to Dispatchers.IO, build the ApiService from the shared Retrofit, suspend
 * on await() for a DefaultResult, then switch to Dispatchers.Main to store it. Only the injected
 * Retrofit is shared, and each call returns its own new LiveData.
 */
package ir.telsano.tamashakhoneh.repository

import androidx.lifecycle.MutableLiveData
import ir.telsano.tamashakhoneh.api.ApiService
import ir.telsano.tamashakhoneh.response.BaseListResponse
import ir.telsano.tamashakhoneh.response.BaseResponse
import ir.telsano.tamashakhoneh.model2.CommentsResponse
import ir.telsano.tamashakhoneh.utils.network.DefaultResult
import ir.telsano.tamashakhoneh.utils.network.await
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Retrofit

class CommentRepository(private val retrofit: Retrofit) {


    suspend fun getCommentsItem(
        token: String,
        id: Int,
        page: Int, limit: Int
    ): MutableLiveData<DefaultResult<BaseListResponse<CommentsResponse>>> {
        val ld: MutableLiveData<DefaultResult<BaseListResponse<CommentsResponse>>> = MutableLiveData()
        // The block's last expression, ld, becomes the function's return value, so the caller
        // resumes only after both the network call and the main-thread assignment finish.
        return withContext(Dispatchers.IO) {
            val api = retrofit.create(ApiService::class.java)
            // await() suspends this IO coroutine until the call completes; its DefaultResult
            // matches the LiveData's type, so it is stored whole rather than unwrapped.
            val getInfo = api.getComments(token, id, page, limit).await()
            // LiveData.setValue must run on the main thread, hence the switch; the returned ld
            // already holds the result, which a newly attached observer receives at once.
            withContext(Dispatchers.Main) {
                ld.value = getInfo
            }
            ld
        }
    }

    /**
     * Unlike the other methods, this one takes a user id rather than a token, and passes like to
     * likeComment as a string, unchanged.
     */
    suspend fun setLike(
        userId: String,
        commentId: Int,
        like: String
    ): MutableLiveData<DefaultResult<BaseResponse<Any>>> {
        val ld: MutableLiveData<DefaultResult<BaseResponse<Any>>> = MutableLiveData()
        return withContext(Dispatchers.IO) {
            val api = retrofit.create(ApiService::class.java)
            val getInfo = api.likeComment(userId, commentId, like).await()
            withContext(Dispatchers.Main) {
                ld.value = getInfo
            }
            ld
        }
    }

    suspend fun setComment(
        token: String,
        id: Int,
        comment: String
    ): MutableLiveData<DefaultResult<BaseResponse<Any>>> {
        val ld: MutableLiveData<DefaultResult<BaseResponse<Any>>> = MutableLiveData()
        return withContext(Dispatchers.IO) {
            val api = retrofit.create(ApiService::class.java)
            val getInfo = api.postComment(token, id, comment).await()
            withContext(Dispatchers.Main) {
                ld.value = getInfo
            }
            ld
        }
    }

    /**
     * Unlike getCommentsItem, this takes no page or limit and fetches the replies of a single
     * comment.
     */
    suspend fun getReplyComment(
        token: String,
        commentId: Int
    ): MutableLiveData<DefaultResult<BaseListResponse<CommentsResponse>>> {
        val ld: MutableLiveData<DefaultResult<BaseListResponse<CommentsResponse>>> = MutableLiveData()
        return withContext(Dispatchers.IO) {
            val api = retrofit.create(ApiService::class.java)
            val getInfo = api.getCommentReplies(token, commentId).await()
            withContext(Dispatchers.Main) {
                ld.value = getInfo
            }
            ld
        }
    }

    suspend fun setReplyComment(
        token: String,
        commentId: Int, comment: String
    ): MutableLiveData<DefaultResult<BaseResponse<Any>>> {
        val ld: MutableLiveData<DefaultResult<BaseResponse<Any>>> = MutableLiveData()
        return withContext(Dispatchers.IO) {
            val api = retrofit.create(ApiService::class.java)
            val getInfo = api.replyToComment(token, commentId, comment).await()
            withContext(Dispatchers.Main) {
                ld.value = getInfo
            }
            ld
        }
    }

    suspend fun deleteComment(
        token: String,
        commentId: Int
    ): MutableLiveData<DefaultResult<BaseResponse<Any>>> {
        val ld: MutableLiveData<DefaultResult<BaseResponse<Any>>> = MutableLiveData()
        return withContext(Dispatchers.IO) {
            val api = retrofit.create(ApiService::class.java)
            val getInfo = api.deleteComment(token, commentId).await()
            withContext(Dispatchers.Main) {
                ld.value = getInfo
            }
            ld
        }
    }

}
