/*
 * Sends the player's watch-progress writes to the server. Each suspend method creates an
 * ApiService from the shared Retrofit, awaits one call on Dispatchers.IO, and returns the result
 * inside a new MutableLiveData.
 */
package ir.telsano.tamashakhoneh.repository

import androidx.lifecycle.MutableLiveData
import ir.telsano.tamashakhoneh.api.ApiService
import ir.telsano.tamashakhoneh.response.BaseResponse
import ir.telsano.tamashakhoneh.model2.AddWatchResponse
import ir.telsano.tamashakhoneh.utils.network.DefaultResult
import ir.telsano.tamashakhoneh.utils.network.await
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Retrofit

class PlayerRepository(private val retrofit: Retrofit) {
    /**
     * Records progress for movieId at time. The returned LiveData already holds the result, so an
     * observer attached later still receives it.
     */
    suspend fun addWatch(movieId: Int, time: String): MutableLiveData<DefaultResult<BaseResponse<AddWatchResponse>>> =
        withContext(Dispatchers.IO) {
            val result = MutableLiveData<DefaultResult<BaseResponse<AddWatchResponse>>>()
            val response = retrofit.create(ApiService::class.java).postWatchProgress(movieId, time).await()
            // LiveData.value may only be set on the main thread, so the write switches to
            // Dispatchers.Main first.
            withContext(Dispatchers.Main) {
                result.value = response
            }
            result
        }

    /**
     * Works like addWatch, but targets an existing record by id rather than a movie id.
     */
    suspend fun updateWatch(id: String, time: String): MutableLiveData<DefaultResult<BaseResponse<AddWatchResponse>>> =
        withContext(Dispatchers.IO) {
            val result = MutableLiveData<DefaultResult<BaseResponse<AddWatchResponse>>>()
            val response = retrofit.create(ApiService::class.java).updateWatchProgress(id, time).await()
            withContext(Dispatchers.Main) {
                result.value = response
            }
            result
        }
}
