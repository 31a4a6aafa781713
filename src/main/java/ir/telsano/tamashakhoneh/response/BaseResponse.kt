package ir.telsano.tamashakhoneh.response

import com.google.gson.annotations.SerializedName

/**
 * Gson envelope for a single payload. JSON "success" is stored in status, and data and code are
 * null when absent.
 */
data class BaseResponse<T>(
    @SerializedName("success")
    var status: Boolean,
    @SerializedName("message")
    var message: String?,
    @SerializedName("data")
    var data: T?,
    @SerializedName("code")
    var code: Int? = null
)
