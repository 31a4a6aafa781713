/*
 * Gson model for one active session entry; every JSON-mapped field is nullable with a null
 * default, so keys missing from the response stay null.
 */
package ir.telsano.tamashakhoneh.model2

data class ActiveSessionUserResponse(

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("created_date")
    val createdDate: String? = null,

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("extra")
    val extra: ir.telsano.tamashakhoneh.data.model.Extra? = null,

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("id")
    val id: Int? = null,

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("is_you")
    val isYou: Boolean? = null,

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("platform")
    val platform: Int? = null,

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("user_ip")
    val userIp: String? = null,

    var icon : Int? = null

)
