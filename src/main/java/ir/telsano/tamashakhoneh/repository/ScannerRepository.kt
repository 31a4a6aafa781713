/*
 * Sends a scanned QR code string to verifyTvCode and returns the outcome in a new LiveData. The
 * request runs through callSafely on Dispatchers.Default, and the result is stored on
 * Dispatchers.Main before the holder is returned.
 */
package ir.telsano.tamashakhoneh.repository

import androidx.lifecycle.MutableLiveData
import ir.telsano.tamashakhoneh.api.ApiService
import ir.telsano.tamashakhoneh.response.BaseResponse
import ir.telsano.tamashakhoneh.utils.network.DefaultResult
import ir.telsano.tamashakhoneh.utils.network.callSafely
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Retrofit

class ScannerRepository(private val retrofit: Retrofit) {

    /**
     * The body is typed Any, so nothing in it is read here.
     */
    suspend fun sendQrCode(qrCode: String): MutableLiveData<DefaultResult<BaseResponse<Any>>> {
        val qrLiveData = MutableLiveData<DefaultResult<BaseResponse<Any>>>()

        return withContext(Dispatchers.Default) {
            val result = callSafely(
                retrofit.create(ApiService::class.java).verifyTvCode(qrCode)
            )

            // LiveData values are set on the main thread
            withContext(Dispatchers.Main) {
                qrLiveData.value = result
            }
            qrLiveData
        }
    }
}
