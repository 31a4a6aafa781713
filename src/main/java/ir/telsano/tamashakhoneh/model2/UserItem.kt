/*
 * Maps one user record from JSON, with amounts and ids defaulting to zero and isSeries defaulting
 * to false.
 */
package ir.telsano.tamashakhoneh.model2

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * createdDate, posterPath and titleFa have no defaults and must be passed. isSeries, paymentPort,
 * posterPath and preAmount are private, so outside code can read only the other four properties.
 */
data class UserItem(
    @Expose @SerializedName("amount") var amount: Int = 0,
    @Expose @SerializedName("created_date") var createdDate: String?,
    @Expose @SerializedName("id") var id: Int = 0,
    @Expose @SerializedName("is_series") private var isSeries: Boolean = false,
    @Expose @SerializedName("payment_port") private var paymentPort: Int = 0,
    @Expose @SerializedName("poster_path") private var posterPath: String?,
    @Expose @SerializedName("pre_amount") private var preAmount: Int = 0,
    @Expose @SerializedName("title_fa") var titleFa: String?
)
