/*
 * Gson request body for password sign-in: mobile number, password and the nested Extra device
 * details, each optional.
 */
package ir.telsano.tamashakhoneh.data.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class LoginBody(
    @Expose
    @SerializedName("mobile")
    val mobile: String? = null,

    @Expose
    @SerializedName("extra")
    val extra: Extra? = null,

    @Expose
    @SerializedName("password")
    val password: String? = null
)
