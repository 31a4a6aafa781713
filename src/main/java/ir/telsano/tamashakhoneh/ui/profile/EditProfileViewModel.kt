/*
 * Passes profile reads and updates straight to the edit-profile repository. Each suspend call
 * returns the repository's LiveData of a result wrapper, which callers observe for success, error
 * or exception.
 */
package ir.telsano.tamashakhoneh.ui.profile

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import ir.telsano.tamashakhoneh.response.BaseResponse
import ir.telsano.tamashakhoneh.model2.AuthUserResponse
import ir.telsano.tamashakhoneh.repository.EditProfiletRepository
import ir.telsano.tamashakhoneh.utils.network.DefaultResult

class EditProfileViewModel(private val editProfiletRepository: EditProfiletRepository) : ViewModel() {


    suspend fun fetchProfile(): LiveData<DefaultResult<BaseResponse<AuthUserResponse>>> = editProfiletRepository.getUserInfo()

    suspend fun updateProfile(userData:String): LiveData<DefaultResult<BaseResponse<Any>>> = editProfiletRepository.updateUserData(userData)


}
