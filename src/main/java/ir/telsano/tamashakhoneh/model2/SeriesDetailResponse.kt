/*
 * Describes one series in full, with casts, seasons and genre ids, as Gson reads it from the JSON
 * detail payload. Every property is nullable and defaulted, so a missing or null key yields null
 * rather than an error, and callers must null-check each one.
 */
package ir.telsano.tamashakhoneh.model2

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * epizod_rank is read as Int here but as Double in Serie, so a fractional value such as 7.5 makes
 * Gson throw JsonSyntaxException for this class. genres holds plain Int values, not objects.
 */
data class SeriesDetailResponse (
	@SerializedName("age_range") @Expose val ageRange : Int? = null,
	@SerializedName("blog_link") @Expose val blogLink : String? = null,
	@SerializedName("casts") @Expose val casts : List<Cast>? = null,
	@SerializedName("company") @Expose val company : String? = null,
	@SerializedName("country") @Expose val country : String? = null,
	@SerializedName("country_code") @Expose val countryCode : String? = null,
	@SerializedName("default_origin") @Expose val defaultOrigin : String? = null,
	@SerializedName("description") @Expose val description : String? = null,
	@SerializedName("epizod_rank") @Expose val epizodRank : Int? = null,
	@SerializedName("genres") @Expose val genres : List<Int>? = null,
	@SerializedName("id") @Expose val id : Int? = null,
	@SerializedName("imdb_code") @Expose val imdbCode : String? = null,
	@SerializedName("imdb_rank") @Expose val imdbRank : Double? = null,
	@SerializedName("poster_path") @Expose val posterPath : String? = null,
	@SerializedName("publish_date") @Expose val publishDate : Int? = null,
	@SerializedName("seasons") @Expose val seasons : List<Season>? = null,
	@SerializedName("tags") @Expose val tags : String? = null,
	@SerializedName("title_en") @Expose val titleEn : String? = null,
	@SerializedName("title_fa") @Expose val titleFa : String? = null,
	@SerializedName("visit_count") @Expose val visitCount : Int? = null,
	@SerializedName("user_rank") @Expose val userRank : Int? = null,
	@SerializedName("favorite") @Expose val favorite : Boolean? = null,
	@SerializedName("package_type") @Expose val packageType : Int? = null
)
