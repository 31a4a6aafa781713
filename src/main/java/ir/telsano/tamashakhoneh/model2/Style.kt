/*
 * Holds one type string from JSON; being Serializable allows Java object-stream serialization.
 */
package ir.telsano.tamashakhoneh.model2

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Style(
    @SerializedName("type")
    @Expose
    val type: String? = null
) : Serializable
