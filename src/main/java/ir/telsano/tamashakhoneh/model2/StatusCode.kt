/*
 * Wraps the numeric code field of a JSON response; null when absent.
 */
package ir.telsano.tamashakhoneh.model2

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class StatusCode (
    @SerializedName("code")
    @Expose
    val code: Int? = null
)
