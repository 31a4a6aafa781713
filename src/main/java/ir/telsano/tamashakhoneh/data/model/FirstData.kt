package ir.telsano.tamashakhoneh.data.model

import ir.telsano.tamashakhoneh.model2.SecondData
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A typed section of the first page.
 *
 * @property data Content of the section.
 * @property type String describing the section type.
 */
data class FirstData(

    @Expose
    @SerializedName("data")
    val data: SecondData? = null,

    @Expose
    @SerializedName("type")
    val type: String? = null

) : Serializable
