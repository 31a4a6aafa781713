/*
 * Wraps a required ConfigSubtitle so the JSON payload nests it under config_subtitle.
 */
package ir.telsano.tamashakhoneh.data.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ConfigSubtitleBody(
    @Expose
    @SerializedName("config_subtitle")
    val configSubtitle: ConfigSubtitle
)
