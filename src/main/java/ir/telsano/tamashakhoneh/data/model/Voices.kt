package ir.telsano.tamashakhoneh.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * A voice entry with its language, name and URIs.
 *
 * @property selected Selection state kept on the client; it carries no [Expose] annotation.
 */
data class Voices(

    @Expose
    @SerializedName("LANGUAGE")
    val LANGUAGE: String? = null,

    @Expose
    @SerializedName("NAME")
    val NAME: String? = null,

    @Expose
    @SerializedName("AUTOSELECT")
    val AUTOSELECT: String? = null,

    @Expose
    @SerializedName("DEFAULT")
    val DEFAULT: String? = null,

    @Expose
    @SerializedName("URI")
    val URI: String? = null,

    @Expose
    @SerializedName("URI_REAL")
    val URI_REAL: String? = null,

    var selected: Boolean = false

)
