/*
 * Wraps three server calls as suspend functions: fetching cast data by id, and adding or removing
 * a favorite by id and type. Each one builds the API interface from the injected Retrofit instance
 * and awaits the call on Dispatchers.Default. It then stores the DefaultResult in a new LiveData
 * on the main thread and returns that LiveData, so callers get a holder whose value is already
 * set.
 */
package ir.telsano.tamashakhoneh.repository

import androidx.lifecycle.MutableLiveData
import ir.telsano.tamashakhoneh.api.ApiService
import ir.telsano.tamashakhoneh.response.BaseResponse
import ir.telsano.tamashakhoneh.model2.CastResponse
import ir.telsano.tamashakhoneh.utils.network.DefaultResult
import ir.telsano.tamashakhoneh.utils.network.await
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Retrofit

class CastRepository(private val retrofit: Retrofit) {

    suspend fun getCast(id: Int): MutableLiveData<DefaultResult<BaseResponse<CastResponse>>> {
        val data = MutableLiveData<DefaultResult<BaseResponse<CastResponse>>>()
        return withContext(Dispatchers.Default) {
            val resultCall = retrofit.create(ApiService::class.java).getCast(id)
            val result = resultCall.await()
            // LiveData's value setter must run on the main thread, which is why the code switches
            // back to Dispatchers.Main before assigning.
            withContext(Dispatchers.Main) { data.value = result }
            data
        }
    }

    /**
     * Same flow as getCast, but the response body is typed as Any.
     */
    suspend fun addToFavorite(id: Int, type: String): MutableLiveData<DefaultResult<BaseResponse<Any>>> {
        val data = MutableLiveData<DefaultResult<BaseResponse<Any>>>()
        return withContext(Dispatchers.Default) {
            val resultCall = retrofit.create(ApiService::class.java).addFavorite(id, type)
            val result = resultCall.await()
            withContext(Dispatchers.Main) { data.value = result }
            data
        }
    }

    suspend fun removeFromFavorite(id: Int, type: String): MutableLiveData<DefaultResult<BaseResponse<Any>>> {
        val data = MutableLiveData<DefaultResult<BaseResponse<Any>>>()
        return withContext(Dispatchers.Default) {
            val resultCall = retrofit.create(ApiService::class.java).removeFavorite(id, type)
            val result = resultCall.await()
            withContext(Dispatchers.Main) { data.value = result }
            data
        }
    }
}
