/*
 * Fetches lookup lists, user info, page content and version info from the server, with one request
 * per method. Each method builds an ApiService from the injected Retrofit and runs the call
 * through networkCall on Dispatchers.IO. It then switches to Dispatchers.Main to store the
 * DefaultResult in a new MutableLiveData, which it returns. The Retrofit instance is the only
 * shared state, so every call yields a fresh holder and nothing is cached between calls. Callers
 * must invoke these methods from a coroutine, and each one returns only after its value has been
 * set.
 */
package ir.telsano.tamashakhoneh.repository

import androidx.lifecycle.MutableLiveData
import ir.telsano.tamashakhoneh.api.ApiService
import ir.telsano.tamashakhoneh.response.BaseListResponse
import ir.telsano.tamashakhoneh.response.BaseResponse
import ir.telsano.tamashakhoneh.model2.AuthUserResponse
import ir.telsano.tamashakhoneh.model2.CheckUpdate
import ir.telsano.tamashakhoneh.model2.GroupItem
import ir.telsano.tamashakhoneh.data.model.FirstPageResponse
import ir.telsano.tamashakhoneh.model2.SubtitlesResponse
import ir.telsano.tamashakhoneh.model2.UserItem
import ir.telsano.tamashakhoneh.response2.AgeRangeResponse
import ir.telsano.tamashakhoneh.response2.CastRoleResponse
import ir.telsano.tamashakhoneh.response2.CountriesResponse
import ir.telsano.tamashakhoneh.response2.GenreListResponse
import ir.telsano.tamashakhoneh.response2.LanguageResponse
import ir.telsano.tamashakhoneh.utils.network.DefaultResult
import ir.telsano.tamashakhoneh.utils.network.networkCall
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Retrofit

/**
 * Keeps only the Retrofit passed in; every method calls retrofit.create itself instead of keeping
 * an ApiService in a field.
 */
class SplashRepository(private val retrofit: Retrofit) {

    /**
     * Suspends until the age range request has finished and its result is in the returned
     * LiveData, so an observer attached afterwards receives it at once as the current value.
     */
    suspend fun getAgeRange(): MutableLiveData<DefaultResult<BaseListResponse<AgeRangeResponse>>> {
        val ageRange = MutableLiveData<DefaultResult<BaseListResponse<AgeRangeResponse>>>()
        // The request runs on the IO dispatcher so the network work stays off the main thread.
        withContext(Dispatchers.IO) {
            // networkCall turns the ApiService call into a DefaultResult, and that wrapper is what
            // callers inspect for the outcome.
            networkCall(retrofit.create(ApiService::class.java).getAgeRanges())
                .also {
                    // LiveData.value may only be set on the main thread, hence the switch to
                    // Dispatchers.Main; postValue would set it later, possibly after this method
                    // had returned with an empty holder.
                    withContext(Dispatchers.Main) {
                        ageRange.value = it
                    }
                }
        }
        // Reached only after both context switches have completed, so the holder already carries
        // the result when the caller gets it.
        return ageRange
    }

    /**
     * Same flow as getAgeRange but through getAgeRangesForSearch; the two lists come from separate
     * endpoints and land in separate holders.
     */
    suspend fun getAgeRangeSearch(): MutableLiveData<DefaultResult<BaseListResponse<AgeRangeResponse>>> {
        val ageRangeSearch = MutableLiveData<DefaultResult<BaseListResponse<AgeRangeResponse>>>()
        withContext(Dispatchers.IO) {
            networkCall(retrofit.create(ApiService::class.java).getAgeRangesForSearch())
                .also {
                    withContext(Dispatchers.Main) {
                        ageRangeSearch.value = it
                    }
                }
        }
        return ageRangeSearch
    }

    /**
     * Calls checkStatus and wraps a single UserItem in BaseResponse; it takes no arguments, unlike
     * checkUpdate, which sends a version code.
     */
    suspend fun getUpdate(): MutableLiveData<DefaultResult<BaseResponse<UserItem>>> {
        val update = MutableLiveData<DefaultResult<BaseResponse<UserItem>>>()
        withContext(Dispatchers.IO) {
            networkCall(retrofit.create(ApiService::class.java).checkStatus())
                .also {
                    withContext(Dispatchers.Main) {
                        update.value = it
                    }
                }
        }
        return update
    }

    /**
     * pageId goes unchanged to getPage; calling twice with the same id, say 3, makes two requests
     * and returns two separate LiveData objects.
     */
    suspend fun getPageItems(pageId: Int): MutableLiveData<DefaultResult<BaseResponse<FirstPageResponse>>> {
        val page = MutableLiveData<DefaultResult<BaseResponse<FirstPageResponse>>>()
        withContext(Dispatchers.IO) {
            networkCall(retrofit.create(ApiService::class.java).getPage(pageId))
                .also {
                    withContext(Dispatchers.Main) {
                        page.value = it
                    }
                }
        }
        return page
    }

    /**
     * The body is one AuthUserResponse wrapped in BaseResponse, not a list as in the lookup
     * methods.
     */
    suspend fun getUserInfo(): MutableLiveData<DefaultResult<BaseResponse<AuthUserResponse>>> {
        val user = MutableLiveData<DefaultResult<BaseResponse<AuthUserResponse>>>()
        withContext(Dispatchers.IO) {
            networkCall(retrofit.create(ApiService::class.java).getUser())
                .also {
                    withContext(Dispatchers.Main) {
                        user.value = it
                    }
                }
        }
        return user
    }

