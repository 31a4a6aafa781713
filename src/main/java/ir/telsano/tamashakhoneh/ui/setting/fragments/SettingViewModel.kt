/*
 * A thin view model over SettingRepository: each suspend method forwards one call and returns the
 * repository's LiveData of a DefaultResult unchanged. Callers must invoke these methods from a
 * coroutine and then observe the returned LiveData, as NewPasswordFragment does for
 * updatePassword.
 */
package ir.telsano.tamashakhoneh.ui.setting.fragments

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import ir.telsano.tamashakhoneh.response.BaseListResponse
import ir.telsano.tamashakhoneh.response.BaseResponse
import ir.telsano.tamashakhoneh.model2.ActiveSessionUserResponse
import ir.telsano.tamashakhoneh.model2.AuthUserResponse
import ir.telsano.tamashakhoneh.model2.SubtitlesResponse
import ir.telsano.tamashakhoneh.repository.SettingRepository
import ir.telsano.tamashakhoneh.utils.network.DefaultResult

class SettingViewModel(private val settingRepository: SettingRepository) : ViewModel() {

    suspend fun fetchSettings(): LiveData<DefaultResult<BaseListResponse<ActiveSessionUserResponse>>> {
        return settingRepository.getActiveSession()
    }

    suspend fun fetchProfile(): LiveData<DefaultResult<BaseResponse<AuthUserResponse>>> {
        return settingRepository.getUserInfo()
    }

    suspend fun fetchSubtitleConfig(): LiveData<DefaultResult<BaseResponse<SubtitlesResponse>>> {
        return settingRepository.getSubtitles()
    }

    /**
     * Removes the session with the given id; the result has the same active-session list type as
     * fetchSettings.
     */
    suspend fun terminateDevice(id:Int):LiveData<DefaultResult<BaseListResponse<ActiveSessionUserResponse>>>{
        return settingRepository.deleteActiveSession(id)
    }


    /**
     * Takes a request body that is already serialized to a string, not a model object.
     */
    suspend fun updateSubtitleConfig(updateSubtitleConfig: String): LiveData<DefaultResult<BaseResponse<SubtitlesResponse>>> {
        return settingRepository.updateSubtitleConfig(updateSubtitleConfig)
    }

    /**
     * Expects the JSON string built by the caller, such as the serialized UpdatePasswordBody. The
     * response has the same session list type as fetchSettings.
     */
    suspend fun updatePassword(updatePassword: String): LiveData<DefaultResult<BaseListResponse<ActiveSessionUserResponse>>> {
        return settingRepository.updatePassword(updatePassword)
    }

}
