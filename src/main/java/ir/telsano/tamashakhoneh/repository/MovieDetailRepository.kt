/*
 * Runs one remote call for each movie-detail action (buying a film or cinema, posting watch
 * progress, changing a rank, loading a movie, paging similar movies) and gives the outcome to the
 * caller as LiveData. Every method does the same steps: it builds a new MutableLiveData, runs the
 * ApiService request through awaitResult on the IO dispatcher, sets the value on the Main
 * dispatcher, then returns that LiveData. The caller suspends until the value has been set, so the
 * returned LiveData already holds its result. The methods share no state, and each call returns
 * its own LiveData.
 */
package ir.telsano.tamashakhoneh.repository

import androidx.lifecycle.MutableLiveData
import ir.telsano.tamashakhoneh.api.ApiService
import ir.telsano.tamashakhoneh.response.BaseListResponse
import ir.telsano.tamashakhoneh.response.BaseResponse
import ir.telsano.tamashakhoneh.model2.BuyPackageResponse
import ir.telsano.tamashakhoneh.data.model.Item
import ir.telsano.tamashakhoneh.model2.AddWatchResponse
import ir.telsano.tamashakhoneh.model2.MovieDetailResponse
import ir.telsano.tamashakhoneh.utils.network.DefaultResult
import ir.telsano.tamashakhoneh.utils.network.awaitResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Retrofit

/**
 * Only the injected Retrofit instance is kept; an ApiService implementation is created from it
 * inside each request.
 */
class MovieDetailRepository(private val retrofit: Retrofit) {

    /**
     * Sends an order request for the given film id and returns the wrapped order response.
     */
    suspend fun getBuyFilm(filmId: Int): MutableLiveData<DefaultResult<BaseResponse<BuyPackageResponse>>> {
        val buyFilmMutableLiveData: MutableLiveData<DefaultResult<BaseResponse<BuyPackageResponse>>> = MutableLiveData()
        return withContext(Dispatchers.IO) {
            // awaitResult suspends until the call finishes, so success and failure both arrive
            // here as one DefaultResult instead of a callback.
            val buyFilm = awaitResult(retrofit.create(ApiService::class.java).createItemOrder(filmId))
            // LiveData.setValue must run on the main thread, so only the assignment moves to Main;
            // the network work stays on IO.
            withContext(Dispatchers.Main) {
                buyFilmMutableLiveData.value = buyFilm
            }
            // This runs after the Main block has finished, so observers attached later still get
            // the stored value.
            buyFilmMutableLiveData
        }
    }

    /**
     * Same order flow as getBuyFilm, but it calls createCinemaOrder with a cinema id.
     */
    suspend fun getBuyCinema(cinemaId: Int): MutableLiveData<DefaultResult<BaseResponse<BuyPackageResponse>>> {
        val buyCinemaMutableLiveData: MutableLiveData<DefaultResult<BaseResponse<BuyPackageResponse>>> = MutableLiveData()
        return withContext(Dispatchers.IO) {
            val buyFilm = awaitResult(retrofit.create(ApiService::class.java).createCinemaOrder(cinemaId))
            withContext(Dispatchers.Main) {
                buyCinemaMutableLiveData.value = buyFilm
            }
            buyCinemaMutableLiveData
        }
    }

    /**
     * Sends the progress string to the server exactly as given for the movie id.
     */
    suspend fun addWatch(movieId: Int, progress: String): MutableLiveData<DefaultResult<BaseResponse<AddWatchResponse>>> {
        val movieDetailAddWatchLiveData = MutableLiveData<DefaultResult<BaseResponse<AddWatchResponse>>>()
        return withContext(Dispatchers.IO) {
            val addWatch = awaitResult(retrofit.create(ApiService::class.java).postWatchProgress(movieId, progress))
            withContext(Dispatchers.Main) {
                movieDetailAddWatchLiveData.value = addWatch
            }
            movieDetailAddWatchLiveData
        }
    }

    /**
     * Passes rank and value to updateRank unchanged; the response body is typed Any.
     */
    suspend fun changeLike(movieId: Int, rank: Int, value: String): MutableLiveData<DefaultResult<BaseResponse<Any>>> {
        val movieDetailChangeLikeLiveData = MutableLiveData<DefaultResult<BaseResponse<Any>>>()
        return withContext(Dispatchers.IO) {
            val changeLike = awaitResult(retrofit.create(ApiService::class.java).updateRank(movieId, rank, value))
            withContext(Dispatchers.Main) {
                movieDetailChangeLikeLiveData.value = changeLike
            }
            movieDetailChangeLikeLiveData
        }
    }

    /**
     * Loads the full detail record for one movie id.
     */
    suspend fun getMovieDetail(movieId: Int): MutableLiveData<DefaultResult<BaseResponse<MovieDetailResponse>>> {
        val movieDetailLiveData = MutableLiveData<DefaultResult<BaseResponse<MovieDetailResponse>>>()
        return withContext(Dispatchers.IO) {
            val getMovie = awaitResult(retrofit.create(ApiService::class.java).getMovie(movieId))
            withContext(Dispatchers.Main) {
                movieDetailLiveData.value = getMovie
            }
            movieDetailLiveData
        }
    }

    /**
     * The page number goes straight to the API, so the caller tracks which page comes next.
     */
    suspend fun getSimilarMovies(
        movieId: Int,
        page: Int
    ): MutableLiveData<DefaultResult<BaseListResponse<Item>>> {
        val similarMovieLiveData = MutableLiveData<DefaultResult<BaseListResponse<Item>>>()
        return withContext(Dispatchers.IO) {
            // Unlike the other methods, this one returns a list wrapper of Item values.
            val getSimilarMovies =
                awaitResult(retrofit.create(ApiService::class.java).getSimilarMovies(movieId, page))
            withContext(Dispatchers.Main) {
                similarMovieLiveData.value = getSimilarMovies
            }
            similarMovieLiveData
        }
    }
}
