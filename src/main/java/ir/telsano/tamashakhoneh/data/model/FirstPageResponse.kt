package ir.telsano.tamashakhoneh.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Response model for the first page.
 *
 * @property data Typed sections of the page.
 * @property info Page information (titles, description, tags).
 */
data class FirstPageResponse(
    @Expose
    @SerializedName("data")
    var data: List<FirstData>? = null,
    @Expose
    @SerializedName("info")
    val info: Info? = null
) : Serializable
