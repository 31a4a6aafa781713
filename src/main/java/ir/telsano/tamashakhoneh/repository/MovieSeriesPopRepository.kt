/*
 * Wraps movie and series network calls (favorites, detail lookups, watch progress and orders) as
 * suspend functions. Each one builds an ApiService from the injected Retrofit, awaits the call on
 * the IO dispatcher, then stores the DefaultResult in a new MutableLiveData on the main thread.
 * The methods share no state besides the Retrofit instance, so they can be called in any order or
 * at the same time. The caller receives a LiveData that already holds its result, not one that is
 * filled in later.
 */
package ir.telsano.tamashakhoneh.repository

import androidx.lifecycle.MutableLiveData
import ir.telsano.tamashakhoneh.api.ApiService
import ir.telsano.tamashakhoneh.model2.BuyPackageResponse
import ir.telsano.tamashakhoneh.model2.AddWatchResponse
import ir.telsano.tamashakhoneh.model2.MovieDetailResponse
import ir.telsano.tamashakhoneh.model2.SeriesDetailResponse
import ir.telsano.tamashakhoneh.response.BaseResponse
import ir.telsano.tamashakhoneh.utils.network.DefaultResult
import ir.telsano.tamashakhoneh.utils.network.awaitResult
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Retrofit

/**
 * Retrofit arrives through injection, and each method calls retrofit.create again instead of
 * keeping a service instance in a field.
 */
class MovieSeriesPopRepository @Inject constructor(private val retrofit: Retrofit) {

    /**
     * Passes the caller's token along with the id to addFavorite and hands back whatever
     * DefaultResult awaitResult produces, with an untyped body.
     */
    suspend fun addToFavorite(
        id: Int,
        token: String
    ): MutableLiveData<DefaultResult<BaseResponse<Any>>> {
        val call = MutableLiveData<DefaultResult<BaseResponse<Any>>>()
        // The network wait happens inside this IO block, and the function returns only after the
        // whole block, including the main-thread assignment below, has finished.
        return withContext(Dispatchers.IO) {
            val response = retrofit.create(ApiService::class.java).addFavorite(id, token)
                .awaitResult()
            // LiveData's setValue may only be called on the main thread, so the assignment
            // switches to Dispatchers.Main, which also guarantees the value is set before call is
            // returned.
            withContext(Dispatchers.Main) {
                call.value = response
            }
            call
        }
    }

    suspend fun getMovieDetail(id: Int): MutableLiveData<DefaultResult<BaseResponse<MovieDetailResponse>>> {
        val call = MutableLiveData<DefaultResult<BaseResponse<MovieDetailResponse>>>()
        return withContext(Dispatchers.IO) {
            var response = retrofit.create(ApiService::class.java).getMovie(id).awaitResult()
            withContext(Dispatchers.Main) {
                call.value = response
            }
            call
        }
    }

    suspend fun getSeriesDetail(id: Int): MutableLiveData<DefaultResult<BaseResponse<SeriesDetailResponse>>> {
        val call = MutableLiveData<DefaultResult<BaseResponse<SeriesDetailResponse>>>()
        return withContext(Dispatchers.IO) {
            val response = retrofit.create(ApiService::class.java).getSeries(id).awaitResult()
            withContext(Dispatchers.Main) {
                call.value = response
            }
            call
        }
    }

    /**
     * Sends the progress string to postWatchProgress exactly as given, so any formatting must be
     * done by the caller.
     */
    suspend fun addWatch(
        id: Int,
        progress: String
    ): MutableLiveData<DefaultResult<BaseResponse<AddWatchResponse>>> {
        val call = MutableLiveData<DefaultResult<BaseResponse<AddWatchResponse>>>()
        return withContext(Dispatchers.IO) {
            var response =
                retrofit.create(ApiService::class.java).postWatchProgress(id, progress).awaitResult()
            withContext(Dispatchers.Main) {
                call.value = response
            }
            call
        }
    }

    /**
     * Mirrors addToFavorite, but calls removeFavorite with the same id and token pair.
     */
    suspend fun removeFromFavorite(
        id: Int,
        token: String
    ): MutableLiveData<DefaultResult<BaseResponse<Any>>> {
        val call = MutableLiveData<DefaultResult<BaseResponse<Any>>>()
        return withContext(Dispatchers.IO) {
            val response = retrofit.create(ApiService::class.java).removeFavorite(id, token)
                .awaitResult()
            withContext(Dispatchers.Main) {
                call.value = response
            }
            call
        }
    }

    /**
     * Despite the get prefix, this places an order through createItemOrder and returns the
     * resulting BuyPackageResponse.
     */
    suspend fun getBuyFilm(id: Int): MutableLiveData<DefaultResult<BaseResponse<BuyPackageResponse>>> {
        val call = MutableLiveData<DefaultResult<BaseResponse<BuyPackageResponse>>>()
        return withContext(Dispatchers.IO) {
            val response = retrofit.create(ApiService::class.java).createItemOrder(id).awaitResult()
            withContext(Dispatchers.Main) {
                call.value = response
            }
            call
        }
    }

    /**
     * Same flow as getBuyFilm, but the order is created through createCinemaOrder.
     */
    suspend fun getBuyCinema(id: Int): MutableLiveData<DefaultResult<BaseResponse<BuyPackageResponse>>> {
        val call = MutableLiveData<DefaultResult<BaseResponse<BuyPackageResponse>>>()
        return withContext(Dispatchers.IO) {
            val response =
                retrofit.create(ApiService::class.java).createCinemaOrder(id).awaitResult()
            withContext(Dispatchers.Main) {
                call.value = response
            }
            call
        }
    }

}
