/*
 * Wraps five ApiService calls (series details, watch progress, likes, cinema orders and film
 * orders) and hands each result back inside a new MutableLiveData. Every method takes the same
 * path: create the LiveData, switch to Dispatchers.IO, build the ApiService from the injected
 * Retrofit, await the call, then post the DefaultResult from Dispatchers.Main and return the
 * LiveData. No state is shared between calls, so each caller gets its own LiveData that receives
 * one value.
 */
package ir.telsano.tamashakhoneh.repository

import androidx.lifecycle.MutableLiveData
import ir.telsano.tamashakhoneh.api.ApiService
import ir.telsano.tamashakhoneh.response.BaseResponse
import ir.telsano.tamashakhoneh.model2.BuyPackageResponse
import ir.telsano.tamashakhoneh.model2.AddWatchResponse
import ir.telsano.tamashakhoneh.model2.SeriesDetailResponse
import ir.telsano.tamashakhoneh.utils.network.DefaultResult
import ir.telsano.tamashakhoneh.utils.network.await
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Retrofit

/**
 * Only the Retrofit instance is kept; the ApiService interface is created again on each request.
 */
class SeriesDetailsRepository(private val retrofit: Retrofit) {

    suspend fun getSeriesDetail(
        idSeason: Int
    ): MutableLiveData<DefaultResult<BaseResponse<SeriesDetailResponse>>> {
        val networkRequest = MutableLiveData<DefaultResult<BaseResponse<SeriesDetailResponse>>>()
        // withContext returns its block's last expression, so the LiveData built outside the block
        // becomes the function's result.
        return withContext(Dispatchers.IO) {
            val result =
                retrofit.create(ApiService::class.java).getSeries(idSeason).await()
            withContext(Dispatchers.Main) {
                // postValue queues the assignment on the main looper, so observers see the result
                // after this function returns, not at once.
                networkRequest.postValue(result)
            }
            networkRequest
        }
    }

    suspend fun addWatch(
        idEpisode: Int,
        progress: String
    ): MutableLiveData<DefaultResult<BaseResponse<AddWatchResponse>>> {
        val networkRequest = MutableLiveData<DefaultResult<BaseResponse<AddWatchResponse>>>()
        return withContext(Dispatchers.IO) {
            val result =
                retrofit.create(ApiService::class.java).postWatchProgress(idEpisode, progress)
                    .await()
            withContext(Dispatchers.Main) {
                networkRequest.postValue(result)
            }
            networkRequest
        }
    }

    suspend fun changeLike(
        idEpisode: Int,
        like: Int,
        type: String
    ): MutableLiveData<DefaultResult<BaseResponse<Any>>> {
        val networkRequest = MutableLiveData<DefaultResult<BaseResponse<Any>>>()
        return withContext(Dispatchers.IO) {
            val result =
                retrofit.create(ApiService::class.java).updateRank(idEpisode, like, type).await()
            withContext(Dispatchers.Main) {
                networkRequest.postValue(result)
            }
            networkRequest
        }
    }

    suspend fun getBuyCinema(id: Int): MutableLiveData<DefaultResult<BaseResponse<BuyPackageResponse>>> {
        val networkRequest =
            MutableLiveData<DefaultResult<BaseResponse<BuyPackageResponse>>>()
        return withContext(Dispatchers.IO) {
            val result =
                retrofit.create(ApiService::class.java).createCinemaOrder(id).await()
            withContext(Dispatchers.Main) {
                networkRequest.postValue(result)
            }
            networkRequest
        }
    }

    suspend fun getBuyFilm(id: Int): MutableLiveData<DefaultResult<BaseResponse<BuyPackageResponse>>> {
        val networkRequest =
            MutableLiveData<DefaultResult<BaseResponse<BuyPackageResponse>>>()
        return withContext(Dispatchers.IO) {
            val result =
                retrofit.create(ApiService::class.java).createItemOrder(id).await()
            withContext(Dispatchers.Main) {
                networkRequest.postValue(result)
            }
            networkRequest
        }
    }

}
