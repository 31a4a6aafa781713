/*
 * Drives the one-time-code screen by passing each mobile number or code to LoginRepository and
 * returning its LiveData unchanged. No state is held here, so the screen tracks which send has
 * already happened.
 */
package ir.telsano.tamashakhoneh.ui.auth.otp

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import ir.telsano.tamashakhoneh.model2.AuthUserResponse
import ir.telsano.tamashakhoneh.model2.StatusCode
import ir.telsano.tamashakhoneh.repository.LoginRepository
import ir.telsano.tamashakhoneh.response.BaseResponse
import ir.telsano.tamashakhoneh.utils.network.DefaultResult

class OtpViewModel(private val loginRepository: LoginRepository) : ViewModel() {
    suspend fun sendOtp(mobile: String): LiveData<DefaultResult<BaseResponse<StatusCode>>> = loginRepository.getOtpFirst(mobile)

    /**
     * Resending uses getOtpSecond, while the first send in sendOtp uses getOtpFirst.
     */
    suspend fun resendOtp(mobile: String): LiveData<DefaultResult<BaseResponse<StatusCode>>> = loginRepository.getOtpSecond(mobile)

    suspend fun fetchUserInfo(): LiveData<DefaultResult<BaseResponse<AuthUserResponse>>> = loginRepository.getUserInfo()

    /**
     * The check goes through updateTokenFcm, which yields a body typed Any rather than StatusCode.
     */
    suspend fun verifyOtp(code: String): LiveData<DefaultResult<BaseResponse<Any>>> = loginRepository.updateTokenFcm(code)
}
