package ir.telsano.tamashakhoneh.ui.main.myFilms

import android.view.View
import android.widget.Toast
import androidx.lifecycle.Observer
import ir.telsano.tamashakhoneh.response.BaseListResponse
import ir.telsano.tamashakhoneh.model2.bookmark.CastBookMark
import ir.telsano.tamashakhoneh.models.response.Cast
import ir.telsano.tamashakhoneh.models.response.Item
import ir.telsano.tamashakhoneh.utils.AppUtils
import ir.telsano.tamashakhoneh.utils.network.DefaultResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Delegates every result to handleResult on the loader, so the handling can read that loader's
 * fragment, page and type.
 */
internal class CastBookMarkObserver(private val loader: CastBookMarkLoader) : Observer<DefaultResult<out BaseListResponse<CastBookMark>>> {

    override fun onChanged(result: DefaultResult<out BaseListResponse<CastBookMark>>) {
        loader.handleResult(result)
    }

    private fun CastBookMarkLoader.handleResult(result: DefaultResult<out BaseListResponse<CastBookMark>>) {
        // Every branch hides the progress bar, so it does not stay visible after any response.
        when (result) {
            is DefaultResult.Ok -> {
                with(fragment) {
                    // The page index advances on any Ok result, before status is checked, so a
                    // response with status false still moves the index forward.
                    setPageIndex(getPageIndex() + 1)
                }
                CoroutineScope(Dispatchers.Main).launch {
                    with(result.body) {
                        if (status) {
                            // Page 1 replaces the cast list and shows it; any later page goes to
                            // the item list instead.
                            if (page == 1) {
                                with(fragment) {
                                    setItemCastList(data as MutableList<Cast>)
                                    showCastListFromFragment(getItemCastList())
                                    getBindingFromFragment().progressBar.visibility = View.INVISIBLE
                                }
                            } else {
                                // Later pages are appended to the shared item list
                                if (data?.isNotEmpty()!!) {
                                    with(fragment) {
                                        setNewList(data as MutableList<Item>)
                                        getItemList().addAll(data)
                                        getBindingFromFragment().progressBar.visibility = View.INVISIBLE
                                        // The whole accumulated list is published, not only the
                                        // page just received.
                                        getListAllItemsLiveData().h(getItemList())
                                        setMovieIsLoading(true)
                                    }
                                } else {


                                    // An empty later page leaves both lists unchanged and only
                                    // hides the progress bar.
                                    with(fragment) {
                                        getBindingFromFragment().progressBar.visibility = View.INVISIBLE
                                    }
                                }
                            }
                        } else {
                            with(fragment) {
                                getBindingFromFragment().progressBar.visibility = View.INVISIBLE
                                Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
                            }
                        }
                    }
                }
            }
            is DefaultResult.Error -> {
                with(fragment) {
                    getBindingFromFragment().progressBar.visibility = View.INVISIBLE
                    AppUtils.dismissLoadingDialog(requireActivity())
                }
                // When g() is 401 this branch only hides the progress bar and the loading dialog;
                // no error message is shown.
                if (result.response.g() != 401)
                    CoroutineScope(Dispatchers.Main).launch {
                        AppUtils.handleError(
                            result.response.g(),
                            result.bodyError.message.toString(),
                            fragment.requireActivity()
                        )
                    }
            }
            is DefaultResult.ExceptionResult -> {
                with(fragment) {
                    getBindingFromFragment().progressBar.visibility = View.INVISIBLE
                    AppUtils.dismissLoadingDialog(requireActivity())
                }
                // The message is built and shown on the main dispatcher because it touches the
                // activity and shows a toast.
                CoroutineScope(Dispatchers.Main).launch {
                    val errorMessage = AppUtils.getErrorMessage(result.exception, fragment.requireActivity())
                    AppUtils.showToast(fragment.requireActivity(), errorMessage.toString())
                }
            }
        }
    }


}
