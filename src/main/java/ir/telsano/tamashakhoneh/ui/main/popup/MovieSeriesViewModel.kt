/*
 * Passes each request straight through to one MovieSeriesPopRepository call and returns that
 * call's LiveData, keeping no state of its own. The calls add to or remove from favorites, record
 * a watch position, fetch cinema or film purchase packages, and load movie or series details.
 * Every function is suspend, so it can only be called from a coroutine, and results come through
 * the returned LiveData rather than as direct values.
 */
package ir.telsano.tamashakhoneh.ui.main.popup

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import ir.telsano.tamashakhoneh.model2.BuyPackageResponse
import ir.telsano.tamashakhoneh.model2.AddWatchResponse
import ir.telsano.tamashakhoneh.model2.MovieDetailResponse
import ir.telsano.tamashakhoneh.model2.SeriesDetailResponse
import ir.telsano.tamashakhoneh.repository.MovieSeriesPopRepository
import ir.telsano.tamashakhoneh.response.BaseResponse
import ir.telsano.tamashakhoneh.utils.network.DefaultResult

class MovieSeriesViewModel(private val movieSeriesPopRepository: MovieSeriesPopRepository) :
    ViewModel() {

    /**
     * Calls addToFavorite; type goes to the repository unchanged.
     */
    suspend fun loadSeriesPop(movieId: Int, type: String): LiveData<DefaultResult<BaseResponse<Any>>> =
        movieSeriesPopRepository.addToFavorite(movieId,type)

    /**
     * Calls addWatch with lastSecond as a String, unparsed.
     */
    suspend fun loadSeriesPopWithLastSecond(movieId: Int, lastSecond: String): LiveData<DefaultResult<BaseResponse<AddWatchResponse>>> =
        movieSeriesPopRepository.addWatch(movieId,lastSecond)

    /**
     * Calls getBuyCinema, which returns the same BuyPackageResponse type as loadBuyPackage.
     */
    suspend fun loadMovieDetail(movieId: Int): LiveData<DefaultResult<BaseResponse<BuyPackageResponse>>> =
        movieSeriesPopRepository.getBuyCinema(movieId)

    /**
     * Same response type as loadMovieDetail, but fetched with getBuyFilm.
     */
    suspend fun loadBuyPackage(movieId: Int): LiveData<DefaultResult<BaseResponse<BuyPackageResponse>>> =
        movieSeriesPopRepository.getBuyFilm(movieId)

    suspend fun loadMovieInfo(movieId: Int): LiveData<DefaultResult<BaseResponse<MovieDetailResponse>>> =
        movieSeriesPopRepository.getMovieDetail(movieId)

    suspend fun loadSeriesDetail(movieId: Int): LiveData<DefaultResult<BaseResponse<SeriesDetailResponse>>> =
        movieSeriesPopRepository.getSeriesDetail(movieId)

    suspend fun removeFromFavorite(movieId: Int, type: String): LiveData<DefaultResult<BaseResponse<Any>>> =
        movieSeriesPopRepository.removeFromFavorite(movieId,type)
}
