package ir.telsano.tamashakhoneh.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * App and device details.
 *
 * @property appVersion Application version string.
 * @property deviceModel Device model.
 * @property deviceName Device name.
 * @property sdk SDK level as string.
 */
data class Extra(
    @Expose
    @SerializedName("app_version")
    val appVersion: String? = null,

    @Expose
    @SerializedName("device_model")
    val deviceModel: String? = null,

    @Expose
    @SerializedName("device_name")
    val deviceName: String? = null,

    @Expose
    @SerializedName("sdk")
    val sdk: String? = null
)
