/*
 * Holds a cast member's profile as Gson fills it from JSON, including the lists of movies and
 * series. Each field is either fully private or a var with a private setter, so only the class
 * itself or reflective parsing can change it. equals, hashCode and toString are written by hand,
 * and all three cover the same thirteen fields.
 */
package ir.telsano.tamashakhoneh.model2

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CastResponse {
    /**
     * Numeric fields default to 0 and favorite defaults to false, so a missing JSON key gives
     * those values instead of null.
     */
    @SerializedName("birth_date")
    @Expose
    private var birthDate: Int = 0
    @SerializedName("brief")
    @Expose
    var brief: String? = null
        private set
    @SerializedName("brief_en")
    @Expose
    private var briefEn: String? = null
    @SerializedName("favorite")
    @Expose
    var favorite: Boolean = false
        private set
    @SerializedName("fullname_en")
    @Expose
    var fullnameEn: String? = null
        private set
    @SerializedName("fullname_fa")
    @Expose
    private var fullnameFa: String? = null
    @SerializedName("id")
    @Expose
    var id: Int = 0
        private set
    @SerializedName("is_iranian")
    @Expose
    private var isIranian: Int = 0
    @SerializedName("movies")
    @Expose
    var movies: List<Movie>? = null
        private set
    @SerializedName("profile_picture")
    @Expose
    private var profilePicture: String? = null
    @SerializedName("series")
    @Expose
    var series: List<Serie>? = null
        private set
    @SerializedName("tags")
    @Expose
    private var tags: String? = null
    @SerializedName("visit_count")
    @Expose
    private var visitCount: Int = 0

    /**
     * Compares every field, private ones included. movies and series use list equality, so order
     * matters and each element is compared with its own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CastResponse) return false
        return birthDate == other.birthDate && brief == other.brief && briefEn == other.briefEn &&
                favorite == other.favorite && fullnameEn == other.fullnameEn && fullnameFa == other.fullnameFa &&
                id == other.id && isIranian == other.isIranian && movies == other.movies &&
                profilePicture == other.profilePicture && series == other.series && tags == other.tags &&
                visitCount == other.visitCount
    }

    /**
     * Uses the same fields as equals, so equal objects get equal hashes. Each step multiplies by
     * 31 and adds the next field's hash, and a null adds 0. With every field at its default, the
     * result stays 0 throughout. Int overflow wraps silently.
     */
    override fun hashCode(): Int {
        var result = birthDate
        result = 31 * result + (brief?.hashCode() ?: 0)
        result = 31 * result + (briefEn?.hashCode() ?: 0)
        // booleans hash as 1 or 0
        result = 31 * result + (if (favorite) 1 else 0)
        result = 31 * result + (fullnameEn?.hashCode() ?: 0)
        result = 31 * result + (fullnameFa?.hashCode() ?: 0)
        result = 31 * result + id
        result = 31 * result + isIranian
        result = 31 * result + (movies?.hashCode() ?: 0)
        result = 31 * result + (profilePicture?.hashCode() ?: 0)
        result = 31 * result + (series?.hashCode() ?: 0)
        result = 31 * result + (tags?.hashCode() ?: 0)
        result = 31 * result + visitCount
        return result
    }

    /**
     * Prints the private fields too, and each list is shown through its own toString.
     */
    override fun toString(): String {
        return "CastResponse(birthDate=" + birthDate + ", brief=" + brief + ", briefEn=" + briefEn + ", favorite=" +
                favorite + ", fullnameEn=" + fullnameEn + ", fullnameFa=" + fullnameFa + ", id=" + id + ", isIranian=" +
                isIranian + ", movies=" + movies + ", profilePicture=" + profilePicture + ", series=" + series +
                ", tags=" + tags + ", visitCount=" + visitCount + ")"
    }
}
