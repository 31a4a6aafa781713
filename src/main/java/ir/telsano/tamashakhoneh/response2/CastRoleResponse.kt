package ir.telsano.tamashakhoneh.response2

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A lookup entry the splash loads and keeps in Hawk.
 */
data class CastRoleResponse(
    @Expose
    @SerializedName("id")
    val id: Int? = null,
    @Expose
    @SerializedName("fa")
    val fa: String? = null
) : Serializable
