/*
 * A thin view model that passes each call to SeriesDetailsRepository and returns the repository's
 * LiveData of DefaultResult unchanged. Every method suspends, so callers must run in a coroutine
 * and get results by observing the returned LiveData.
 */
package ir.telsano.tamashakhoneh.ui.seriesDetails

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

import ir.telsano.tamashakhoneh.model2.BuyPackageResponse
import ir.telsano.tamashakhoneh.model2.AddWatchResponse
import ir.telsano.tamashakhoneh.model2.SeriesDetailResponse
import ir.telsano.tamashakhoneh.repository.SeriesDetailsRepository
import ir.telsano.tamashakhoneh.response.BaseResponse
import ir.telsano.tamashakhoneh.utils.network.DefaultResult

class SeriesDetailViewModel(private val seriesDetailsRepository: SeriesDetailsRepository) :
    ViewModel() {

    ///add watch
    suspend fun fetchAddWatch(movieId: Int, lastSecond: String):
            LiveData<DefaultResult<BaseResponse<AddWatchResponse>>> {
        // lastSecond here is the JSON request body as a string, as built by
        // AddWatchDownloadCoroutine, not a number of seconds.
        return seriesDetailsRepository.addWatch(movieId, lastSecond)
    }

    /**
     * This is served by the repository's changeLike with the given rank and type.
     */
    suspend fun sendRank(movieId: Int, rank: Int, type: String): LiveData<DefaultResult<BaseResponse<Any>>> {
        return seriesDetailsRepository.changeLike(movieId, rank, type)
    }

    /**
     * This calls getBuyCinema and yields a BuyPackageResponse, not series details.
     */
    suspend fun fetchSeriesInfo(movieId: Int):
            LiveData<DefaultResult<BaseResponse<BuyPackageResponse>>> {
        return seriesDetailsRepository.getBuyCinema(movieId)
    }


    /**
     * Same response type as fetchSeriesInfo, but it calls getBuyFilm.
     */
    suspend fun fetchSeriesLinks(movieId: Int): LiveData<DefaultResult<BaseResponse<BuyPackageResponse>>> {
        return seriesDetailsRepository.getBuyFilm(movieId)
    }

    /**
     * This is the only method here that returns a SeriesDetailResponse.
     */
    suspend fun fetchSeriesEpisodes(movieId: Int): LiveData<DefaultResult<BaseResponse<SeriesDetailResponse>>> {
        return seriesDetailsRepository.getSeriesDetail(movieId)
    }
}
