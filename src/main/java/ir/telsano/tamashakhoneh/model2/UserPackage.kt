/*
 * Gson model of a user's package purchase, with every field held as a nullable String, including
 * dates and amounts, so callers must parse them before any arithmetic or date comparison.
 */
package ir.telsano.tamashakhoneh.model2

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Some property names differ from their JSON keys: packageName reads "title" and packagePrice
 * reads "amount", while the other keys mix snake_case and camelCase and must match what the server
 * sends exactly.
 */
data class UserPackage(
    @Expose
    @SerializedName("id")
    val id: String? = null,
    @Expose
    @SerializedName("user_id")
    val userId: String? = null,
    @Expose
    @SerializedName("package_id")
    val packageId: String? = null,
    @Expose
    @SerializedName("expire_date")
    val expireDate: String? = null,
    @Expose
    @SerializedName("pre_amount")
    val preAmount: String? = null,
    @Expose
    @SerializedName("payment_port")
    val paymentPort: String? = null,
    @Expose
    @SerializedName("bank_status")
    val bankStatus: String? = null,
    @Expose
    @SerializedName("created_date")
    val createdDate: String? = null,
    @Expose
    @SerializedName("title")
    val packageName: String? = null,
    @Expose
    @SerializedName("packageDescription")
    val packageDescription: String? = null,
    @Expose
    @SerializedName("packageDay")
    val packageDay: String? = null,
    @Expose
    @SerializedName("amount")
    val packagePrice: String? = null,
    @Expose
    @SerializedName("packagePrice_discount")
    val packagePriceDiscount: String? = null

)
