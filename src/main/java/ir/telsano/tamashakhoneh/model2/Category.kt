/*
 * Describes one category parsed from JSON. Every field is nullable with a null default, so any key
 * missing from the JSON leaves its field null.
 */
package ir.telsano.tamashakhoneh.model2

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Implements Serializable, so an instance can be written and read back with Java object
 * serialization.
 */
data class Category(
    @Expose @SerializedName("icon") val icon: String? = null,
    @Expose @SerializedName("id") val id: Int? = null,
    @Expose @SerializedName("item_sort") val itemSort: String? = null,
    @Expose @SerializedName("name_en") val nameEn: String? = null,
    @Expose @SerializedName("name_fa") val nameFa: String? = null,
    @Expose @SerializedName("sort_type") val sortType: String? = null,
    @Expose @SerializedName("style") val style: String? = null
) : Serializable
