/*
 * Serves the registration screens by passing mobiles, codes and the user payload to
 * LoginRepository and returning its LiveData. It holds no state, so the screen keeps track of
 * progress between the mobile, code and password steps.
 */
package ir.telsano.tamashakhoneh.ui.auth.register

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import ir.telsano.tamashakhoneh.model2.AuthUserResponse
import ir.telsano.tamashakhoneh.model2.StatusCode
import ir.telsano.tamashakhoneh.repository.LoginRepository
import ir.telsano.tamashakhoneh.response.BaseResponse
import ir.telsano.tamashakhoneh.utils.network.DefaultResult

class RegisterViewModel(private val loginRepository: LoginRepository) : ViewModel() {
    suspend fun fetchUserInfo(): LiveData<DefaultResult<BaseResponse<AuthUserResponse>>> = loginRepository.getUserInfo()

    /**
     * This returns a StatusCode body from registerCode, and resendRegistrationCode reaches
     * verifyMobile instead.
     */
    suspend fun registerMobile(mobile: String): LiveData<DefaultResult<BaseResponse<StatusCode>>> = loginRepository.registerCode(mobile)

    /**
     * The payload is one string that registerPassword receives as is, so the caller builds its
     * contents.
     */
    suspend fun registerUser(data: String): LiveData<DefaultResult<BaseResponse<Any>>> = loginRepository.registerPassword(data)

    /**
     * Confirmation shares updateTokenFcm with the login, reset and code view models.
     */
    suspend fun confirmRegistration(code: String): LiveData<DefaultResult<BaseResponse<Any>>> = loginRepository.updateTokenFcm(code)

    suspend fun resendRegistrationCode(mobile: String): LiveData<DefaultResult<BaseResponse<Any>>> = loginRepository.verifyMobile(mobile)
}
