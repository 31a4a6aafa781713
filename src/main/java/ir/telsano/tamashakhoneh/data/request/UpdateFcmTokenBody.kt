/*
 * Gson request body sending the FCM token under the JSON key token_fcm.
 */
package ir.telsano.tamashakhoneh.data.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class UpdateFcmTokenBody(
    @Expose
    @SerializedName("token_fcm")
    var fcmToken: String? = null
)
