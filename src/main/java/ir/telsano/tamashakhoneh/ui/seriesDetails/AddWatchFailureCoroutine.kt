/*
 * Reports an exception raised during the watch request: AppUtils.getErrorMessage turns it into a
 * message, which is shown as a toast on the fragment's activity.
 */
package ir.telsano.tamashakhoneh.ui.seriesDetails

import ir.telsano.tamashakhoneh.utils.AppUtils
import ir.telsano.tamashakhoneh.utils.network.DefaultResult

class AddWatchFailureCoroutine(
    private val fragment: SeriesDetailFragment,
    private val error: DefaultResult.ExceptionResult
) {
    fun run() {
        val message = AppUtils.getErrorMessage(
            error.exception,
            fragment.requireActivity()
        )
        AppUtils.showToast(fragment.requireActivity(), message.toString())
    }
}
