/*
 * Exposes the splash screen's data requests to SplashActivity. Each method is a suspend
 * pass-through that returns the LiveData that SplashRepository gives for one request, with no
 * transformation or caching. Method names do not match the repository calls they make. For
 * example, fetchMenuItems returns getCountries, fetchCities returns getUpdate, and fetchMessages
 * returns getUserInfo, so callers must go by the return type and the repository method, not by the
 * name.
 */
package ir.telsano.tamashakhoneh.ui.splash

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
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
import ir.telsano.tamashakhoneh.repository.SplashRepository
import ir.telsano.tamashakhoneh.utils.network.DefaultResult

/**
 * The repository is a constructor parameter, so whatever creates this view model must supply a
 * SplashRepository.
 */
class SplashViewModel(
	private val splashRepository: SplashRepository
) : ViewModel() {
	/**
	 * Passes the app's version code to the update check. The caller compares that number with the
	 * returned version string.
	 */
	suspend fun fetchUpdateInfo(currentVer: Int): LiveData<DefaultResult<BaseResponse<CheckUpdate>>> {
		return splashRepository.checkUpdate(currentVer)
	}

	suspend fun fetchSplashData(): LiveData<DefaultResult<BaseListResponse<AgeRangeResponse>>> {
		return splashRepository.getAgeRange()
	}

	suspend fun fetchAdConfig(): LiveData<DefaultResult<BaseListResponse<AgeRangeResponse>>> {
		return splashRepository.getAgeRangeSearch()
	}

	suspend fun fetchCountryList(): LiveData<DefaultResult<BaseListResponse<GroupItem>>> {
		return splashRepository.getAvatars()
	}

	suspend fun fetchSupportInfo(): LiveData<DefaultResult<BaseListResponse<CastRoleResponse>>> {
		return splashRepository.getCastRoles()
	}

	suspend fun fetchMenuItems(): LiveData<DefaultResult<BaseListResponse<CountriesResponse>>> {
		return splashRepository.getCountries()
	}

	suspend fun fetchLanguages(): LiveData<DefaultResult<BaseListResponse<CountriesResponse>>> {
		return splashRepository.getCountriesSearch()
	}

	suspend fun fetchBanners(): LiveData<DefaultResult<BaseListResponse<GenreListResponse>>> {
		return splashRepository.getGenreList()
	}

	suspend fun fetchNotices(): LiveData<DefaultResult<BaseListResponse<GenreListResponse>>> {
		return splashRepository.getGenreListSearch()
	}

	suspend fun fetchFaqs(): LiveData<DefaultResult<BaseListResponse<LanguageResponse>>> {
		return splashRepository.getLanguage()
	}

	/**
	 * The page id is forwarded unchanged. SplashActivity always passes 1.
	 */
	suspend fun fetchPage(pageId: Int): LiveData<DefaultResult<BaseResponse<FirstPageResponse>>> {
		return splashRepository.getPageItems(pageId)
	}

	suspend fun fetchProfile(): LiveData<DefaultResult<BaseResponse<SubtitlesResponse>>> {
		return splashRepository.getSubtitles()
	}

	/**
	 * Despite the name, it returns the repository's update request typed as a UserItem response.
	 * SplashActivity reads only its status flag.
	 */
	suspend fun fetchCities(): LiveData<DefaultResult<BaseResponse<UserItem>>> {
		return splashRepository.getUpdate()
	}

	suspend fun fetchMessages(): LiveData<DefaultResult<BaseResponse<AuthUserResponse>>> {
		return splashRepository.getUserInfo()
	}

}
