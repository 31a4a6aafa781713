/*
 * Same two nullable string fields as ConfigSubtitle, size and style, mapped from identical JSON
 * keys.
 */
package ir.telsano.tamashakhoneh.model2

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ConfigSubtitles(
    @Expose
    @SerializedName("size")
    val size: String? = null,
    @Expose
    @SerializedName("style")
    val style: String? = null
)
