/*
 * Describes one cast member from a JSON list; roleName has no JSON annotation and is mutable, so
 * it can be filled in after parsing.
 */
package ir.telsano.tamashakhoneh.model2

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The numeric role and roleName are separate fields, and nothing here derives one from the other.
 */
data class Cast(
    @SerializedName("cast_id")
    @Expose
    val castId: Int? = null,
    @SerializedName("fullname_en")
    @Expose
    val fullNameEn: String? = null,
    @SerializedName("fullname_fa")
    @Expose
    private val fullNameFa: String? = null,
    @SerializedName("is_iranian")
    @Expose
    private val isIranian: Int? = null,
    @SerializedName("profile_picture")
    @Expose
    private val profilePicture: String? = null,
    @SerializedName("role")
    @Expose
    val role: Int? = null,
    var roleName: String? = null
)
