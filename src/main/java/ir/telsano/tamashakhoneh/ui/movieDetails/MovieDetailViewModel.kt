/*
 * Forwards detail-screen requests to MovieDetailRepository, one repository call per method, and
 * returns the MutableLiveData that call yields. Each method's body, not its name, shows which
 * repository operation it runs.
 */
package ir.telsano.tamashakhoneh.ui.movieDetails

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import ir.telsano.tamashakhoneh.response.BaseListResponse
import ir.telsano.tamashakhoneh.response.BaseResponse
import ir.telsano.tamashakhoneh.model2.BuyPackageResponse
import ir.telsano.tamashakhoneh.data.model.Item
import ir.telsano.tamashakhoneh.model2.AddWatchResponse
import ir.telsano.tamashakhoneh.model2.MovieDetailResponse
import ir.telsano.tamashakhoneh.repository.MovieDetailRepository
import ir.telsano.tamashakhoneh.utils.network.DefaultResult

class MovieDetailViewModel(private val movieDetailRepository: MovieDetailRepository) :
    ViewModel() {
    /**
     * Runs addWatch with the movie id and lastSecond, rather than a detail fetch.
     */
    suspend fun fetchMovieDetail(movieId: Int, lastSecond: String): MutableLiveData<DefaultResult<BaseResponse<AddWatchResponse>>> {
        return movieDetailRepository.addWatch(movieId,lastSecond)
    }

    /**
     * Runs changeLike with the given rank and type; the response body is untyped (Any).
     */
    suspend fun fetchMovieRanking(movieId:Int,rank:Int,type:String):MutableLiveData<DefaultResult<BaseResponse<Any>>>{
        return movieDetailRepository.changeLike(movieId,rank,type)
    }

    /**
     * Runs getBuyFilm, while fetchMovieGallery below runs getBuyCinema; both yield
     * BuyPackageResponse.
     */
    suspend fun fetchMovieTrailers(movieId: Int): MutableLiveData<DefaultResult<BaseResponse<BuyPackageResponse>>> {
        return movieDetailRepository.getBuyFilm(movieId)
    }
    suspend fun fetchMovieGallery(movieId: Int): MutableLiveData<DefaultResult<BaseResponse<BuyPackageResponse>>> {
        return movieDetailRepository.getBuyCinema(movieId)
    }
    /**
     * This is the call that loads MovieDetailResponse, through getMovieDetail.
     */
    suspend fun fetchMovieComments(movieId: Int): MutableLiveData<DefaultResult<BaseResponse<MovieDetailResponse>>> {
        return movieDetailRepository.getMovieDetail(movieId)
    }
    /**
     * Loads similar items for the movie one page at a time, selected by page.
     */
    suspend fun fetchSimilarMovies(movieId: Int,page:Int): MutableLiveData<DefaultResult<BaseListResponse<Item>>> {
        return movieDetailRepository.getSimilarMovies(movieId,page)
    }
}
