/*
 * Holds the detail record of one title as Gson builds it from a JSON object, each property bound
 * to its snake_case key through @SerializedName. Every parameter has a default, so Kotlin emits a
 * no-argument constructor that Gson can use, and any key missing from the JSON leaves its property
 * null (or false for selected). Only selected is writable and lacks @Expose, so a Gson built to
 * require @Expose neither reads nor writes it.
 */
package ir.telsano.tamashakhoneh.model2

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * As a data class, its equals, hashCode, toString and copy cover every parameter including
 * selected, so flipping selected changes the hashCode and makes the instance unequal to an
 * otherwise identical copy. seasonId, seasonOrder and the subtitles elements are untyped, so Gson
 * fills them with its generic types: a JSON 3 arrives as the Double 3.0 and a JSON object as a
 * map.
 */
data class MovieDetailResponse(
    @Expose
    @SerializedName("age_range")
    val ageRange: Int?=null,
    @Expose
    @SerializedName("blog_link")
    val blogLink: String?=null,
    @Expose
    @SerializedName("can_download")
    val canDownload: Boolean?=null,
    @Expose
    @SerializedName("casts")
    val casts: List<Cast>?=null,
    @Expose
    @SerializedName("cinema_expire_hour")
    val cinemaExpireHour: Int?=null,
    @Expose
    @SerializedName("company")
    val company: String?=null,
    @Expose
    @SerializedName("country")
    val country: String?=null,
    @Expose
    @SerializedName("default_origin")
    val defaultOrigin: String?=null,
    @Expose
    @SerializedName("default_voice")
    val defaultVoice: Int?=null,
    @Expose
    @SerializedName("description")
    val description: String?=null,
    @Expose
    @SerializedName("epizod_rank")
    val epizodRank: Int?=null,
    @Expose
    @SerializedName("genres")
    val genres: List<Int>?=null,
    @Expose
    @SerializedName("has_access")
    val hasAccess: Boolean?=null,
    @Expose
    @SerializedName("id")
    val id: Int?=null,
    @Expose
    @SerializedName("imdb_code")
    val imdbCode: String?=null,
    @Expose
    @SerializedName("imdb_rank")
    val imdbRank: Double?=null,
    @Expose
    @SerializedName("is_coming_soon")
    val isComingSoon: Boolean?=null,
    @Expose
    @SerializedName("is_series")
    val isSeries: Boolean?=null,
    @Expose
    @SerializedName("movie_length")
    val movieLength: Int?=null,
    @Expose
    @SerializedName("package_type")
    val packageType: Int?=null,
    @Expose
    @SerializedName("poster_path")
    val posterPath: String?=null,
    @Expose
    @SerializedName("price")
    val price: Int?=null,
    @Expose
    @SerializedName("price_discount")
    val priceDiscount: Int?=null,
    @Expose
    @SerializedName("publish_date")
    val publishDate: Int?=null,
    @Expose
    @SerializedName("quality")
    val quality: String?=null,
    @Expose
    @SerializedName("screenshots")
    val screenshots: List<String>?=null,
    @Expose
    @SerializedName("season_id")
    val seasonId: Any?=null,
    @Expose
    @SerializedName("season_order")
    val seasonOrder: Any?=null,
    @Expose
    @SerializedName("subtitles")
    val subtitles: List<Any?>?=null,
    @Expose
    @SerializedName("tags")
    val tags: String?=null,
    @Expose
    @SerializedName("title_en")
    val titleEn: String?=null,
    @Expose
    @SerializedName("title_fa")
    val titleFa: String?=null,
    @Expose
    @SerializedName("trailer_path")
    val trailerPath: String?=null,
    @Expose
    @SerializedName("user_favorite")
    val userFavorite: Boolean?=null,
    @Expose
    @SerializedName("user_rank")
    val userRank: Int?=null,
    @Expose
    @SerializedName("user_watched_last_second")
    val userWatchedLastSecond: Int?=null,
    @Expose
    @SerializedName("visit_count")
    val visitCount: Int?=null,
    @Expose
    @SerializedName("voices")
    val voices: List<Int>?=null,
    var selected:Boolean=false
)
