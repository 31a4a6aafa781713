/*
 * Applies the result of one comments-page request to its CommentActivity. On success with a true
 * status, page 1 replaces the activity's list, sets up the header and recycler view, and stores
 * the data in Hawk under "COMMENT". A later page appends its items to that list and moves
 * pagelimit forward by 10. Error and exception results hide the progress bar, dismiss the loading
 * dialog and log the message.
 */
package ir.telsano.tamashakhoneh.ui.comment

import android.view.View
import androidx.lifecycle.Observer
import com.orhanobut.hawk.Hawk
import ir.telsano.tamashakhoneh.model2.CommentsResponse
import ir.telsano.tamashakhoneh.response.BaseListResponse
import ir.telsano.tamashakhoneh.utils.AppUtils
import ir.telsano.tamashakhoneh.utils.network.DefaultResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

class CommentsObserver(
    private val activity: CommentActivity,
    private val page: Int
) : Observer<DefaultResult<BaseListResponse<CommentsResponse>>> {

    override fun onChanged(result: DefaultResult<BaseListResponse<CommentsResponse>>) {
        handleCommentsResult(result)
    }

    private fun handleCommentsResult(result: DefaultResult<BaseListResponse<CommentsResponse>>) {
        when (result) {
            is DefaultResult.Ok -> {
                // pageIndex goes up on every Ok result before status is checked, so a response
                // with a false status still moves to the next page.
                activity.pageIndex++
                CoroutineScope(Dispatchers.Main).launch {
                    with(result.body) {
                        if (status) {
                            // page is the value given when the observer was built, so each
                            // request's result is applied either as a fresh first page or as an
                            // appended one.
                            if (page == 1) {
                                activity.commentsResponse.clear()
                                activity.binding.progressBar.visibility = View.INVISIBLE
                                activity.commentsResponse = data as MutableList<CommentsResponse>
                                activity.updateHeader(activity.commentsResponse)
                                activity.setupRecyclerView(activity.commentsResponse)
                                // The raw first-page data is stored under the key "COMMENT";
                                // appended pages are not stored.
                                Hawk.put("COMMENT", this.data)
                            } else {
                                // A null data list throws here, while an empty one only hides the
                                // progress bar and leaves pagelimit and itemIsLoading unchanged.
                                if (data?.isNotEmpty()!!) {
                                    activity.newCommentItems = data as MutableList<CommentsResponse>
                                    activity.commentsResponse.addAll(activity.newCommentItems)
                                    activity.binding.progressBar.visibility = View.INVISIBLE
                                    activity.commentAdapter.notifyItemRangeChanged(
                                        activity.pagelimit,
                                        10
                                    )
                                    activity.commentAdapter.submitList(activity.commentsResponse)
                                    activity.commentAdapter.notifyDataSetChanged()
                                    activity.pagelimit += 10
                                    // itemIsLoading is set back to true only after new items have
                                    // been appended.
                                    activity.itemIsLoading = true
                                } else {
                                    activity.binding.progressBar.visibility = View.INVISIBLE
                                }
                            }
                        }
                    }
                }
            }
            is DefaultResult.Error -> {
                // Neither failure branch changes pageIndex, so the same page can be requested
                // again.
                activity.binding.progressBar.visibility = View.INVISIBLE
                AppUtils.dismissLoadingDialog(activity)
                Timber.d("getting Error:")
                Timber.d("${activity.TAG} onCreate: Some Problem has been happen, ${result.response.message()}")
            }
            is DefaultResult.ExceptionResult -> {
                AppUtils.dismissLoadingDialog(activity)
                activity.binding.progressBar.visibility = View.INVISIBLE
                Timber.d("getting Exception:")
                Timber.d("${activity.TAG} onCreate: Some Problem has been happen, ${result.exception.message}")
            }
        }
    }
}
