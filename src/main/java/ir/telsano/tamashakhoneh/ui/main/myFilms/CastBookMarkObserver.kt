/*
 * Takes each paged cast-bookmark result and applies it to the fragment held by a
 * CastBookMarkLoader. onChanged forwards to handleResult. On success, handleResult advances the
 * fragment's pageIndex. Then, on the main dispatcher, it replaces itemCastList with the first page
 * and shows it, or appends later non-empty pages and publishes the merged list through
 * listAllItemsLiveDataCasts. Error responses and exceptions hide the progress bar, dismiss the
 * loading dialog and are reported through AppUtils, with the same steps as BookMarkObserver but on
 * the fragment's cast fields.
 */
package ir.telsano.tamashakhoneh.ui.main.myFilms

import android.view.View
import android.widget.Toast
import androidx.lifecycle.Observer
import ir.telsano.tamashakhoneh.response.BaseListResponse
import ir.telsano.tamashakhoneh.model2.bookmark.CastBookMark
import ir.telsano.tamashakhoneh.model2.Cast
import ir.telsano.tamashakhoneh.utils.AppUtils
import ir.telsano.tamashakhoneh.utils.network.DefaultResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Bound to one loader, whose fragment and page decide where each result lands.
 */
internal class CastBookMarkObserver(private val loader: CastBookMarkLoader) : Observer<DefaultResult<out BaseListResponse<CastBookMark>>> {

    override fun onChanged(result: DefaultResult<out BaseListResponse<CastBookMark>>) {
        loader.handleResult(result)
    }

    /**
     * As an extension on CastBookMarkLoader, fragment and page come from the loader; inside
     * with(result.body), status, data and message are looked up on the body first.
     */
    private fun CastBookMarkLoader.handleResult(result: DefaultResult<out BaseListResponse<CastBookMark>>) {
        when (result) {
            is DefaultResult.Ok -> {
                with(fragment) {
                    // Incremented for every Ok result, even when the body's status is false.
                    pageIndex++
                }
                CoroutineScope(Dispatchers.Main).launch {
                    with(result.body) {
                        if (status) {
                            // Example: a first page of 8 casts becomes itemCastList; a second page
                            // of 4 is appended, giving 12.
                            if (page == 1) {
                                with(fragment) {
                                    // The first page replaces the cast list and is shown directly
                                    // rather than through listAllItemsLiveDataCasts.
                                    itemCastList = data as MutableList<Cast>
                                    showCastList(itemCastList)
                                    binding.progressBar.visibility = View.INVISIBLE
                                }
                            } else {
                                // Later pages are appended to the cast list
                                if (data?.isNotEmpty()!!) {
                                    with(fragment) {
                                        itemCastList.addAll(data!!)
                                        binding.progressBar.visibility = View.INVISIBLE
                                        // Publishing the whole itemCastList hands observers every
                                        // cast loaded so far, not just this page.
                                        listAllItemsLiveDataCasts.value = itemCastList
                                        movieIsLoading = true
                                    }
                                } else {


                                    // An empty later page keeps the cast list as it is and only
                                    // hides the progress bar.
                                    with(fragment) {
                                        binding.progressBar.visibility = View.INVISIBLE
                                    }
                                }
                            }
                        } else {
                            // A false status shows the body's message as a short toast with the
                            // fragment's context.
                            with(fragment) {
                                binding.progressBar.visibility = View.INVISIBLE
                                Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
                            }
                        }
                    }
                }
            }
            is DefaultResult.Error -> {
                // Runs directly in the observer callback, before any launched error handling.
                with(fragment) {
                    binding.progressBar.visibility = View.INVISIBLE
                    AppUtils.dismissLoadingDialog(requireActivity())
                }
                // When code() is 401 this branch only hides the progress bar and the loading dialog;
                // no error message is shown.
                if (result.response.code() != 401)
                    CoroutineScope(Dispatchers.Main).launch {
                        AppUtils.handleError(
                            result.response.code(),
                            result.bodyError.message.toString(),
                            fragment.requireActivity()
                        )
                    }
            }
            is DefaultResult.ExceptionResult -> {
                with(fragment) {
                    binding.progressBar.visibility = View.INVISIBLE
                    AppUtils.dismissLoadingDialog(requireActivity())
                }
                CoroutineScope(Dispatchers.Main).launch {
                    // AppUtils converts the exception into message text, which is shown as a toast
                    // on the main dispatcher.
                    val errorMessage = AppUtils.getErrorMessage(result.exception, fragment.requireActivity())
                    AppUtils.showToast(fragment.requireActivity(), errorMessage.toString())
                }
            }
        }
    }


}
