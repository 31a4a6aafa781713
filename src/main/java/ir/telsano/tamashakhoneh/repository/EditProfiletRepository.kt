/*
 * Fetches user data and sends profile updates through ApiService. Each call runs its request on
 * the IO dispatcher and returns a new MutableLiveData that already holds the awaited result, so no
 * state is shared between calls.
 */
package ir.telsano.tamashakhoneh.repository

import androidx.lifecycle.MutableLiveData
import ir.telsano.tamashakhoneh.api.ApiService
import ir.telsano.tamashakhoneh.response.BaseResponse
import ir.telsano.tamashakhoneh.model2.AuthUserResponse
import ir.telsano.tamashakhoneh.utils.network.DefaultResult
import ir.telsano.tamashakhoneh.utils.network.awaitResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Retrofit

class EditProfiletRepository(private val retrofit: Retrofit) {

    suspend fun getUserInfo(): MutableLiveData<DefaultResult<BaseResponse<AuthUserResponse>>> {
        val userInfo = MutableLiveData<DefaultResult<BaseResponse<AuthUserResponse>>>()
        // The request is awaited on IO, then the value is set on Main, because
        // MutableLiveData.value may only be assigned on the main thread.
        return withContext(Dispatchers.IO) {
            val result = awaitResult(retrofit.create(ApiService::class.java).getUser())
            withContext(Dispatchers.Main) {
                userInfo.value = result
            }
            userInfo
        }
    }

    /**
     * userData goes to updateUser unchanged as a single string, so its format is whatever
     * ApiService expects.
     */
    suspend fun updateUserData(userData: String): MutableLiveData<DefaultResult<BaseResponse<Any>>> {
        val updateUserData = MutableLiveData<DefaultResult<BaseResponse<Any>>>()
        return withContext(Dispatchers.IO) {
            val result = awaitResult(retrofit.create(ApiService::class.java).updateUser(userData))
            withContext(Dispatchers.Main) {
                updateUserData.value = result
            }
            updateUserData
        }
    }
}
