/*
 * Fetches category and page data from the server and hands each result back inside a LiveData.
 * Every method follows the same steps: build an ApiService from the injected Retrofit, run the
 * request on the IO dispatcher, then store the DefaultResult on the Main dispatcher. No state is
 * shared between calls, and each call creates a fresh LiveData.
 */
package ir.telsano.tamashakhoneh.repository

import androidx.lifecycle.MutableLiveData
import ir.telsano.tamashakhoneh.api.ApiService
import ir.telsano.tamashakhoneh.model2.CategoryListResponse
import ir.telsano.tamashakhoneh.model2.LoadMoreItemMainPage
import ir.telsano.tamashakhoneh.data.model.FirstPageResponse
import ir.telsano.tamashakhoneh.response.BaseListResponse
import ir.telsano.tamashakhoneh.response.BaseResponse
import ir.telsano.tamashakhoneh.utils.network.DefaultResult
import ir.telsano.tamashakhoneh.utils.network.awaitResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Retrofit

/**
 * A new ApiService is built from this Retrofit on every request instead of being kept in a field.
 */
class CategoryRepository(private val retrofit: Retrofit) {

    suspend fun getCategoryPage(): MutableLiveData<DefaultResult<BaseResponse<FirstPageResponse>>> {
        val mainPage = MutableLiveData<DefaultResult<BaseResponse<FirstPageResponse>>>()
        withContext(Dispatchers.IO) {
            val result =
                retrofit.create(ApiService::class.java).getDefaultPage().awaitResult()
            withContext(Dispatchers.Main) {
                // LiveData.setValue must run on the main thread, so the result is stored after
                // switching back to Main.
                mainPage.value = result
            }

        }
        // withContext waits for its block to finish, so by the time this returns, the LiveData
        // already holds the result.
        return mainPage

    }

    /**
     * The paging and sorting arguments go to getMovieCategory unchanged, and the null sortType and
     * orderBy values are passed through as they are.
     */
    suspend fun getCustomCategoryList(
        id: Int,
        page: Int,
        pageSize: Int,
        sortType: String?,
        orderBy: String?
    ): MutableLiveData<DefaultResult<BaseListResponse<CategoryListResponse>>> {
        val categoryList = MutableLiveData<DefaultResult<BaseListResponse<CategoryListResponse>>>()
        withContext(Dispatchers.IO) {
            val result =
                retrofit.create(ApiService::class.java).getMovieCategory(
                    id,
                    page,
                    pageSize,
                    sortType,
                    orderBy
                ).awaitResult()
            withContext(Dispatchers.Main) {
                categoryList.value = result
            }
        }
        return categoryList
    }

    /**
     * Uses the same steps as getCustomCategoryList, but calls getCategoryMovies keyed by pageId
     * and returns LoadMoreItemMainPage items.
     */
    suspend fun getMorePageItems(
        pageId: Int,
        page: Int,
        pageSize: Int,
        sortType: String?,
        orderBy: String?
    ): MutableLiveData<DefaultResult<BaseListResponse<LoadMoreItemMainPage>>> {
        val itemsResult =
            MutableLiveData<DefaultResult<BaseListResponse<LoadMoreItemMainPage>>>()
        withContext(Dispatchers.IO) {
            val result = retrofit.create(ApiService::class.java).getCategoryMovies(
                pageId,
                page,
                pageSize,
                sortType,
                orderBy
            ).awaitResult()
            withContext(Dispatchers.Main) {
                itemsResult.value = result
            }
        }
        return itemsResult
    }

    /**
     * Matches getCategoryPage, except it asks for the page with the given id through getPage.
     */
    suspend fun getPageItems(id: Int): MutableLiveData<DefaultResult<BaseResponse<FirstPageResponse>>> {
        val liveData = MutableLiveData<DefaultResult<BaseResponse<FirstPageResponse>>>()
        withContext(Dispatchers.IO) {
            val result = retrofit.create(ApiService::class.java).getPage(id).awaitResult()
            withContext(Dispatchers.Main) { liveData.value = result }
        }
        return liveData
    }
}
