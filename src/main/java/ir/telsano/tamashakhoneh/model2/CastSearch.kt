/*
 * Holds one cast entry that Gson parses from JSON. Each mapped field is nullable and defaults to
 * null, so a key missing from the JSON leaves its field null.
 */
package ir.telsano.tamashakhoneh.model2

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * roleName has no annotations and is a mutable var, unlike the parsed vals above it.
 */
data class CastSearch(
    @Expose @SerializedName("id") val castId: Int? = null,
    @Expose @SerializedName("fullname_en") val fullNameEn: String? = null,
    @Expose @SerializedName("fullname_fa") val fullNameFa: String? = null,
    @Expose @SerializedName("is_iranian") val isIranian: Int? = null,
    @Expose @SerializedName("profile_picture") val profilePicture: String? = null,
    @Expose @SerializedName("role") val role: Int? = null,
    var roleName: String? = null
)
