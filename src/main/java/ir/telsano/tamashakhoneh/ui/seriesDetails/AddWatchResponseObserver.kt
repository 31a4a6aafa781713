/*
 * Routes each watch result by its DefaultResult case. Ok goes to AddWatchSuccessCoroutine, which
 * closes the loading dialog itself. Error and ExceptionResult close the dialog here before
 * anything else. An Error with status 401 shows a sign-in toast in place of the general error
 * handling.
 */
package ir.telsano.tamashakhoneh.ui.seriesDetails

import androidx.lifecycle.Observer

import ir.telsano.tamashakhoneh.binding.EpisodesListItemBinding
import ir.telsano.tamashakhoneh.model2.AddWatchResponse
import ir.telsano.tamashakhoneh.response.BaseResponse
import ir.telsano.tamashakhoneh.utils.AppUtils
import ir.telsano.tamashakhoneh.utils.network.DefaultResult

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Observer for AddWatch API responses. Delegates handling to modular coroutine classes.
 */
class AddWatchResponseObserver(
    private val fragment: SeriesDetailFragment,
    private val episodeIndex: Int,
    private val episodeBinding: EpisodesListItemBinding
) : Observer<DefaultResult<BaseResponse<AddWatchResponse>>> {

    override fun onChanged(result: DefaultResult<BaseResponse<AddWatchResponse>>) {
        handleResponse(result)
    }

    private fun handleResponse(result: DefaultResult<BaseResponse<AddWatchResponse>>) {
        when (result) {
            is DefaultResult.Ok -> CoroutineScope(Dispatchers.Main).launch {
                AddWatchSuccessCoroutine(fragment, result.body, episodeIndex, episodeBinding).run()
            }

            is DefaultResult.Error -> {
                // The dialog is closed before the branch, so both the 401 path and the general
                // path leave it closed.
                AppUtils.dismissLoadingDialog(fragment.requireActivity())
                // The status is read from result.exception here, while AddWatchErrorCoroutine
                // reads it from result.response.
                if (result.exception.code() == 401) {
                    AppUtils.showToast(
                        fragment.requireActivity(),
                        "لطفا ابتدا وارد شوید"
                    )
                } else {
                    CoroutineScope(Dispatchers.Main).launch {
                        AddWatchErrorCoroutine(fragment, result).run()
                    }
                }
            }

            is DefaultResult.ExceptionResult -> {
                AppUtils.dismissLoadingDialog(fragment.requireActivity())
                CoroutineScope(Dispatchers.Main).launch {
                    AddWatchFailureCoroutine(fragment, result).run()
                }
            }
        }
    }
}
