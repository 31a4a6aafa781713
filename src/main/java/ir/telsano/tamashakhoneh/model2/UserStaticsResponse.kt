/*
 * Gson model of a user's activity counts, with each property named exactly as its snake_case JSON
 * key.
 */
package ir.telsano.tamashakhoneh.model2

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * All counts are nullable Int that default to null when missing; avg_rank alone is a Double, so it
 * can hold a fractional value rather than a whole number.
 */
data class UserStaticsResponse(
    @Expose
    @SerializedName("count_rank")
    val count_rank: Int? = null,
    @Expose
    @SerializedName("count_comments")
    val count_comments: Int? = null,
    @Expose
    @SerializedName("count_comments_like")
    val count_comments_like: Int? = null,
    @Expose
    @SerializedName("count_comments_replay")
    val count_comments_replay: Int? = null,
    @Expose
    @SerializedName("watched_hour")
    val watched_hour: Int? = null,
    @Expose
    @SerializedName("count_movie")
    val count_movie: Int? = null,
    @Expose
    @SerializedName("sum_rank")
    val sum_rank: Int? = null,
    @Expose
    @SerializedName("avg_rank")
    val avg_rank: Double? = null,
    @Expose
    @SerializedName("count_invited_user")
    val count_invited_user: Int? = null
)
