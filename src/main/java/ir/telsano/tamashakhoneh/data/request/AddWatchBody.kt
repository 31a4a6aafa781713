/*
 * Gson request body carrying one optional integer under the JSON key last_second.
 */
package ir.telsano.tamashakhoneh.data.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class AddWatchBody(
    @Expose
    @SerializedName("last_second")
    var lastSecond: Int? = null
)
