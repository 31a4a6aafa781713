/*
 * Gson request body combining mobile number, code and new password with nested Extra device
 * details; every field defaults to null.
 */
package ir.telsano.tamashakhoneh.data.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class RegisterPasswordBody(
    @Expose
    @SerializedName("mobile")
    val mobile: String? = null,

    @Expose
    @SerializedName("extra")
    val extra: Extra? = null,

    @Expose
    @SerializedName("code")
    val code: String? = null,

    @Expose
    @SerializedName("password")
    val password: String? = null
)
