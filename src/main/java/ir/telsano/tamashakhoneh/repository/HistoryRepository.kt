/*
 * Loads the user's ordered items and ordered packages through ApiService in two independent calls
 * that share one pattern. Each builds a fresh MutableLiveData, awaits the request on the IO
 * dispatcher, sets the result on Main and returns that holder. Callers therefore observe a value
 * that is already filled, and nothing is shared between calls.
 */
package ir.telsano.tamashakhoneh.repository

import androidx.lifecycle.MutableLiveData
import ir.telsano.tamashakhoneh.api.ApiService
import ir.telsano.tamashakhoneh.response.BaseListResponse
import ir.telsano.tamashakhoneh.model2.UserItem
import ir.telsano.tamashakhoneh.model2.UserPackage
import ir.telsano.tamashakhoneh.utils.network.DefaultResult
import ir.telsano.tamashakhoneh.utils.network.awaitResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Retrofit

class HistoryRepository(private val retrofit: Retrofit) {

    suspend fun getUserOrderdItems(): MutableLiveData<DefaultResult<BaseListResponse<UserItem>>> {
        val listOfUserItem = MutableLiveData<DefaultResult<BaseListResponse<UserItem>>>()
        return withContext(Dispatchers.IO) {
            // retrofit.create builds a new ApiService proxy on every call rather than keeping one
            // in a field.
            val result = awaitResult(retrofit.create(ApiService::class.java).getOrderedItems())
            withContext(Dispatchers.Main) {
                listOfUserItem.value = result
            }
            listOfUserItem
        }
    }

    suspend fun getUserOrderdPackages(): MutableLiveData<DefaultResult<BaseListResponse<UserPackage>>> {
        val listOfUserPackage = MutableLiveData<DefaultResult<BaseListResponse<UserPackage>>>()
        return withContext(Dispatchers.IO) {
            val result = awaitResult(retrofit.create(ApiService::class.java).getOrderedPackages())
            withContext(Dispatchers.Main) {
                listOfUserPackage.value = result
            }
            listOfUserPackage
        }
    }
}
