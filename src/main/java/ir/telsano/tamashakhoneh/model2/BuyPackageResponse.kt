/*
 * Holds one package record read from JSON by Gson, with each annotated field bound to the key in
 * its @SerializedName. Every value is nullable with a null default, so an absent key leaves null.
 */
package ir.telsano.tamashakhoneh.model2

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Private fields still take part in the generated equals and hashCode but cannot be read from
 * outside. imageId and textColor have no JSON annotations and are var, so code can set them after
 * parsing.
 */
data class BuyPackageResponse(

    @SerializedName("color_one")
    @Expose
    private val colorOne: String? = null,
    @SerializedName("color_two")
    @Expose
    private val colorTwo: String? = null,
    @SerializedName("day")
    @Expose
    private val day: Int? = null,
    @SerializedName("description")
    @Expose
    val description: String? = null,
    @SerializedName("icon")
    @Expose
    private val icon: String? = null,
    @SerializedName("id")
    @Expose
    val id: Int? = null,
    @SerializedName("name")
    @Expose
    val name: String? = null,
    @SerializedName("price")
    @Expose
    val price: Int? = null,
    @SerializedName("price_discount")
    @Expose
    val priceDiscount: Int? = null,
    @SerializedName("vat")
    @Expose
    private val vat: Int? = null,
    @SerializedName("final_price")
    @Expose
    val finalPrice: Int? = null,
    @SerializedName("discount")
    @Expose
    private val discount: Int? = null,
    @SerializedName("min_price_with_discount")
    @Expose
    private val minPriceWithDiscount: Int? = null,
    @SerializedName("url")
    @Expose
    val url: String? = null,
    var imageId: Int? = null,
    var textColor: String? = null
)
