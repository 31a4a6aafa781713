package ir.telsano.tamashakhoneh.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A single media item returned by the API.
 *
 * @property titleEn English title.
 * @property titleFa Persian title.
 * @property isSeries Whether this item is a series.
 * @property row Not part of the JSON.
 * @property categoryId Not part of the JSON.
 */
data class Item(
    @Expose
    @SerializedName("age_range")
    val ageRange: Int? = null,

    @Expose
    @SerializedName("company")
    val company: String? = null,

    @Expose
    @SerializedName("country")
    val country: String? = null,

    @Expose
    @SerializedName("default_voice")
    val defaultVoice: String? = null,

    @Expose
    @SerializedName("description")
    var description: String? = null,

    @Expose
    @SerializedName("epizod_rank")
    val epizodRank: Double? = null,

    @Expose
    @SerializedName("genres")
    val genres: List<Int>? = null,

    @Expose
    @SerializedName("id")
    val id: Int? = null,

    @Expose
    @SerializedName("imdb_rank")
    val imdbRank: Double? = null,

    @Expose
    @SerializedName("is_series")
    val isSeries: Boolean? = null,

    @Expose
    @SerializedName("poster_path")
    val posterPath: String? = null,

    @Expose
    @SerializedName("publish_date")
    val publishDate: Int? = null,

    @Expose
    @SerializedName("subtitles")
    val subtitles: List<Any>? = null,

    @Expose
    @SerializedName("title_en")
    val titleEn: String? = null,

    @Expose
    @SerializedName("title_fa")
    var titleFa: String? = null,

    @Expose
    @SerializedName("voices")
    val voices: List<String>? = null,

    @Expose
    @SerializedName("movie_length")
    val movieLength: Int? = null,

    @Expose
    @SerializedName("last_second")
    val lastSecond: Int? = null,

    @Expose
    @SerializedName("url")
    val url: String? = null,

    @Expose
    @SerializedName("has_access")
    val hasAccess: Boolean? = null,

    @Expose
    @SerializedName("is_coming_soon")
    val isComingSoon: Boolean? = null,

    private var row: Int? = null,
    private var categoryId: Int? = null
) : Serializable
