/*
 * Fetches one page of notifications from ApiService and sets the result, on the main thread, into
 * a new MutableLiveData that is returned once filled.
 */
package ir.telsano.tamashakhoneh.repository

import androidx.lifecycle.MutableLiveData
import ir.telsano.tamashakhoneh.api.ApiService
import ir.telsano.tamashakhoneh.response.BaseListResponse
import ir.telsano.tamashakhoneh.model2.NotificationResponse
import ir.telsano.tamashakhoneh.utils.network.DefaultResult
import ir.telsano.tamashakhoneh.utils.network.awaitResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Retrofit

class NotificationRepository(private val retrofit: Retrofit) {

    /**
     * page and limit go to getNotifications unchanged, so their numbering and bounds are whatever
     * the server accepts. Each call returns a separate holder, so earlier pages stay in their own
     * LiveData.
     */
    suspend fun getNotifications(page: Int, limit: Int): MutableLiveData<DefaultResult<BaseListResponse<NotificationResponse>>> {
        val listOfNotif = MutableLiveData<DefaultResult<BaseListResponse<NotificationResponse>>>()
        return withContext(Dispatchers.IO) {
            val result = awaitResult(retrofit.create(ApiService::class.java).getNotifications(page, limit))
            withContext(Dispatchers.Main) {
                listOfNotif.value = result
            }
            listOfNotif
        }
    }
}
