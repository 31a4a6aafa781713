/*
 * Holds a single code string from JSON, null when the key is absent.
 */
package ir.telsano.tamashakhoneh.model2

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class TvCode(
        @Expose @SerializedName("code") val code: String? = null
)
