/*
 * Groups parsed lists of subtitle sizes and styles, each null when absent, with a mutable name
 * that starts empty and a selected flag that starts false.
 */
package ir.telsano.tamashakhoneh.model2

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class SubtitlesResponse(
    @Expose @SerializedName("subtitle_size") val subtitleSize: List<SubtitleSize>? = null,
    @Expose @SerializedName("subtitle_style") val subtitleStyle: List<SubtitleStyle>? = null,
    var name: String = "",
    var selected: Boolean = false
)
