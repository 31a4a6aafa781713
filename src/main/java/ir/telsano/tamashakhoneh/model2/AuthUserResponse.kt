/*
 * Holds the signed-in user's profile as Gson maps it from JSON, each field bound to its snake_case
 * key. Every constructor parameter has a default, so a missing key leaves null.
 */
package ir.telsano.tamashakhoneh.model2

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Fields typed Any? take whatever JSON type arrives: a string gives String, a number Double, an
 * object a map. Only birthDate, displayName and email can be reassigned.
 */
data class AuthUserResponse(
    @SerializedName("avatar")
    @Expose
    val avatar: String? = null,
    @SerializedName("birth_date")
    @Expose
    var birthDate: Any? = null,
    @SerializedName("city")
    @Expose
    val city: Any? = null,
    @SerializedName("config_subtitle")
    @Expose
    val configSubtitle: ConfigSubtitle? = null,
    @SerializedName("display_name")
    @Expose
    var displayName: String? = null,
    @SerializedName("email")
    @Expose
    var email: Any? = null,
    @SerializedName("expiration_days")
    @Expose
    val expirationDays: Int? = null,
    @SerializedName("firstname")
    @Expose
    val firstName: Any? = null,
    @SerializedName("invitation_url")
    @Expose
    val invitationUrl: String? = null,
    @SerializedName("lastname")
    @Expose
    val lastName: Any? = null,
    @SerializedName("mobile")
    @Expose
    val mobile: String? = null,
    @SerializedName("province")
    @Expose
    val province: Any? = null
)
