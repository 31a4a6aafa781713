/*
 * Holds a version, a url, messages and a _force flag parsed by Gson. _force is false whenever the
 * JSON omits it.
 */
package ir.telsano.tamashakhoneh.model2

import com.google.gson.annotations.SerializedName

data class CheckUpdate(
        @SerializedName("_force") var _force: Boolean = false,
        @SerializedName("messages") var messages: List<Message>? = null,
        @SerializedName("url") var url: String? = null,
        @SerializedName("version") var version: String? = null
)
