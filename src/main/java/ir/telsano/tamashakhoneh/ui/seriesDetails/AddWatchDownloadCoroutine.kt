/*
 * Sends the watch request for one episode and hands its result to AddWatchResponseObserver. run
 * gets the view model through the fragment's factory, turns lastSecond into a JSON body and
 * observes the returned LiveData under the fragment's view lifecycle, so results arrive only while
 * that view exists.
 */
package ir.telsano.tamashakhoneh.ui.seriesDetails

import androidx.lifecycle.ViewModelProvider
import ir.telsano.tamashakhoneh.binding.EpisodesListItemBinding
import ir.telsano.tamashakhoneh.data.request.AddWatchBody
import ir.telsano.tamashakhoneh.utils.network.GsonUtils

class AddWatchDownloadCoroutine(
    private val fragment: SeriesDetailFragment,
    private val movieId: Int,
    private val lastSecond: Int,
    private val episodeIndex: Int,
    private val episodeBinding: EpisodesListItemBinding
) {

    suspend fun run() {
        val viewModel = ViewModelProvider(fragment, fragment.viewModelFactory).get(SeriesDetailViewModel::class.java)
        val jsonAddWatch = GsonUtils.toJson(AddWatchBody(lastSecond))
        // fetchAddWatch suspends, so run must be called from a coroutine.
        val addWatch = viewModel.fetchAddWatch(movieId, jsonAddWatch)
        addWatch.observe(
            fragment.viewLifecycleOwner,
            AddWatchResponseObserver(
                fragment,

                episodeIndex,
                episodeBinding
            )
        )
    }
}
