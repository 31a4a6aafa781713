/*
 * Gson request body carrying an optional discount code under the JSON key discount_code.
 */
package ir.telsano.tamashakhoneh.data.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class BuyPackageBody(
    @Expose
    @SerializedName("discount_code")
    var discountCode: String? = null
)
