/*
 * Subtitle size and style strings, both required, nested inside ConfigSubtitleBody under
 * config_subtitle.
 */
package ir.telsano.tamashakhoneh.data.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ConfigSubtitle(
    @Expose
    @SerializedName("size")
    val size: String,
    @Expose
    @SerializedName("style")
    val style: String
)
