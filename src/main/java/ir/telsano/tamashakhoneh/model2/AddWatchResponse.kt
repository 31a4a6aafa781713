/*
 * Gson model for one title's watch data: catalogue fields, access and pricing, stream paths, and
 * the selectable quality, subtitle and voice lists. Every property is nullable with a null
 * default, so Kotlin generates a no-argument constructor for Gson to use, and keys absent from the
 * JSON stay null. The nested lists are parsed into the Quality, Subtitle and MediaTrack models of
 * this package. Each quality entry carries its own mutable selection flag. The class only holds
 * parsed values and does no checking of its own.
 */
package ir.telsano.tamashakhoneh.model2

/**
 * platform, season_id, season_order and series_id are typed Any?, so Gson picks the runtime type
 * from the JSON token. A number such as 12 arrives as the Double 12.0, a string as String, and an
 * object as a map, so callers must check the type before casting. The Int fields instead need
 * whole numbers that fit in Int; a value such as 3.5 in age_range or price makes Gson throw while
 * parsing. Because this is a data class, equals and hashCode compare every property, including the
 * nested lists element by element.
 */
data class AddWatchResponse(

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("age_range")
    val ageRange: Int? = null,

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("company")
    val company: String? = null,

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("config_subtitles")
    val configSubtitles: ConfigSubtitles? = null,

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("country")
    val country: String? = null,

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("default_origin")
    val defaultOrigin: Int? = null,

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("default_voice")
    val defaultVoice: Int? = null,

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("epizod_rank")
    val epizodRank: Double? = null,

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("genres")
    val genres: List<Int>? = null,

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("has_access")
    val hasAccess: Boolean? = null,

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("imdb_code")
    val imdbCode: String? = null,

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("imdb_rank")
    val imdbRank: Double? = null,

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("interval_second")
    val intervalSecond: Int? = null,

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("m3u8_path")
    val m3u8Path: String? = null,

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("movie_id")
    val movieId: Int? = null,

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("movie_length")
    val movieLength: Int? = null,

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("platform")
    val platform: Any? = null,

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("poster_path")
    val posterPath: String? = null,

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("price")
    val price: Int? = null,

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("price_discount")
    val priceDiscount: Int? = null,

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("publish_date")
    val publishDate: Int? = null,

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("qualities")
    val qualities: List<Quality>? = null,

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("season_id")
    val seasonId: Any? = null,

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("season_order")
    val seasonOrder: Any? = null,

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("series_id")
    val seriesId: Any? = null,

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("subtitles")
    val subtitles: List<Subtitle>? = null,

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("title_en")
    val titleEn: String? = null,

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("title_fa")
    val titleFa: String? = null,

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("voices")
    val voices: List<MediaTrack>? = null,

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("package_type")
    val packageType: Int? = null

)
