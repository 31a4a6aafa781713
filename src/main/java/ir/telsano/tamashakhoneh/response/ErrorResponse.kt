package ir.telsano.tamashakhoneh.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Error body for Gson parsing. Every field is nullable, so missing keys are left null, and data
 * keeps whatever JSON shape arrives.
 */
data class ErrorResponse(
        @Expose
        @SerializedName("message")
        val message: String?= null,
        @Expose
        @SerializedName("success")
        val success: Boolean?= null,
        @Expose
        @SerializedName("data")
        val data: Any?= null
)
