/*
 * Gson model for subtitle size and style, both read as nullable strings that stay null when
 * absent.
 */
package ir.telsano.tamashakhoneh.model2

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ConfigSubtitle(
    @Expose
    @SerializedName("size")
    val size: String? = null,
    @Expose
    @SerializedName("style")
    val style: String? = null
)