    /**
     * Cast roles come back as a BaseListResponse of CastRoleResponse items, like the other lookup
     * tables here.
     */
    suspend fun getCastRoles(): MutableLiveData<DefaultResult<BaseListResponse<CastRoleResponse>>> {
        val castRole = MutableLiveData<DefaultResult<BaseListResponse<CastRoleResponse>>>()
        withContext(Dispatchers.IO) {
            networkCall(retrofit.create(ApiService::class.java).getRoles())
                .also {
                    withContext(Dispatchers.Main) {
                        castRole.value = it
                    }
                }
        }
        return castRole
    }

    /**
     * Uses BaseResponse rather than BaseListResponse, so the result holds a single
     * SubtitlesResponse object.
     */
    suspend fun getSubtitles(): MutableLiveData<DefaultResult<BaseResponse<SubtitlesResponse>>> {
        val subtitle = MutableLiveData<DefaultResult<BaseResponse<SubtitlesResponse>>>()
        withContext(Dispatchers.IO) {
            networkCall(retrofit.create(ApiService::class.java).getSubtitles())
                .also {
                    withContext(Dispatchers.Main) {
                        subtitle.value = it
                    }
                }
        }
        return subtitle
    }

    /**
     * Genres for general use; getGenreListSearch below fetches a separate list for search through
     * its own endpoint.
     */
    suspend fun getGenreList(): MutableLiveData<DefaultResult<BaseListResponse<GenreListResponse>>> {
        val genre = MutableLiveData<DefaultResult<BaseListResponse<GenreListResponse>>>()
        withContext(Dispatchers.IO) {
            networkCall(retrofit.create(ApiService::class.java).getGenres())
                .also {
                    withContext(Dispatchers.Main) {
                        genre.value = it
                    }
                }
        }
        return genre
    }

    /**
     * Same result type as getGenreList but filled from getGenresForSearch.
     */
    suspend fun getGenreListSearch(): MutableLiveData<DefaultResult<BaseListResponse<GenreListResponse>>> {
        val genreSearch = MutableLiveData<DefaultResult<BaseListResponse<GenreListResponse>>>()
        withContext(Dispatchers.IO) {
            networkCall(retrofit.create(ApiService::class.java).getGenresForSearch())
                .also {
                    withContext(Dispatchers.Main) {
                        genreSearch.value = it
                    }
                }
        }
        return genreSearch
    }

    /**
     * Languages arrive as a BaseListResponse of LanguageResponse items.
     */
    suspend fun getLanguage(): MutableLiveData<DefaultResult<BaseListResponse<LanguageResponse>>> {
        val language = MutableLiveData<DefaultResult<BaseListResponse<LanguageResponse>>>()
        withContext(Dispatchers.IO) {
            networkCall(retrofit.create(ApiService::class.java).getLanguages())
                .also {
                    withContext(Dispatchers.Main) {
                        language.value = it
                    }
                }
        }
        return language
    }

    /**
     * Countries for general use; the search variant below calls getCountriesForSearch instead.
     */
    suspend fun getCountries(): MutableLiveData<DefaultResult<BaseListResponse<CountriesResponse>>> {
        val country = MutableLiveData<DefaultResult<BaseListResponse<CountriesResponse>>>()
        withContext(Dispatchers.IO) {
            networkCall(retrofit.create(ApiService::class.java).getCountries())
                .also {
                    withContext(Dispatchers.Main) {
                        country.value = it
                    }
                }
        }
        return country
    }

    /**
     * Same result type as getCountries, kept in its own holder so the two lists never overwrite
     * each other.
     */
    suspend fun getCountriesSearch(): MutableLiveData<DefaultResult<BaseListResponse<CountriesResponse>>> {
        val countriesSearch = MutableLiveData<DefaultResult<BaseListResponse<CountriesResponse>>>()
        withContext(Dispatchers.IO) {
            networkCall(retrofit.create(ApiService::class.java).getCountriesForSearch())
                .also {
                    withContext(Dispatchers.Main) {
                        countriesSearch.value = it
                    }
                }
        }
        return countriesSearch
    }

    /**
     * Avatar choices come back as GroupItem entries inside a BaseListResponse.
     */
    suspend fun getAvatars(): MutableLiveData<DefaultResult<BaseListResponse<GroupItem>>> {
        val avatars = MutableLiveData<DefaultResult<BaseListResponse<GroupItem>>>()
        withContext(Dispatchers.IO) {
            networkCall(retrofit.create(ApiService::class.java).getAvatars())
                .also {
                    withContext(Dispatchers.Main) {
                        avatars.value = it
                    }
                }
        }
        return avatars
    }

    /**
     * versionCode is forwarded as given to getAppVersion, so passing 42 sends 42, and the
     * CheckUpdate in the result is the server's answer for that code.
     */
    suspend fun checkUpdate(versionCode: Int): MutableLiveData<DefaultResult<BaseResponse<CheckUpdate>>> {
        val checkUpdate = MutableLiveData<DefaultResult<BaseResponse<CheckUpdate>>>()
        withContext(Dispatchers.IO) {
            networkCall(retrofit.create(ApiService::class.java).getAppVersion(versionCode))
                .also {
                    withContext(Dispatchers.Main) {
                        checkUpdate.value = it
                    }
                }
        }
        return checkUpdate
    }
}
