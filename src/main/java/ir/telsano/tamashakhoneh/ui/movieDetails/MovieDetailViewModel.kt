package ir.telsano.tamashakhoneh.ui.movieDetails

import androidx.lifecycle.ViewModel
import androidx.lifecycle.p
import ir.telsano.tamashakhoneh.response.BaseListResponse
import ir.telsano.tamashakhoneh.response.BaseResponse
import ir.telsano.tamashakhoneh.model2.BuyPackageResponse
import ir.telsano.tamashakhoneh.model2.MediaItem
import ir.telsano.tamashakhoneh.model2.MovieDetail
import ir.telsano.tamashakhoneh.model2.MovieDetailResponse
import ir.telsano.tamashakhoneh.repository.MovieDetailRepository
import ir.telsano.tamashakhoneh.utils.network.DefaultResult

class MovieDetailViewModel(private val movieDetailRepository: MovieDetailRepository) :
    ViewModel() {
    /**
     * Delegates to addWatch, passing movieId and lastSecond unchanged; lastSecond is a String, not
     * a number.
     */
    suspend fun fetchMovieDetail(movieId: Int, lastSecond: String): p<DefaultResult<BaseResponse<MovieDetail>>> {
        return movieDetailRepository.addWatch(movieId,lastSecond)
    }

    /**
     * Delegates to changeLike with rank and type exactly as given; the body is typed Any?.
     */
    suspend fun fetchMovieRanking(movieId:Int,rank:Int,type:String):p<DefaultResult<BaseResponse<Any?>>>{
        return movieDetailRepository.changeLike(movieId,rank,type)
    }

    /**
     * Both trailers and gallery come back typed as BuyPackageResponse.
     */
    suspend fun fetchMovieTrailers(movieId: Int): p<DefaultResult<BaseResponse<BuyPackageResponse>>> {
        return movieDetailRepository.requestMovieTrailers(movieId)
    }
    suspend fun fetchMovieGallery(movieId: Int): p<DefaultResult<BaseResponse<BuyPackageResponse>>> {
        return movieDetailRepository.requestMovieGallery(movieId)
    }
    /**
     * Comments come back typed as MovieDetailResponse.
     */
    suspend fun fetchMovieComments(movieId: Int): p<DefaultResult<BaseResponse<MovieDetailResponse>>> {
        return movieDetailRepository.requestMovieComments(movieId)
    }
    /**
     * page goes straight to the repository without any check.
     */
    suspend fun fetchSimilarMovies(movieId: Int,page:Int): p<DefaultResult<BaseListResponse<MediaItem>>> {
        return movieDetailRepository.requestSimilarMovies(movieId,page)
    }
}
