/*
 * Serves the settings screens by fetching and changing the user's profile, active sessions,
 * password and subtitle settings through the Retrofit-backed ApiService. Each of the six suspend
 * methods creates its own MutableLiveData, awaits one ApiService call through awaitResult on
 * Dispatchers.Default, stores the result on Dispatchers.Main, and returns that LiveData. The
 * methods share only the injected Retrofit instance. Because the value is set before the method
 * returns, callers get a LiveData that already holds its result.
 */
package ir.telsano.tamashakhoneh.repository

import androidx.lifecycle.MutableLiveData
import ir.telsano.tamashakhoneh.api.ApiService
import ir.telsano.tamashakhoneh.model2.ActiveSessionUserResponse
import ir.telsano.tamashakhoneh.model2.AuthUserResponse
import ir.telsano.tamashakhoneh.model2.SubtitlesResponse
import ir.telsano.tamashakhoneh.response.BaseListResponse
import ir.telsano.tamashakhoneh.response.BaseResponse
import ir.telsano.tamashakhoneh.utils.network.DefaultResult
import ir.telsano.tamashakhoneh.utils.network.awaitResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Retrofit

/**
 * Builds a new ApiService proxy with retrofit.create on every call instead of keeping one in a
 * field.
 */
class SettingRepository(
    private val retrofit: Retrofit
) {

    /**
     * Passes id unchanged to deleteSession and returns the list-shaped session response.
     */
    suspend fun deleteActiveSession(
        id:Int
    ): MutableLiveData<DefaultResult<BaseListResponse<ActiveSessionUserResponse>>> {
        val liveData = MutableLiveData<DefaultResult<BaseListResponse<ActiveSessionUserResponse>>>()
        return withContext(Dispatchers.Default) {
            val result = awaitResult(retrofit.create(ApiService::class.java).deleteSession(id))
            // LiveData.value may only be assigned on the main thread and throws otherwise, so the
            // write is moved off Dispatchers.Default.
            withContext(Dispatchers.Main) {
                liveData.value = result
            }
            // The LiveData is returned only after the Main block finishes, so any observer
            // attached afterwards receives the stored result at once.
            return@withContext liveData
        }
    }

    suspend fun getActiveSession(
    ): MutableLiveData<DefaultResult<BaseListResponse<ActiveSessionUserResponse>>> {
        val liveData =
            MutableLiveData<DefaultResult<BaseListResponse<ActiveSessionUserResponse>>>()
        return withContext(Dispatchers.Default) {
            // Takes no arguments and yields the same list type as deleteActiveSession.
            val result = awaitResult(retrofit.create(ApiService::class.java).getSessions())
            withContext(Dispatchers.Main) {
                liveData.value = result
            }
            return@withContext liveData
        }
    }

    suspend fun getUserInfo(
        ): MutableLiveData<DefaultResult<BaseResponse<AuthUserResponse>>> {
        val liveData =
            MutableLiveData<DefaultResult<BaseResponse<AuthUserResponse>>>()
        return withContext(Dispatchers.Default) {
            // Wraps a single AuthUserResponse in BaseResponse, not a list.
            val result = awaitResult(retrofit.create(ApiService::class.java).getUser())
            withContext(Dispatchers.Main) {
                liveData.value = result
            }
            return@withContext liveData
        }
    }

    /**
     * The new password string is passed as is, and the result is typed as the active-session list.
     */
    suspend fun updatePassword(
        password:String
    ): MutableLiveData<DefaultResult<BaseListResponse<ActiveSessionUserResponse>>> {
        val liveData =
            MutableLiveData<DefaultResult<BaseListResponse<ActiveSessionUserResponse>>>()
        return withContext(Dispatchers.Default) {
            val result = awaitResult(retrofit.create(ApiService::class.java).updatePassword(password))
            withContext(Dispatchers.Main) {
                liveData.value = result
            }
            return@withContext liveData
        }
    }

    /**
     * languesg goes unchanged to updateSubtitleSettings.
     */
    suspend fun updateSubtitleConfig(
        languesg:String
    ): MutableLiveData<DefaultResult<BaseResponse<SubtitlesResponse>>> {
        val liveData =
            MutableLiveData<DefaultResult<BaseResponse<SubtitlesResponse>>>()
        return withContext(Dispatchers.Default) {
            val result = awaitResult(retrofit.create(ApiService::class.java).updateSubtitleSettings(languesg))
            withContext(Dispatchers.Main) {
                liveData.value = result
            }
            return@withContext liveData
        }
    }

    /**
     * Uses the same SubtitlesResponse result type as updateSubtitleConfig.
     */
    suspend fun getSubtitles(
       ): MutableLiveData<DefaultResult<BaseResponse<SubtitlesResponse>>> {
        val liveData =
            MutableLiveData<DefaultResult<BaseResponse<SubtitlesResponse>>>()
        return withContext(Dispatchers.Default) {
            val result = awaitResult(retrofit.create(ApiService::class.java).getSubtitles())
            withContext(Dispatchers.Main) {
                liveData.value = result
            }
            return@withContext liveData
        }
    }

}
