/*
 * Gson fills this main-page entry from its "data" and "type" JSON keys; each is nullable and
 * defaults to null.
 */
package ir.telsano.tamashakhoneh.model2

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class LoadMoreItemMainPage(
    @Expose
    @SerializedName("data")
    val data: SecondData? = null,
    @Expose
    @SerializedName("type")
    val type: String? = null
)
