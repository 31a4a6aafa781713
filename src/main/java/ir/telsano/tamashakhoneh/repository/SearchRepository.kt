/*
 * Runs cast, movie and series searches through an ApiService built from the given Retrofit
 * instance. Each call works on Dispatchers.Default and switches to Dispatchers.Main only to store
 * the DefaultResult, so the caller gets a MutableLiveData that already holds its value.
 */
package ir.telsano.tamashakhoneh.repository

import androidx.lifecycle.MutableLiveData
import ir.telsano.tamashakhoneh.api.ApiService
import ir.telsano.tamashakhoneh.response.BaseListResponse
import ir.telsano.tamashakhoneh.model2.CastSearch
import ir.telsano.tamashakhoneh.data.model.Item
import ir.telsano.tamashakhoneh.utils.network.DefaultResult
import ir.telsano.tamashakhoneh.utils.network.safeSuspendApiCall
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Retrofit

class SearchRepository (private val retrofit: Retrofit) {

    suspend fun requestCastsSearch(query: String, page: Int, limit: Int): MutableLiveData<DefaultResult<BaseListResponse<CastSearch>>> =
        withContext(Dispatchers.Default) {
            // A new ApiService proxy is created on every request. Query, page and limit pass
            // straight through, and safeSuspendApiCall turns the call into a DefaultResult.
            return@withContext retrofit.create(ApiService::class.java).searchCasts(query,page, limit).safeSuspendApiCall().let { defaultResult ->
                return@let MutableLiveData<DefaultResult<BaseListResponse<CastSearch>>>().also { liveData ->
                    withContext(Dispatchers.Main) {
                        // LiveData.setValue must run on the main thread, hence the switch to
                        // Dispatchers.Main. The LiveData is returned only after this assignment
                        // completes.
                        liveData.value = defaultResult
                    }
                }
            }
        }


    suspend fun requestMovieSearch(
        filters: Map<String, String>,
        query: String, page: Int, limit: Int
    ): MutableLiveData<DefaultResult<BaseListResponse<Item>>> = withContext(Dispatchers.Default) {
        // Same flow as the cast search, but the filters map is sent along with the query and
        // paging values.
        return@withContext retrofit.create(ApiService::class.java).searchMovies(filters,query,page, limit).safeSuspendApiCall().let { defaultResult ->
            return@let MutableLiveData<DefaultResult<BaseListResponse<Item>>>().also { liveData ->
                withContext(Dispatchers.Main) {
                    liveData.value = defaultResult
                }
            }
        }
    }

    suspend fun requestSeriesSearch(
        filters: Map<String, String>,
        query: String, page: Int, limit: Int
    ): MutableLiveData<DefaultResult<BaseListResponse<Item>>> = withContext(Dispatchers.Default) {
        // Mirrors the movie search against the series endpoint; both return lists of Item.
        return@withContext retrofit.create(ApiService::class.java).searchSeries(filters,query,page, limit).safeSuspendApiCall().let { defaultResult ->
            return@let MutableLiveData<DefaultResult<BaseListResponse<Item>>>().also { liveData ->
                withContext(Dispatchers.Main) {
                    liveData.value = defaultResult
                }
            }
        }
    }

}
