/*
 * Models one series entry from JSON; Gson fills fields by key through the no-argument constructor,
 * so missing keys keep 0, 0.0 or null.
 */
package ir.telsano.tamashakhoneh.model2

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * isSeries is an Int, so the JSON value must be a number, not true or false.
 */
data class Serie(
    @SerializedName("epizod_rank")
    @Expose
    var epizodRank: Double = 0.0,
    @SerializedName("id")
    @Expose
    var id: Int = 0,
    @SerializedName("imdb_rank")
    @Expose
    var imdbRank: Double = 0.0,
    @SerializedName("is_series")
    @Expose
    var isSeries: Int = 0,
    @SerializedName("poster_path")
    @Expose
    var posterPath: String? = null,
    @SerializedName("title_en")
    @Expose
    var titleEn: String? = null,
    @SerializedName("title_fa")
    @Expose
    var titleFa: String? = null,
    @SerializedName("visit_count")
    @Expose
    var visitCount: Int = 0
)
