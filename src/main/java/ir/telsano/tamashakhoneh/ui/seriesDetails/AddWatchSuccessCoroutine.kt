/*
 * Applies a granted watch response to the fragment and saves playback data in Hawk. On access it
 * keeps the response, stores its stream path, first subtitle and the last second under fixed keys,
 * and copies the stream URI, voice, title and duration into fragment fields.
 * callUpdateDownloadState with the episode binding runs last, after all of those fields are set.
 */
package ir.telsano.tamashakhoneh.ui.seriesDetails

import android.net.Uri

import com.orhanobut.hawk.Hawk

import ir.telsano.tamashakhoneh.binding.EpisodesListItemBinding
import ir.telsano.tamashakhoneh.model2.AddWatchResponse
import ir.telsano.tamashakhoneh.response.BaseResponse
import ir.telsano.tamashakhoneh.utils.AppUtils

class AddWatchSuccessCoroutine(
    private val fragment: SeriesDetailFragment,
    private val response: BaseResponse<AddWatchResponse>,

    private val episodeIndex: Int,
    private val episodeBinding: EpisodesListItemBinding,

) {
    /**
     * Only closes the loading dialog unless status is true and data.hasAccess is true. A null data
     * or hasAccess throws through the !! operator.
     */
    fun run() {
        if (response.status) {
            val data = response.data
            if (data?.hasAccess!!) {

                AppUtils.dismissLoadingDialog(fragment.requireActivity())
                // addWatchResponse is set first because every later line reads the response
                // through it.
                fragment.addWatchResponse = data
                // The keys are literal strings, so any reader must use the same spelling,
                // including the mixed case of M3U8_PAth.
                Hawk.put(
                    "SECOND_INTERVAL",
                    fragment.lastSecond
                )
                Hawk.put(
                    "HAS_MOVIES",
                    "MOVIES"
                )
                Hawk.put(
                    "ADD_WATCH",
                    fragment.addWatchResponse
                )
                Hawk.put(
                    "M3U8_PAth",
                    fragment.addWatchResponse.m3u8Path
                )

                val videoUri = Uri.parse(fragment.addWatchResponse.m3u8Path)
                fragment.videoUri = videoUri
                // Only the first subtitle is used. With none, subtitlePath is set to an empty
                // string.
                if (!fragment.addWatchResponse.subtitles.isNullOrEmpty()) {
                    Hawk.put(
                        "SUBTITLE_PATH",
                        fragment.addWatchResponse.subtitles!![0].subtitlePath
                    )
                    fragment.subtitlePath = fragment.addWatchResponse.subtitles!![0].subtitlePath!!
                } else {
                    fragment.subtitlePath = ""
                }

                fragment.defaultVoice = fragment.addWatchResponse.defaultVoice!!
                fragment.videoId = fragment.seriesDetailResponse.id!!
                // Season and episode numbers are shown starting from 1: seasonIndex 0 and
                // episodeIndex 2 give season 1, episode 3.
                fragment.videoName = fragment.seriesDetailResponse.titleFa!! +
                        " فصل " + (fragment.seasonIndex + 1) +
                        "  قسمت  " + (episodeIndex + 1)


                fragment.apply {
                    videoUrl = addWatchResponse.m3u8Path!!
                    videoDurationInSeconds = addWatchResponse.movieLength!!
                    // movieLength is taken as minutes, so 45 becomes 2700 seconds.
                    videoDurationInSeconds *= 60
                }

                fragment.callUpdateDownloadState(episodeBinding)
            } else {
                AppUtils.dismissLoadingDialog(fragment.requireActivity())
            }
        } else {
            AppUtils.dismissLoadingDialog(fragment.requireActivity())
        }
    }
}
