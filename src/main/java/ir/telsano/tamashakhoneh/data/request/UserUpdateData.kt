/*
 * Profile fields for a user update request, each nullable and mapped to its JSON key by
 * SerializedName. Only displayName is a var, so it alone can be reassigned after construction, and
 * birthDate is a plain String with no format checked here.
 */
package ir.telsano.tamashakhoneh.data.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class UserUpdateData(
    @Expose
    @SerializedName("display_name")
    var displayName: String? = null,

    @Expose
    @SerializedName("firstname")
    val firstname: String? = null,

    @Expose
    @SerializedName("lastname")
    val lastname: String? = null,

    @Expose
    @SerializedName("email")
    val email: String? = null,

    @Expose
    @SerializedName("birth_date")
    val birthDate: String? = null,

    @Expose
    @SerializedName("province")
    val province: String? = null,

    @Expose
    @SerializedName("city")
    val city: String? = null,

    @Expose
    @SerializedName("avatar")
    val avatar: String? = null
)
