/*
 * Gson model for one stream quality option; its first four JSON keys, including the uppercase
 * ones, match the property names exactly.
 */
package ir.telsano.tamashakhoneh.model2

/**
 * selected is mutable selection state outside the JSON mapping and defaults to false; toggling it
 * changes equals and hashCode.
 */
data class Quality(

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("BANDWIDTH")
    val BANDWIDTH: String? = null,

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("RESOLUTION")
    val RESOLUTION: String? = null,

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("URI")
    val URI: String? = null,

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("quality")
    val quality: String? = null,

    var selected: Boolean = false

)
