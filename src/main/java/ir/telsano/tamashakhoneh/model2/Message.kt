/*
 * Gson reads the "message" and "version" JSON keys into these two nullable strings.
 */
package ir.telsano.tamashakhoneh.model2

import com.google.gson.annotations.SerializedName

data class Message(
    @SerializedName("message")
    var message: String?,
    @SerializedName("version")
    var version: String?
)
