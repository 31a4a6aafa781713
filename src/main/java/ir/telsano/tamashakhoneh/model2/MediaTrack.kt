package ir.telsano.tamashakhoneh.model2

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * A voice track of the watch answer, listed in the player's settings with its selection state.
 */
data class MediaTrack(
    @Expose
    @SerializedName("NAME")
    val name: String? = null,
    var isSelected: Boolean = false
)
