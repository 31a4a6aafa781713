package ir.telsano.tamashakhoneh.response2

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A lookup entry the splash loads and keeps in Hawk.
 */
data class AgeRangeResponse(
    @Expose
    @SerializedName("id")
    val id: Int? = null,
    @Expose
    @SerializedName("icon")
    val icon: String? = null,
    var selected: Boolean? = null
) : Serializable
