/*
 * Reads and updates the user's profile data on the server. Every method runs the same sequence: on
 * Dispatchers.IO it creates an ApiService from the injected Retrofit and awaits one call. It then
 * sets the result on a new MutableLiveData from the main thread and returns that LiveData. Nothing
 * is cached, so each call makes a fresh request.
 */
package ir.telsano.tamashakhoneh.repository

import androidx.lifecycle.MutableLiveData
import ir.telsano.tamashakhoneh.api.ApiService
import ir.telsano.tamashakhoneh.response.BaseResponse
import ir.telsano.tamashakhoneh.model2.AuthUserResponse
import ir.telsano.tamashakhoneh.model2.UserStaticsResponse
import ir.telsano.tamashakhoneh.utils.network.DefaultResult
import ir.telsano.tamashakhoneh.utils.network.await
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Retrofit

class ProfiletRepository(private val retrofit: Retrofit) {
    suspend fun getUserInfo(): MutableLiveData<DefaultResult<BaseResponse<AuthUserResponse>>> =
        withContext(Dispatchers.IO) {
            val result = MutableLiveData<DefaultResult<BaseResponse<AuthUserResponse>>>()
            val response = retrofit.create(ApiService::class.java).getUser().await()
            // Setting LiveData.value off the main thread throws, so the assignment is wrapped in
            // Dispatchers.Main.
            withContext(Dispatchers.Main) {
                result.value = response
            }
            result
        }

    /**
     * The caller receives a LiveData that is already filled, not one that fills later.
     */
    suspend fun getUserStatics(): MutableLiveData<DefaultResult<BaseResponse<UserStaticsResponse>>> =
        withContext(Dispatchers.IO) {
            val result = MutableLiveData<DefaultResult<BaseResponse<UserStaticsResponse>>>()
            val response = retrofit.create(ApiService::class.java).getUserStatistics().await()
            withContext(Dispatchers.Main) {
                result.value = response
            }
            result
        }

    /**
     * userData goes to updateUser as one string. The body is typed Any, so callers get no typed
     * payload back.
     */
    suspend fun updateUserData(userData: String): MutableLiveData<DefaultResult<BaseResponse<Any>>> =
        withContext(Dispatchers.IO) {
            val result = MutableLiveData<DefaultResult<BaseResponse<Any>>>()
            val response = retrofit.create(ApiService::class.java).updateUser(userData).await()
            withContext(Dispatchers.Main) {
                result.value = response
            }
            result
        }
}
