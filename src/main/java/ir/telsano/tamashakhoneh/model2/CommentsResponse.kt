/*
 * Gson model of one comment, whose replies list holds further comments of the same type, so a
 * thread parses as a tree. Every property defaults to null, so keys absent from the JSON stay
 * null; replies, score and yourScore are var and can be changed after parsing.
 */
package ir.telsano.tamashakhoneh.model2

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * parentPosition carries no Gson annotations, so under Expose-only serialization it is skipped and
 * stays null until code sets it.
 */
data class CommentsResponse(
    @Expose
    @SerializedName("avatar")
    val avatar: String? = null,
    @Expose
    @SerializedName("comment")
    val comment: String? = null,
    @Expose
    @SerializedName("created_date")
    val createdDate: String? = null,
    @Expose
    @SerializedName("display_name")
    val displayName: String? = null,
    @Expose
    @SerializedName("has_replay")
    val hasReplay: Int? = null,
    @Expose
    @SerializedName("id")
    val id: Int? = null,
    @Expose
    @SerializedName("is_owner")
    val isOwner: Boolean? = null,
    @Expose
    @SerializedName("is_spoil")
    val isSpoil: Int? = null,
    @Expose
    @SerializedName("movie_id")
    val movieId: Int? = null,
    @Expose
    @SerializedName("series_id")
    val seriesId: Int? = null,
    @Expose
    @SerializedName("parent_id")
    val parentId: Int? = null,
    @Expose
    @SerializedName("replies")
    var replies: List<CommentsResponse>? = null,
    @Expose
    @SerializedName("score")
    var score: Int? = null,
    @Expose
    @SerializedName("total_replies")
    val totalReplies: Int? = null,
    @Expose
    @SerializedName("your_score")
    var yourScore: Int? = null,

    var parentPosition: Int? = null

)
