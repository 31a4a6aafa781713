/*
 * Gson request body carrying an optional replacement password under the JSON key new_password.
 */
package ir.telsano.tamashakhoneh.data.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class UpdatePasswordBody(
    @Expose
    @SerializedName("new_password")
    var newPassword: String? = null
)
