/*
 * Wraps ApiService endpoints so that each suspend method makes one network call and returns its
 * outcome inside a new MutableLiveData. Every method follows the same path. On Dispatchers.IO it
 * builds an ApiService from the injected Retrofit, gets a Call and waits for awaitResult to turn
 * it into a DefaultResult. It then switches to Dispatchers.Main to store that result before
 * returning the LiveData. No state is shared between calls, and each call returns its own
 * LiveData, so an observer of one result never sees a later call's data.
 */
package ir.telsano.tamashakhoneh.repository

import androidx.lifecycle.MutableLiveData
import ir.telsano.tamashakhoneh.api.ApiService
import ir.telsano.tamashakhoneh.response.BaseListResponse
import ir.telsano.tamashakhoneh.response.BaseResponse
import ir.telsano.tamashakhoneh.model2.Cast
import ir.telsano.tamashakhoneh.model2.LoadMoreItemMainPage
import ir.telsano.tamashakhoneh.data.model.Item
import ir.telsano.tamashakhoneh.model2.AddWatchResponse
import ir.telsano.tamashakhoneh.data.model.FirstPageResponse
import ir.telsano.tamashakhoneh.utils.network.DefaultResult
import ir.telsano.tamashakhoneh.utils.network.awaitResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Call
import retrofit2.Retrofit

/**
 * Keeps only the Retrofit instance, and every method asks it for a fresh ApiService rather than
 * reusing a stored one.
 */
class MainRepository(private val retrofit: Retrofit) {

    /**
     * Fetches the first-page content for pageId, and the whole body runs on Dispatchers.IO so the
     * network wait stays off the caller's thread.
     */
    suspend fun getPageItems(
        pageId: Int
    ): MutableLiveData<DefaultResult<BaseResponse<FirstPageResponse>>> =
        withContext(Dispatchers.IO) {
            val callViewModel: Call<BaseResponse<FirstPageResponse>>
            val mutableLiveData = MutableLiveData<DefaultResult<BaseResponse<FirstPageResponse>>>()

            val apiService = retrofit.create(ApiService::class.java)
            callViewModel = apiService.getPage(pageId)
            val result = callViewModel.awaitResult()
            // LiveData.value may only be set on the main thread, so the write moves to
            // Dispatchers.Main; because it is a direct set and not postValue, the value is already
            // in place when the method returns.
            withContext(Dispatchers.Main) {
                mutableLiveData.value = result

            }
            // The returned LiveData has already had its value set to this call's result.
            mutableLiveData
        }

    /**
     * Loads a further slice of a category, passing categoryId, offset, limit, sortType and genre
     * to getCategoryMovies in that order without changing them.
     */
    suspend fun getMorePageItems(
        categoryId: Int,
        offset: Int,
        limit: Int,
        sortType: String,
        genre: String
    ): MutableLiveData<DefaultResult<BaseListResponse<LoadMoreItemMainPage>>> =
        withContext(Dispatchers.IO) {

            val callViewModel: Call<BaseListResponse<LoadMoreItemMainPage>>
            val mutableLiveData =
                MutableLiveData<DefaultResult<BaseListResponse<LoadMoreItemMainPage>>>()

            val apiService = retrofit.create(ApiService::class.java)
            callViewModel = apiService.getCategoryMovies(categoryId, offset, limit, sortType, genre)
            val result = callViewModel.awaitResult()
            // Update LiveData
            withContext(Dispatchers.Main) {
                mutableLiveData.value = result
            }
            mutableLiveData
        }

    suspend fun getBookMarkList(
        query: String,
        offset: Int,
        limit: Int
    ): MutableLiveData<DefaultResult<BaseListResponse<Item>>> =
        withContext(Dispatchers.IO) {

            val callViewModel: Call<BaseListResponse<Item>>
            val mutableLiveData =
                MutableLiveData<DefaultResult<BaseListResponse<Item>>>()

            val apiService = retrofit.create(ApiService::class.java)
            // The arguments reach getFavoriteMovies as query, limit, offset, which is not the
            // order of this method's own parameters.
            callViewModel = apiService.getFavoriteMovies(query, limit, offset)
            val result = callViewModel.awaitResult()
            // Update LiveData
            withContext(Dispatchers.Main) {
                mutableLiveData.value = result
            }
            mutableLiveData
        }

    suspend fun getBookMarkCastList(
        query: String,
        offset: Int,
        limit: Int
    ): MutableLiveData<DefaultResult<BaseListResponse<Cast>>> =
        withContext(Dispatchers.IO) {
            val callViewModel: Call<BaseListResponse<Cast>>
            val mutableLiveData =
                MutableLiveData<DefaultResult<BaseListResponse<Cast>>>()

            // Works like getBookMarkList but calls getFavorites and yields Cast items, again
            // passing limit before offset.
            callViewModel =
                retrofit.create(ApiService::class.java).getFavorites(query, limit, offset)
            val result = callViewModel.awaitResult()
            // Update LiveData
            withContext(Dispatchers.Main) {
                mutableLiveData.value = result
            }
            mutableLiveData
        }

    suspend fun getHistoryList(
        offset: Int,
        limit: Int
    ): MutableLiveData<DefaultResult<BaseListResponse<Item>>> =
        withContext(Dispatchers.IO) {

            val callViewModel: Call<BaseListResponse<Item>>
            val mutableLiveData =
                MutableLiveData<DefaultResult<BaseListResponse<Item>>>()

            // Here offset comes before limit, which matches the order of the declared parameters.
            callViewModel = retrofit.create(ApiService::class.java).getWatchedMovies(offset, limit)
            val result = callViewModel.awaitResult()
            // Update LiveData
            withContext(Dispatchers.Main) {
                mutableLiveData.value = result
            }
            mutableLiveData
        }

    /**
     * Sends the watch position for movieId, and watchProgress goes to postWatchProgress exactly as
     * given, with no parsing or formatting here.
     */
    suspend fun addWatch(
        movieId: Int,
        watchProgress: String
    ): MutableLiveData<DefaultResult<BaseResponse<AddWatchResponse>>> =
        withContext(Dispatchers.IO) {

            val callViewModel: Call<BaseResponse<AddWatchResponse>>
            val mutableLiveData =
                MutableLiveData<DefaultResult<BaseResponse<AddWatchResponse>>>()

            callViewModel =
                retrofit.create(ApiService::class.java).postWatchProgress(movieId, watchProgress)
            val result = callViewModel.awaitResult()
            // Update LiveData
            withContext(Dispatchers.Main) {
                mutableLiveData.value = result
            }
            mutableLiveData
        }

}
