/*
 * Maps one notification entry from JSON through Gson, binding each property to the key named in
 * @SerializedName; because every parameter has a default, missing keys stay null.
 */
package ir.telsano.tamashakhoneh.model2

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * is_read is a non-null Int, so an absent key leaves it at 0 rather than null.
 */
data class NotificationResponse(
    @Expose
    @SerializedName("part")
    val part: String?=null,
    @Expose
    @SerializedName("title")
    val title: String?=null,
    @Expose
    @SerializedName("body")
    val body: String?=null,
    @Expose
    @SerializedName("image")
    val image: String?=null,
    @Expose
    @SerializedName("url")
    val url: String?=null,
    @Expose
    @SerializedName("is_read")
    val is_read: Int=0,
    @Expose
    @SerializedName("created_date")
    val created_date: String?=null
)
