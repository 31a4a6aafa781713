/*
 * Supplies the login screen's repository calls. Each suspend method passes its argument straight
 * to LoginRepository and hands back the LiveData it returns, with no state kept between calls.
 */
package ir.telsano.tamashakhoneh.ui.auth.login

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import ir.telsano.tamashakhoneh.model2.AuthUserResponse
import ir.telsano.tamashakhoneh.model2.StatusCode
import ir.telsano.tamashakhoneh.repository.LoginRepository
import ir.telsano.tamashakhoneh.response.BaseResponse
import ir.telsano.tamashakhoneh.utils.network.DefaultResult

class LoginViewModel(private val loginRepository: LoginRepository) : ViewModel() {
    /**
     * This delegates to forget, the same repository call that
     * ForgetPasswordViewModel.sendResetCode makes.
     */
    suspend fun sendLoginCode(mobile: String): LiveData<DefaultResult<BaseResponse<StatusCode>>> = loginRepository.forget(mobile)

    suspend fun fetchUserInfo(): LiveData<DefaultResult<BaseResponse<AuthUserResponse>>> = loginRepository.getUserInfo()

    suspend fun loginWithMobile(mobile: String): LiveData<DefaultResult<BaseResponse<StatusCode>>> = loginRepository.loginUser(mobile)
    /**
     * Code checking goes through updateTokenFcm, and its result body is typed Any.
     */
    suspend fun verifyLoginCode(code: String): LiveData<DefaultResult<BaseResponse<Any>>> = loginRepository.updateTokenFcm(code)
}
