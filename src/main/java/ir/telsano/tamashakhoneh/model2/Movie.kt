/*
 * Gson builds one movie record from JSON, mapping snake_case keys to ranks, id, titles, poster
 * path and visit count.
 */
package ir.telsano.tamashakhoneh.model2

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Having no no-arg constructor, a missing numeric key is left as zero by Gson, not null; isSeries
 * stays an Int.
 */
data class Movie(
    @Expose
    @SerializedName("epizod_rank")
    var epizodRank: Double,
    @Expose
    @SerializedName("id")
    var id: Int,
    @Expose
    @SerializedName("imdb_rank")
    var imdbRank: Double,
    @Expose
    @SerializedName("is_series")
    var isSeries: Int,
    @Expose
    @SerializedName("poster_path")
    var posterPath: String?,
    @Expose
    @SerializedName("title_en")
    var titleEn: String?,
    @Expose
    @SerializedName("title_fa")
    var titleFa: String?,
    @Expose
    @SerializedName("visit_count")
    var visitCount: Int
)
