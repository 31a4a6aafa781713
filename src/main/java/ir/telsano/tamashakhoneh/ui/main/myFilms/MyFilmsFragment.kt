package ir.telsano.tamashakhoneh.ui.main.myFilms

import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import ir.telsano.tamashakhoneh.response.BaseListResponse
import ir.telsano.tamashakhoneh.models.response.Item
import ir.telsano.tamashakhoneh.utils.AppUtils
import ir.telsano.tamashakhoneh.utils.network.DefaultResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import m.a.a

open class MyFilmsFragment : Fragment() {
    private var pageIndex: Int = 1
    private var pageHistoryIndex: Int =1



    private var itemWatchList: MutableList<Item> = arrayListOf()
    private lateinit var listAllWatchedItemsLiveData: MutableLiveData<MutableList<Item>>


    inner class BookMarkLoader(private val type:String,private val limit:Int,private val page:Int) {
        suspend fun load() {
            a.a("PageIndex = $pageIndex")
            viewModel.loadTypedMovies(type,limit,page).observe(viewLifecycleOwner, BookMarkObserver())
        }

        inner class BookMarkObserver : Observer<DefaultResult<BaseListResponse<Item>>> {
            override fun onChanged(result: DefaultResult<BaseListResponse<Item>>) {
                when (result) {
                    is DefaultResult.Ok -> {
                        // pageIndex moves forward only on an Ok result, so an Error or exception
                        // leaves it unchanged. The loader's own page is fixed at construction, and
                        // pageIndex is only logged here.
                        pageIndex++
                        CoroutineScope(Dispatchers.Main).launch { handleBookMarkSuccess(result) }
                    }
                    is DefaultResult.Error -> {
                        bindingFromFragment.progressBar.visibility = View.INVISIBLE
                        AppUtils.dismissLoadingDialog(requireActivity())
                        // A 401 code only hides the progress bar and loading dialog and shows no
                        // error message.
                        if (result.response.g() != 401) {
                            CoroutineScope(Dispatchers.Main).launch { handleBookMarkServerError(result) }
                        }
                    }
                    is DefaultResult.ExceptionResult -> {
                        bindingFromFragment.progressBar.visibility = View.INVISIBLE
                        AppUtils.dismissLoadingDialog(requireActivity())
                        CoroutineScope(Dispatchers.Main).launch { handleBookMarkFailure(result) }
                    }
                }
            }
        }
    }

    inner class UserWatchedLoader(private val page:Int ) {
        suspend fun load() {
            // Watch history is requested in pages of 10 items.
            viewModel.loadMovieFeed(10,page).observe(viewLifecycleOwner, UserWatchedObserver())
        }

        inner class UserWatchedObserver : Observer<DefaultResult<BaseListResponse<Item>>> {
            override fun onChanged(result: DefaultResult<BaseListResponse<Item>>) {
                when (result) {
                    is DefaultResult.Ok -> {
                        // pageHistoryIndex advances on every Ok, even when status is false or the
                        // page comes back empty.
                        pageHistoryIndex++
                        CoroutineScope(Dispatchers.Main).launch {
                            if (result.body.status) {
                                // Page 1 replaces the watched list, and any later page is appended
                                // to it.
                                if (page == 1) {
                                    // The cast keeps the response list itself, so later addAll
                                    // calls grow that same list.
                                    itemWatchList = result.body.data as MutableList<Item>
                                    showWatchedListFromFragment(itemWatchList)
                                    bindingFromFragment.progressBar.visibility = View.INVISIBLE
                                } else {
                                    AppUtils.dismissLoadingDialog(requireActivity())
                                    // This throws if data is null. An empty later page only hides
                                    // the progress bar and leaves the list and live data
                                    // untouched.
                                    if (result.body.data!!.isNotEmpty()) {
                                        setNewWatchList(result.body.data as MutableList<Item>)
                                        itemWatchList.addAll(result.body.data)
                                        bindingFromFragment.progressBar.visibility = View.INVISIBLE
                                        // This publishes the whole list built so far, not just the
                                        // new page.
                                        listAllWatchedItemsLiveData.value = itemWatchList
                                        setMovieWatchIsLoading(true)
                                    } else {
                                        bindingFromFragment.progressBar.visibility = View.INVISIBLE
                                    }
                                }
                            } else {
                                bindingFromFragment.progressBar.visibility = View.INVISIBLE
                                Toast.makeText(context, result.body.message, Toast.LENGTH_SHORT).show()
                            }
                        }
                    }
                    is DefaultResult.Error -> {
                        AppUtils.dismissLoadingDialog(requireActivity())
                        // As in the bookmark observer, a 401 code gets no error handling beyond
                        // dismissing the dialog.
                        if (result.response.g() != 401) {
                            CoroutineScope(Dispatchers.Main).launch {
                                AppUtils.handleError(result.response.g(), result.bodyError.message.toString(), requireActivity())
                            }
                        }
                    }
                    is DefaultResult.ExceptionResult -> {
                        AppUtils.dismissLoadingDialog(requireActivity())
                        CoroutineScope(Dispatchers.Main).launch {
                            val errorMessage = AppUtils.getErrorMessage(result.exception, requireActivity())
                            AppUtils.showToast(requireActivity(), errorMessage.toString())
                        }
                    }
                }
            }
        }
    }

    // Orders integers from largest to smallest
    class ReverseIntComparator : Comparator<Int> {
        override fun compare(o1: Int, o2: Int): Int {
            // Swapping the arguments reverses natural order, so [1, 3, 2] sorts to [3, 2, 1].
            return compareValues(o2, o1)
        }
    }
}
