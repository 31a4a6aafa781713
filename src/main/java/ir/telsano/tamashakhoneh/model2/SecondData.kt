package ir.telsano.tamashakhoneh.model2

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import ir.telsano.tamashakhoneh.data.model.Item
import java.io.Serializable

/**
 * Being Serializable, this requires Category, Item and Style to be Serializable too, or
 * writing it throws NotSerializableException.
 */
data class SecondData(
    @SerializedName("category")
    @Expose
    val category: Category? = null,

    @SerializedName("items")
    @Expose
    var items: List<Item>? = null,

    @SerializedName("style")
    @Expose
    val style: Style? = null,

    var selected: Boolean? = null
): Serializable
