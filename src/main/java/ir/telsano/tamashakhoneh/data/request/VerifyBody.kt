/*
 * Gson request body carrying only the mobile number under the JSON key mobile.
 */
package ir.telsano.tamashakhoneh.data.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class VerifyBody(
    @Expose
    @SerializedName("mobile")
    val mobile: String? = null
)
