package ir.telsano.tamashakhoneh.data.model

import ir.telsano.tamashakhoneh.model2.Category
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * A category and the list of items that belong to it.
 *
 * @property category Category of the items, see [Category].
 * @property items Items of this category.
 */
data class DataX(
    @Expose
    @SerializedName("category")
    val category: Category? = null,

    @Expose
    @SerializedName("items")
    val items: List<Item>? = null
)
