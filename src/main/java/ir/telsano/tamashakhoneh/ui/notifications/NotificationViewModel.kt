/*
 * Hands the paged notification request to NotificationRepository and returns its LiveData of
 * results, which the activity observes. It is a suspend function, so it must be called from a
 * coroutine.
 */
package ir.telsano.tamashakhoneh.ui.notifications

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import ir.telsano.tamashakhoneh.response.BaseListResponse
import ir.telsano.tamashakhoneh.model2.NotificationResponse
import ir.telsano.tamashakhoneh.repository.NotificationRepository
import ir.telsano.tamashakhoneh.utils.network.DefaultResult

class NotificationViewModel(private val notificationRepository: NotificationRepository) : ViewModel() {
    suspend fun loadNotifications(limit: Int, page: Int): MutableLiveData<DefaultResult<BaseListResponse<NotificationResponse>>> =
        notificationRepository.getNotifications(limit, page)
}
