/*
 * Exposes two login-code requests to the screen by passing each mobile number straight to
 * LoginRepository. It keeps no state, so callers must call from a coroutine and observe the
 * LiveData that the repository returns.
 */
package ir.telsano.tamashakhoneh.ui.auth.firstpage

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import ir.telsano.tamashakhoneh.model2.StatusCode
import ir.telsano.tamashakhoneh.repository.LoginRepository
import ir.telsano.tamashakhoneh.response.BaseResponse
import ir.telsano.tamashakhoneh.utils.network.DefaultResult

class FirstPageViewModel(private val loginRepository: LoginRepository) : ViewModel() {
    suspend fun requestLoginCode(mobile: String): LiveData<DefaultResult<BaseResponse<StatusCode>>> = loginRepository.getOtpFirst(mobile)

    /**
     * The result body here is typed Any, while requestLoginCode gets a StatusCode body.
     */
    suspend fun requestResendCode(mobile: String): LiveData<DefaultResult<BaseResponse<Any>>> = loginRepository.verifyMobile(mobile)
}
