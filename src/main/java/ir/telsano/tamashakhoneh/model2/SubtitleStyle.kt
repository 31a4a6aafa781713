/*
 * Carries one subtitle style read from JSON: background-color, border and color strings plus an
 * id, each null when absent.
 */
package ir.telsano.tamashakhoneh.model2

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The vars after id carry no annotations and stay mutable. name defaults to empty and selected
 * defaults to false.
 */
data class SubtitleStyle(
    @Expose @SerializedName("background-color") val backgroundColor: String? = null,
    @Expose @SerializedName("border") val border: String? = null,
    @Expose @SerializedName("color") val color: String? = null,
    @Expose @SerializedName("id") val id: Int? = null,
    var textColor: String? = null,
    var backGroundTextColor: String? = null,
    var borderTextColor: String? = null,
    var name: String = "",
    var selected: Boolean = false
)
