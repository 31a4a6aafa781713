/*
 * Wraps the account endpoints of ApiService in suspend functions that each return their outcome as
 * LiveData. These cover user info, login, registration, password reset, OTP and the push-token
 * update. Every method follows the same path: it creates a fresh MutableLiveData, moves to
 * Dispatchers.IO, and builds an ApiService from the injected Retrofit to hand its call to execute.
 * It then hops to Dispatchers.Main to store the resulting DefaultResult and returns the holder. No
 * state is kept between calls, so the methods can run in any order, but each must be called from a
 * coroutine.
 */
package ir.telsano.tamashakhoneh.repository

import androidx.lifecycle.MutableLiveData
import ir.telsano.tamashakhoneh.api.ApiService
import ir.telsano.tamashakhoneh.response.BaseResponse
import ir.telsano.tamashakhoneh.model2.AuthUserResponse
import ir.telsano.tamashakhoneh.model2.StatusCode
import ir.telsano.tamashakhoneh.utils.network.DefaultResult
import ir.telsano.tamashakhoneh.utils.network.execute
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Retrofit

/**
 * The Retrofit instance is the only dependency, and every method creates its ApiService from it on
 * each call rather than caching one.
 */
class LoginRepository(private val retrofit: Retrofit) {


    /**
     * Fetches the current user's data. The returned LiveData already holds the DefaultResult, so
     * an observer attached afterwards receives it right away.
     */
    suspend fun getUserInfo(): MutableLiveData<DefaultResult<BaseResponse<AuthUserResponse>>> {
        val user = MutableLiveData<DefaultResult<BaseResponse<AuthUserResponse>>>()
        return withContext(Dispatchers.IO) {
            // Runs on the IO dispatcher so the network work stays off the main thread.
            val call = execute(
                retrofit.create(ApiService::class.java).getUser()
            )
            // Switches to Main because assigning LiveData.value is only allowed on the main
            // thread. This inner withContext completes before the holder is returned, so the value
            // is always set by then.
            withContext(Dispatchers.Main) {
                user.value = call
            }
            // Returned as the result of the IO block, and the outer withContext passes it back on
            // the caller's dispatcher.
            user
        }
    }
    /**
     * Sends the mobile number to the login endpoint and wraps the StatusCode response.
     */
    suspend fun loginUser(mobile: String): MutableLiveData<DefaultResult<BaseResponse<StatusCode>>> {
        val user = MutableLiveData<DefaultResult<BaseResponse<StatusCode>>>()
        return withContext(Dispatchers.IO) {
            val call = execute(
                retrofit.create(ApiService::class.java).login(mobile)
            )
            withContext(Dispatchers.Main) {
                user.value = call
            }
            user
        }
    }

    /**
     * Asks the server for a registration code for the given mobile number through
     * requestRegisterCode.
     */
    suspend fun registerCode(mobile: String): MutableLiveData<DefaultResult<BaseResponse<StatusCode>>> {
        val call = MutableLiveData<DefaultResult<BaseResponse<StatusCode>>>()
        return withContext(Dispatchers.IO) {
            val code = execute(
                retrofit.create(ApiService::class.java).requestRegisterCode(mobile)
            )
            withContext(Dispatchers.Main) {
                call.value = code
            }
            call
        }
    }

    /**
     * Submits a password to registerWithPassword. The body is typed Any, so callers cannot read
     * typed fields from it without a cast.
     */
    suspend fun registerPassword(password: String): MutableLiveData<DefaultResult<BaseResponse<Any>>> {
        val call = MutableLiveData<DefaultResult<BaseResponse<Any>>>()
        return withContext(Dispatchers.IO) {
            val code = execute(
                retrofit.create(ApiService::class.java).registerWithPassword(password)
            )
            withContext(Dispatchers.Main) {
                call.value = code
            }
            call
        }
    }

    /**
     * Requests a reset code for the mobile number through requestResetCode.
     */
    suspend fun setForgetCode(mobile: String): MutableLiveData<DefaultResult<BaseResponse<StatusCode>>> {
        val call = MutableLiveData<DefaultResult<BaseResponse<StatusCode>>>()
        return withContext(Dispatchers.IO) {
            val code = execute(
                retrofit.create(ApiService::class.java).requestResetCode(mobile)
            )
            withContext(Dispatchers.Main) {
                call.value = code
            }
            call
        }
    }

    /**
     * Sends the new password to resetPassword, with the same Any-typed body as registerPassword.
     */
    suspend fun setForgetPassword(password: String): MutableLiveData<DefaultResult<BaseResponse<Any>>> {
        val call = MutableLiveData<DefaultResult<BaseResponse<Any>>>()
        return withContext(Dispatchers.IO) {
            val code = execute(
                retrofit.create(ApiService::class.java).resetPassword(password)
            )
            withContext(Dispatchers.Main) {
                call.value = code
            }
            call
        }
    }
    /**
     * Sends the given FCM token to the server through updateFcmToken.
     */
    suspend fun updateTokenFcm(fcm: String): MutableLiveData<DefaultResult<BaseResponse<Any>>> {
        val call = MutableLiveData<DefaultResult<BaseResponse<Any>>>()
        return withContext(Dispatchers.IO) {
            val code = execute(
                retrofit.create(ApiService::class.java).updateFcmToken(fcm)
            )
            withContext(Dispatchers.Main) {
                call.value = code
            }
            call
        }
    }


    /**
     * Calls the register endpoint with the mobile number, and its body is typed Any.
     */
    suspend fun verifyMobile(mobile: String): MutableLiveData<DefaultResult<BaseResponse<Any>>> {
        val call = MutableLiveData<DefaultResult<BaseResponse<Any>>>()
        return withContext(Dispatchers.IO) {
            val code = execute(
                retrofit.create(ApiService::class.java).register(mobile)
            )
            withContext(Dispatchers.Main) {
                call.value = code
            }
            call
        }
    }

    /**
     * Calls forgetPassword, an endpoint separate from the requestResetCode used by setForgetCode.
     */
    suspend fun forget(mobile: String): MutableLiveData<DefaultResult<BaseResponse<StatusCode>>> {
        val user = MutableLiveData<DefaultResult<BaseResponse<StatusCode>>>()
        return withContext(Dispatchers.IO) {
            val call = execute(
                retrofit.create(ApiService::class.java).forgetPassword(mobile)
            )
            withContext(Dispatchers.Main) {
                user.value = call
            }
            user
        }
    }
    /**
     * Requests an OTP for the mobile number through requestOtp.
     */
    suspend fun getOtpFirst(mobile: String): MutableLiveData<DefaultResult<BaseResponse<StatusCode>>> {
        val user = MutableLiveData<DefaultResult<BaseResponse<StatusCode>>>()
        return withContext(Dispatchers.IO) {
            val call = execute(
                retrofit.create(ApiService::class.java).requestOtp(mobile)
            )
            withContext(Dispatchers.Main) {
                user.value = call
            }
            user
        }
    }
    /**
     * Sends only the entered code to verifyOtpCode, and no mobile number is passed here.
     */
    suspend fun getOtpSecond(code: String): MutableLiveData<DefaultResult<BaseResponse<StatusCode>>> {
        val user = MutableLiveData<DefaultResult<BaseResponse<StatusCode>>>()
        return withContext(Dispatchers.IO) {
            val call = execute(
                retrofit.create(ApiService::class.java).verifyOtpCode(code)
            )
            withContext(Dispatchers.Main) {
                user.value = call
            }
            user
        }
    }


}
