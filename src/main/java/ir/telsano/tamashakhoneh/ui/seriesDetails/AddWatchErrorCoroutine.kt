/*
 * Reports a server error for the watch request by passing its HTTP status code and its error body
 * data as text to AppUtils.handleError on the fragment's activity.
 */
package ir.telsano.tamashakhoneh.ui.seriesDetails

import ir.telsano.tamashakhoneh.utils.AppUtils
import ir.telsano.tamashakhoneh.utils.network.DefaultResult

class AddWatchErrorCoroutine(
    private val fragment: SeriesDetailFragment,
    private val error: DefaultResult.Error<*>
) {
    fun run() {
        AppUtils.handleError(
            error.response.code(),
            error.bodyError.data.toString(),
            fragment.requireActivity()
        )
    }
}
