/*
 * A size option whose id and value come from JSON but stay private; name starts empty and selected
 * starts false, and both are mutable.
 */
package ir.telsano.tamashakhoneh.model2

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class SubtitleSize(
    @SerializedName("id")
    @Expose
    private val id: Int? = null,
    @SerializedName("value")
    @Expose
    private val value: String? = null,
    var name: String = "",
    var selected: Boolean = false
)
