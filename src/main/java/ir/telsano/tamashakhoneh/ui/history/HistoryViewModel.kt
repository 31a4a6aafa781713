/*
 * Exposes the user's purchase history to the UI by passing both calls straight to the repository.
 * Each call suspends and returns LiveData wrapping a DefaultResult of a list response: one call
 * returns single items and the other returns packages.
 */
package ir.telsano.tamashakhoneh.ui.history

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import ir.telsano.tamashakhoneh.model2.UserItem
import ir.telsano.tamashakhoneh.model2.UserPackage
import ir.telsano.tamashakhoneh.repository.HistoryRepository
import ir.telsano.tamashakhoneh.response.BaseListResponse
import ir.telsano.tamashakhoneh.utils.network.DefaultResult

class HistoryViewModel(private val historyRepository: HistoryRepository) : ViewModel() {

    suspend fun getMovieHistory(): LiveData<DefaultResult<BaseListResponse<UserItem>>> {
        return historyRepository.getUserOrderdItems()
    }

    suspend fun getPackageHistory(): LiveData<DefaultResult<BaseListResponse<UserPackage>>> {
        return historyRepository.getUserOrderdPackages()
    }

}
