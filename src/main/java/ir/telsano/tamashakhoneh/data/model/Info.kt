package ir.telsano.tamashakhoneh.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Information returned for a page.
 *
 * @property description Description text.
 * @property tags Tags string.
 * @property titleEn English title.
 * @property titleFa Persian title.
 */
data class Info(

    @Expose
    @SerializedName("description")
    val description: String? = null,

    @Expose
    @SerializedName("tags")
    val tags: String? = null,

    @Expose
    @SerializedName("title_en")
    val titleEn: String? = null,

    @Expose
    @SerializedName("title_fa")
    val titleFa: String? = null

) : Serializable
