/*
 * Takes each paged bookmark-list result from a LiveData and applies it to the fragment held by a
 * BookMarkLoader. onChanged passes the result to handleResult. On success, handleResult advances
 * the fragment's pageIndex. Then, on the main dispatcher, it either replaces itemList and shows it
 * (first page) or appends to itemList and publishes the merged list through listAllItemsLiveData
 * (later pages). Error responses and exceptions hide the progress bar, dismiss the loading dialog
 * and report through AppUtils, so the fragment's itemList is the state that successive pages build
 * up.
 */
package ir.telsano.tamashakhoneh.ui.main.myFilms

import android.view.View
import androidx.lifecycle.Observer
import ir.telsano.tamashakhoneh.data.model.Item
import ir.telsano.tamashakhoneh.response.BaseListResponse
import ir.telsano.tamashakhoneh.utils.AppUtils
import ir.telsano.tamashakhoneh.utils.network.DefaultResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import android.widget.Toast

/**
 * Each observer holds a single loader, so every result it receives is applied to that loader's
 * fragment.
 */
class BookMarkObserver(private val loader: BookMarkLoader) : Observer<DefaultResult<out BaseListResponse<Item>>> {

    override fun onChanged(result: DefaultResult<out BaseListResponse<Item>>) {
        loader.handleResult(result)
    }

    /**
     * Written as an extension on BookMarkLoader so fragment and page need no prefix; inside
     * with(result.body), names such as status, data and message are looked up on the body first.
     */
    private fun BookMarkLoader.handleResult(result: DefaultResult<out BaseListResponse<Item>>) {
        when (result) {
            is DefaultResult.Ok -> {
                with(fragment) {
                    // pageIndex moves forward on every Ok result, before status is checked, so a
                    // response with a false status still advances it.
                    pageIndex++
                }
                CoroutineScope(Dispatchers.Main).launch {
                    with(result.body) {
                        if (status) {
                            // Example: a first page of 10 items becomes the whole itemList; a
                            // following page of 5 items is appended, giving 15.
                            if (page == 1) {
                                with(fragment) {
                                    // The first page replaces any earlier list and is shown
                                    // directly, not through listAllItemsLiveData.
                                    itemList = data as MutableList<Item>
                                    showItemList(itemList)
                                    binding.progressBar.visibility = View.INVISIBLE
                                }
                            } else {
                                if (data?.isNotEmpty()!!) {
                                    with(fragment) {
                                        newList = data as MutableList<Item>
                                        itemList.addAll(data!!)
                                        binding.progressBar.visibility = View.INVISIBLE
                                        // Only later pages publish the merged list, so observers
                                        // of listAllItemsLiveData get every item loaded so far,
                                        // not just the new page.
                                        listAllItemsLiveData.value = itemList
                                        movieIsLoading = true
                                    }
                                } else {


                                    // An empty later page leaves itemList unchanged; only the
                                    // progress bar is hidden.
                                    with(fragment) {
                                        binding.progressBar.visibility = View.INVISIBLE
                                    }
                                }
                            }
                        } else {
                            // A false status shows the body's message as a short toast using the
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
                // These calls run straight in the observer callback, before the launched error
                // handling.
                with(fragment) {
                    binding.progressBar.visibility = View.INVISIBLE
                    AppUtils.dismissLoadingDialog(requireActivity())
                }
                // Results where code() is 401 skip handleError; only the progress bar and loading
                // dialog are dismissed.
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
                    // The exception is turned into message text by AppUtils and shown as a toast
                    // on the main dispatcher.
                    val errorMessage = AppUtils.getErrorMessage(result.exception, fragment.requireActivity())
                    AppUtils.showToast(fragment.requireActivity(), errorMessage.toString())
                }
            }
        }
    }


}
