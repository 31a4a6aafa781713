/*
 * Forwards an id and a lastSecond string to the repository, using addWatch for an Int id and
 * updateWatch for a String id. Both are suspend functions, so callers must run them inside a
 * coroutine.
 */
package ir.telsano.tamashakhoneh.ui.exoplayer

import androidx.lifecycle.ViewModel
import ir.telsano.tamashakhoneh.repository.PlayerRepository

class PlayerViewModel(private val playerRepository: PlayerRepository) : ViewModel() {

    suspend fun loadMovie(movieId: Int, lastSecond: String) = playerRepository.addWatch(movieId, lastSecond)

    suspend fun loadSeries(movieId: String, lastSecond: String) =
            playerRepository.updateWatch(movieId, lastSecond)
}
