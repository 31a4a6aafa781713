/*
 * Gson request body pairing a mobile number and code with the nested Extra device details object.
 */
package ir.telsano.tamashakhoneh.data.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class AuthOtpSecondBody(
    @Expose
    @SerializedName("mobile")
    val mobile: String? = null,

    @Expose
    @SerializedName("extra")
    val extra: Extra? = null,

    @Expose
    @SerializedName("code")
    val code: String? = null
)
