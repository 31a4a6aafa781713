/*
 * Describes a downloadable video entry whose nullable fields all default to null, so callers can
 * pass any subset by name. Some fields are private; only default_voice among them is readable from
 * outside, through getDefaultVoice.
 */
package ir.telsano.tamashakhoneh.model

import com.google.android.exoplayer2.offline.Download

data class DownloadItem(
        val videoId: Int? = null,
        val videoName: String? = null,
        val videoUrl: String? = null,
        val isSeries: Boolean? = null,
        val subtitlePath: String? = null,
        private val default_voice: Int? = null,
        private val videoDurationInSeconds: Int? = null,
        private val id: String? = null,
        private val downloads: Download? = null,
) {
    /**
     * Hand-written getter because the default_voice property is private.
     */
    fun getDefaultVoice(): Int?{
        return default_voice
    }

    override fun toString(): String {
        return "DownloadItems(videoId=$videoId, videoName=$videoName, videoUrl=$videoUrl, isSeries=$isSeries, subtitlePath=$subtitlePath, default_voice=$default_voice, videoDurationInSeconds=$videoDurationInSeconds, id=$id, downloads=$downloads)"
    }
}
