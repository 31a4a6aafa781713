/*
 * Forwards a scanned TV code, already serialized by the caller, to the scanner repository and
 * hands back its LiveData result for the activity to observe.
 */
package ir.telsano.tamashakhoneh.ui.scanner

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import ir.telsano.tamashakhoneh.response.BaseResponse
import ir.telsano.tamashakhoneh.repository.ScannerRepository
import ir.telsano.tamashakhoneh.utils.network.DefaultResult

class ScannerViewModel(private val scannerRepository: ScannerRepository) : ViewModel() {


    suspend fun loginWithCode(code: String): LiveData<DefaultResult<BaseResponse<Any>>> =
        scannerRepository.sendQrCode(code)
}
