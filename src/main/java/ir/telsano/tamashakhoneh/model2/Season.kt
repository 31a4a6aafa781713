/*
 * Gson model for a season holding its list of episodes.
 */
package ir.telsano.tamashakhoneh.model2

/**
 * selected defaults to false and, as a constructor var, takes part in equals and hashCode.
 */
data class Season(

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("episodes")
    val episodes: List<MovieDetailResponse>? = null,

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("id")
    val id: Int? = null,

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("title")
    val title: String? = null,

    var selected: Boolean = false
)
