/*
 * Gson model for a notification, with each field mapped to the JSON key of the same name. Every
 * constructor parameter has a default, so missing keys keep null, or false for seen. @Expose only
 * takes effect with a Gson built using excludeFieldsWithoutExposeAnnotation.
 */
package ir.telsano.tamashakhoneh.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class NotificationPayload(
        @field:SerializedName("title")
        @field:Expose
        var title: String? = null,

        @field:SerializedName("subtitle")
        @field:Expose
        private var subtitle: String? = null,

        @field:SerializedName("body")
        @field:Expose
        var body: String? = null,

        @field:SerializedName("image")
        @field:Expose
        var image: String? = null,

        @field:SerializedName("link")
        @field:Expose
        var link: String? = null,

        @field:SerializedName("icon")
        @field:Expose
        var icon: String? = null,

        @field:SerializedName("seen")
        @field:Expose
        var seen: Boolean = false,
) {
    /**
     * Includes the private subtitle in the output.
     */
    override fun toString(): String {
        return "Notification(title=$title, subtitle=$subtitle, body=$body, image=$image, link=$link, icon=$icon, seen=$seen)"
    }
}
