/*
 * Forwards cast-detail lookups and favorite add or remove requests to CastRepository. It returns
 * the repository's LiveData of DefaultResult-wrapped responses without transforming them.
 */
package ir.telsano.tamashakhoneh.ui.cast

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import ir.telsano.tamashakhoneh.response.BaseResponse
import ir.telsano.tamashakhoneh.model2.CastResponse
import ir.telsano.tamashakhoneh.repository.CastRepository
import ir.telsano.tamashakhoneh.utils.network.DefaultResult

class CastViewModel(private val castRepository: CastRepository) : ViewModel() {
    /**
     * Callers must invoke this from a coroutine because it suspends, then observe the returned
     * LiveData for the result.
     */
    suspend fun getCastDetail(castId: Int): LiveData<DefaultResult<BaseResponse<CastResponse>>> {
        return castRepository.getCast(castId)
    }

    /**
     * movieId and type reach the repository unchanged.
     */
    suspend fun addToFavorite(movieId: Int, type: String): LiveData<DefaultResult<BaseResponse<Any>>> {
        return castRepository.addToFavorite(movieId, type)
    }

    suspend fun removeFromFavorite(movieId: Int, type: String): LiveData<DefaultResult<BaseResponse<Any>>> {
        return castRepository.removeFromFavorite(movieId, type)
    }
}
