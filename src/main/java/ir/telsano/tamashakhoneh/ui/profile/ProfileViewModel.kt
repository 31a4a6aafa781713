/*
 * Exposes the profile screen's three repository calls unchanged: user info, user statistics and a
 * profile update. Each is a suspend function returning the repository's LiveData, so callers
 * launch it in a coroutine and then observe the result.
 */
package ir.telsano.tamashakhoneh.ui.profile

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import ir.telsano.tamashakhoneh.response.BaseResponse
import ir.telsano.tamashakhoneh.model2.AuthUserResponse
import ir.telsano.tamashakhoneh.model2.UserStaticsResponse
import ir.telsano.tamashakhoneh.repository.ProfiletRepository
import ir.telsano.tamashakhoneh.utils.network.DefaultResult

class ProfileViewModel(private val profiletRepository: ProfiletRepository) : ViewModel() {


    suspend fun fetchProfile(): LiveData<DefaultResult<BaseResponse<AuthUserResponse>>> = profiletRepository.getUserInfo()

    suspend fun fetchUserProfile(): LiveData<DefaultResult<BaseResponse<UserStaticsResponse>>> = profiletRepository.getUserStatics()


    suspend fun updateProfile(userData:String): LiveData<DefaultResult<BaseResponse<Any>>> = profiletRepository.updateUserData(userData)


}
