package ir.telsano.tamashakhoneh.response

import com.google.gson.annotations.SerializedName

/**
 * Gson envelope for list replies. JSON "success" is stored in status, and data is null when the
 * key is missing.
 */
data class BaseListResponse<T>(
        @SerializedName("success")
        var status: Boolean,
        @SerializedName("message")
        var message: String?,
        @SerializedName("data")
        var data: List<T>?
)
