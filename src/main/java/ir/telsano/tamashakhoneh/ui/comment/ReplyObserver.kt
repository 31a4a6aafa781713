/*
 * Handles the result of sending a reply to comment id. On success it sets stateComment to true and
 * reloads that comment's replies in a main-thread coroutine. On an error or exception it hides the
 * progress bar, reloads the replies and logs the message.
 */
package ir.telsano.tamashakhoneh.ui.comment

import android.view.View
import androidx.lifecycle.Observer
import ir.telsano.tamashakhoneh.response.BaseResponse
import ir.telsano.tamashakhoneh.utils.network.DefaultResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

class ReplyObserver(private val activity: CommentActivity,
                    private val id: Int) : Observer<DefaultResult<BaseResponse<Any>>> {
    override fun onChanged(result: DefaultResult<BaseResponse<Any>>) {
        handleReplyResult(result)
    }

    private fun handleReplyResult(result: DefaultResult<BaseResponse<Any>>) {
        when (result) {
            is DefaultResult.Ok -> {
                CoroutineScope(Dispatchers.Main).launch {
                    // stateComment is set before the reload starts and only on success; failures
                    // leave it unchanged.
                    activity.stateComment = true
                    activity.loadRepliesById(id)
                }
            }
            is DefaultResult.Error -> {
                activity.binding.progressBar.visibility = View.INVISIBLE
                // Failures reload the replies as well, so the reply list is refreshed whatever the
                // result.
                activity.loadRepliesById(id)
                Timber.d("getting Error:")
                Timber.d("${activity.TAG} onCreate: Some Problem has been happen, ${result.response.message()}")
            }
            is DefaultResult.ExceptionResult -> {
                activity.binding.progressBar.visibility = View.INVISIBLE
                activity.loadRepliesById(id)
                Timber.d("getting Exception:")
                Timber.d("${activity.TAG} onCreate: Some Problem has been happen, ${result.exception.message}")
            }
        }
    }
}
