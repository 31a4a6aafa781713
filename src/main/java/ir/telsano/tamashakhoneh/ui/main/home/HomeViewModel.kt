/*
 * Exposes the home screen's data loads as suspend functions, each forwarding straight to one
 * MainRepository call and handing back what that call returns. The explicitly typed ones return a
 * MutableLiveData wrapping a DefaultResult. It keeps no state of its own. Callers must invoke
 * these functions from a coroutine and observe the returned LiveData for the outcome.
 */
package ir.telsano.tamashakhoneh.ui.main.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import ir.telsano.tamashakhoneh.model2.Cast
import ir.telsano.tamashakhoneh.model2.LoadMoreItemMainPage
import ir.telsano.tamashakhoneh.data.model.Item
import ir.telsano.tamashakhoneh.model2.AddWatchResponse
import ir.telsano.tamashakhoneh.repository.MainRepository
import ir.telsano.tamashakhoneh.response.BaseListResponse
import ir.telsano.tamashakhoneh.response.BaseResponse
import ir.telsano.tamashakhoneh.utils.network.DefaultResult

class HomeViewModel(private val mainRepository: MainRepository) : ViewModel() {
    /**
     * Forwards to getHistoryList, so this feed is the history list for the given limit and page.
     */
    suspend fun loadMovieFeed(limit: Int, page: Int) =
        mainRepository.getHistoryList(limit, page)

    suspend fun loadCategoryItems(
        category_id: Int,
        limits: Int,
        page: Int,
        item_sort: String,
        sort_type: String
    ): MutableLiveData<DefaultResult<BaseListResponse<LoadMoreItemMainPage>>> =
        mainRepository.getMorePageItems(
            category_id,
            limits,
            page,
            item_sort,
            sort_type
        )

    suspend fun loadPage(pageId: Int) =
        mainRepository.getPageItems(pageId)

    suspend fun loadMovieDetail(
        movieId: Int,
        lastSecond: String
    ): MutableLiveData<DefaultResult<BaseResponse<AddWatchResponse>>> =
        mainRepository.addWatch(
            movieId,
            lastSecond
        )

    suspend fun loadTypedMovies(
        type: String,
        page: Int,
        limit: Int
    ): MutableLiveData<DefaultResult<BaseListResponse<Item>>> =
        mainRepository.getBookMarkList(
            type,
            limit,
            page
        )

    suspend fun loadTypedItems(
        type: String,
        page: Int,
        limit: Int
    ): MutableLiveData<DefaultResult<BaseListResponse<Cast>>> =
        mainRepository.getBookMarkCastList(
            type,
            limit,
            page
        )
}
