/*
 * One subtitle track from JSON; selected has no JSON annotation, starts false and can be changed
 * after parsing.
 */
package ir.telsano.tamashakhoneh.model2

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Subtitle(
    @SerializedName("subtitle_path")
    @Expose
    val subtitlePath: String? = null,
    @SerializedName("language")
    @Expose
    val language: Int? = null,
    var selected: Boolean = false
)
