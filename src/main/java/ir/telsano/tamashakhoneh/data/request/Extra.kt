/*
 * Device name and SDK strings, sent as the nested extra object in the mobile-based request bodies.
 */
package ir.telsano.tamashakhoneh.data.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Extra(
    @Expose
    @SerializedName("device_name")
    val deviceName: String? = null,

    @Expose
    @SerializedName("sdk")
    val sdk: String? = null
)
