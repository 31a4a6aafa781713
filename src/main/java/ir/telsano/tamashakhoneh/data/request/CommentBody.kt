/*
 * Holds comment text and a spoil flag; Gson reads these private fields reflectively, so no getters
 * are needed.
 */
package ir.telsano.tamashakhoneh.data.request

import com.google.gson.annotations.SerializedName

class CommentBody(
    @SerializedName("comment")
    private var comment: String? = null,

    @SerializedName("spoil")
    private var spoil: Boolean? = null
)
