/*
 * Wraps a parsed response into a SecondData payload and a type string, both null when absent.
 */
package ir.telsano.tamashakhoneh.model2

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class CategoryListResponse(
    @Expose @SerializedName("data") val data: SecondData? = null,
    @Expose @SerializedName("type") val type: String? = null
)
