/*
 * Backs the password-reset screens by passing each call unchanged to LoginRepository and returning
 * the repository's LiveData. It keeps no state between calls, so the screen decides the order of
 * the reset steps.
 */
package ir.telsano.tamashakhoneh.ui.auth.forgetPassword

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import ir.telsano.tamashakhoneh.model2.AuthUserResponse
import ir.telsano.tamashakhoneh.model2.StatusCode
import ir.telsano.tamashakhoneh.repository.LoginRepository
import ir.telsano.tamashakhoneh.response.BaseResponse
import ir.telsano.tamashakhoneh.utils.network.DefaultResult

class ForgetPasswordViewModel(private val loginRepository: LoginRepository) : ViewModel() {
    suspend fun sendResetCode(mobile: String): LiveData<DefaultResult<BaseResponse<StatusCode>>> = loginRepository.forget(mobile)

    /**
     * This uses setForgetCode, not forget, which sendResetCode calls for the same mobile.
     */
    suspend fun resendResetCode(mobile: String): LiveData<DefaultResult<BaseResponse<StatusCode>>> = loginRepository.setForgetCode(mobile)

    suspend fun fetchUserInfo(): LiveData<DefaultResult<BaseResponse<AuthUserResponse>>> = loginRepository.getUserInfo()

    /**
     * The reset payload arrives as one string and goes to the repository as is, so any packing of
     * fields is done by the caller.
     */
    suspend fun resetPassword(data: String): LiveData<DefaultResult<BaseResponse<Any>>> = loginRepository.setForgetPassword(data)

    /**
     * The code goes through updateTokenFcm, and its body is typed Any, so callers get no typed
     * fields back.
     */
    suspend fun confirmResetCode(code: String): LiveData<DefaultResult<BaseResponse<Any>>> = loginRepository.updateTokenFcm(code)
}
