package ir.telsano.tamashakhoneh.response2

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A lookup entry the splash loads and keeps in Hawk; the server may name its keys in snake_case or camelCase.
 */
data class CountriesResponse(
    @Expose
    @SerializedName("country_code", alternate = ["countryCode"])
    val countryCode: String? = null,
    @Expose
    @SerializedName("country_fa", alternate = ["countryFa"])
    val countryFa: String? = null,
    var selected: Boolean? = null
) : Serializable
