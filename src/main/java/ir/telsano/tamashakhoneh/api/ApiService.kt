/*
 * Declares the app's HTTP contract with its backend as a Retrofit interface, from which Retrofit
 * generates the implementation. Each function maps to one endpoint under /v3 and returns a Call,
 * and no request is sent until the caller executes or enqueues that Call. Request bodies are
 * passed as ready-built Strings declared as application/json. Replies decode into BaseResponse for
 * a single object or BaseListResponse for a list, each wrapping a model type. The groups cover
 * authentication, the user profile and sessions, lookup lists, movies, series, casts, comments,
 * pages, favorites, watch progress, purchases and status checks.
 */
package ir.telsano.tamashakhoneh.api

import ir.telsano.tamashakhoneh.response.BaseListResponse
import ir.telsano.tamashakhoneh.response.BaseResponse
import ir.telsano.tamashakhoneh.model2.ActiveSessionUserResponse
import ir.telsano.tamashakhoneh.model2.AuthUserResponse
import ir.telsano.tamashakhoneh.model2.BuyPackageResponse
import ir.telsano.tamashakhoneh.model2.Cast
import ir.telsano.tamashakhoneh.model2.CastResponse
import ir.telsano.tamashakhoneh.model2.CastSearch
import ir.telsano.tamashakhoneh.model2.CategoryListResponse
import ir.telsano.tamashakhoneh.model2.CheckUpdate
import ir.telsano.tamashakhoneh.model2.CommentsResponse
import ir.telsano.tamashakhoneh.model2.GroupItem
import ir.telsano.tamashakhoneh.model2.LoadMoreItemMainPage
import ir.telsano.tamashakhoneh.data.model.Item
import ir.telsano.tamashakhoneh.model2.AddWatchResponse
import ir.telsano.tamashakhoneh.model2.MovieDetailResponse
import ir.telsano.tamashakhoneh.model2.NotificationResponse
import ir.telsano.tamashakhoneh.data.model.FirstPageResponse
import ir.telsano.tamashakhoneh.model2.SeriesDetailResponse
import ir.telsano.tamashakhoneh.model2.StatusCode
import ir.telsano.tamashakhoneh.model2.SubtitlesResponse
import ir.telsano.tamashakhoneh.model2.UserItem
import ir.telsano.tamashakhoneh.model2.UserPackage
import ir.telsano.tamashakhoneh.model2.UserStaticsResponse
import ir.telsano.tamashakhoneh.response2.AgeRangeResponse
import ir.telsano.tamashakhoneh.response2.CastRoleResponse
import ir.telsano.tamashakhoneh.response2.CountriesResponse
import ir.telsano.tamashakhoneh.response2.GenreListResponse
import ir.telsano.tamashakhoneh.response2.LanguageResponse

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * Every path starts with "/", so Retrofit resolves it against the host of the base URL and drops
 * any path segment the base URL carries. A Call can run only once; clone it to retry the same
 * request.
 */
interface ApiService {

    /**
     * Authentication Requests
     */

    @Headers("Content-Type: application/json")
    @POST("/v3/auth/register")
    fun register(
        @Body mobile: String
    ): Call<BaseResponse<Any>>

    /**
     * The Content-Type header only declares the body type. How the String body is written onto the
     * wire depends on the converter the Retrofit instance was built with.
     */
    @Headers("Content-Type: application/json")
    @POST("/v3/auth/register/code")
    fun requestRegisterCode(
        @Body mobile: String
    ): Call<BaseResponse<StatusCode>>

    /**
     * This returns BaseResponse<Any>, so callers read only the wrapper's fields here. The code and
     * OTP requests instead decode a typed StatusCode payload.
     */
    @Headers("Content-Type: application/json")
    @POST("/v3/auth/register/password")
    fun registerWithPassword(
        @Body data: String
    ): Call<BaseResponse<Any>>

    @Headers("Content-Type: application/json")
    @POST("/v3/auth/forget")
    fun forgetPassword(
        @Body mobile: String
    ): Call<BaseResponse<StatusCode>>

    @Headers("Content-Type: application/json")
    @POST("/v3/auth/forget/code")
    fun requestResetCode(
        @Body mobile: String
    ): Call<BaseResponse<StatusCode>>

    @Headers("Content-Type: application/json")
    @POST("/v3/auth/forget/password")
    fun resetPassword(
        @Body data: String
    ): Call<BaseResponse<Any>>

    /**
     * login takes a single String body, so every field the server expects for a login must already
     * be inside that String.
     */
    @Headers("Content-Type: application/json")
    @POST("/v3/auth/login")
    fun login(
        @Body mobile: String
    ): Call<BaseResponse<StatusCode>>

    /**
     * The TV code travels in the request body, not in the path, so it is never URL-encoded.
     */
    @Headers("Content-Type: application/json")
    @POST("/v3/auth/tv/code")
    fun verifyTvCode(
        @Body code: String
    ): Call<BaseResponse<Any>>

    @Headers("Content-Type: application/json")
    @POST("/v3/auth/otp")
    fun requestOtp(
        @Body mobile: String
    ): Call<BaseResponse<StatusCode>>

    /**
     * Verifying an OTP code decodes the same StatusCode payload as requesting one, so callers can
     * handle both replies the same way.
     */
    @Headers("Content-Type: application/json")
    @POST("/v3/auth/otp/code")
    fun verifyOtpCode(
        @Body code: String
    ): Call<BaseResponse<StatusCode>>

    /**
     * The FCM token String is sent unchanged as the body. The reply carries no typed payload.
     */
    @Headers("Content-Type: application/json")
    @POST("/v3/auth/update/token")
    fun updateFcmToken(
        @Body updateTokenFcm: String
    ): Call<BaseResponse<Any>>


    /**
     * User Requests
     */

    @Headers("Content-Type: application/json")
    @PUT("/v3/user")
    fun updateUser(
        @Body updateData: String
    ): Call<BaseResponse<Any>>


    @GET("/v3/user")
    fun getUser():Call<BaseResponse<AuthUserResponse>>

    /**
     * limit and page become query parameters. With limits = 10 and page = 2 the request is
     * /v3/user/watched?limit=10&page=2.
     */
    @GET("/v3/user/watched")
    fun getWatchedMovies(
        @Query("limit") limits: Int,
        @Query("page") page: Int
    ): Call<BaseListResponse<Item>>

    @GET("/v3/user/statistics")
    fun getUserStatistics(): Call<BaseResponse<UserStaticsResponse>>

    /**
     * The reply to a password change is typed as a list of ActiveSessionUserResponse, the same
     * shape that getSessions and deleteSession decode.
     */
    @Headers("Content-Type: application/json")
    @PUT("/v3/user/password")
    fun updatePassword(
        @Body updatePassword: String
    ): Call<BaseListResponse<ActiveSessionUserResponse>>

    @GET("/v3/user/sessions")
    fun getSessions(): Call<BaseListResponse<ActiveSessionUserResponse>>

    /**
     * Retrofit URL-encodes the id into the path. The reply is decoded as the session list rather
     * than a bare status.
     */
    @DELETE("/v3/user/sessions/{id}")
    fun deleteSession(@Path("id") id: Int): Call<BaseListResponse<ActiveSessionUserResponse>>

    @GET("/v3/utility/avatars")
    fun getAvatars(): Call<BaseListResponse<GroupItem>>

    @GET("/v3/utility/languages")
    fun getLanguages(): Call<BaseListResponse<LanguageResponse>>

    @GET("/v3/utility/countries")
    fun getCountries(): Call<BaseListResponse<CountriesResponse>>

    @GET("/v3/utility/countries?isSearch=true")
    fun getCountriesForSearch(): Call<BaseListResponse<CountriesResponse>>

    @GET("/v3/utility/roles")
    fun getRoles(): Call<BaseListResponse<CastRoleResponse>>

    /**
     * SubtitlesResponse is also the reply type of updateSubtitleSettings. That call sends a PUT to
     * /v3/user, the same path updateUser uses, and decodes that reply differently.
     */
    @GET("/v3/utility/subtitles")
    fun getSubtitles(): Call<BaseResponse<SubtitlesResponse>>

    @GET("/v3/utility/genres")
    fun getGenres(): Call<BaseListResponse<GenreListResponse>>

    /**
     * Movie Request
     */

    @GET("/v3/movies/categories/{category_id}")
    fun getMovieCategory(
        @Path("category_id") category_id: Int,
        @Query("limit") limits: Int,
        @Query("page") page: Int,
        @Query("item_sort") item_sort: String?,
        @Query("sort_type") sort_type: String?
    ): Call<BaseListResponse<CategoryListResponse>>

    /**
     * The movieId is placed in the path. The full detail object comes back wrapped in
     * BaseResponse.
     */
    @GET("/v3/movies/{movieId}")
    fun getMovie(
        @Path("movieId") movieId: Int
    ): Call<BaseResponse<MovieDetailResponse>>

    /**
     * limit is fixed at 6 in the URL and only page varies. For example, page = 3 gives
     * /v3/movies/similars/{movieId}?limit=6&page=3.
     */
    @GET("/v3/movies/similars/{movieId}?limit=6")
    fun getSimilarMovies(
        @Path("movieId") movieId: Int,
        @Query("page") page: Int
    ): Call<BaseListResponse<Item>>

    /**
     * Each searchMap entry is added as a query parameter, followed by text, limit and page; the
     * value passed as voices is the one sent as limit. Retrofit omits a named parameter when it is
     * null, so passing only text leaves limit and page out. A key present both in the map and as a
     * named parameter is sent twice.
     */
    @GET("/v3/movies/search")
    fun searchMovies(
        @QueryMap searchMap: Map<String, String>,
        @Query("text") text: String?,
        @Query("limit") voices: Int?,
        @Query("page") page: Int?
    ): Call<BaseListResponse<Item>>

    /**
     * Series Request
     */

    @GET("/v3/series/{seriesId}")
    fun getSeries(
        @Path("seriesId") seriesId: Int
    ): Call<BaseResponse<SeriesDetailResponse>>

    /**
     * Casts Request
     */

    @GET("/v3/casts/{castId}")
    fun getCast(
        @Path("castId") castId: Int
    ): Call<BaseResponse<CastResponse>>

    /**
     * Works like searchMovies without a filter map. Null text, limit or page values are left out
     * of the URL.
     */
    @GET("/v3/casts/search")
    fun searchCasts(
        @Query("text") text: String?,
        @Query("limit") voices: Int?,
        @Query("page") page: Int?
    ): Call<BaseListResponse<CastSearch>>

    /**
     * Mirrors searchMovies on the series path: map entries come first, then text, limit (from
     * voices) and page.
     */
    @GET("/v3/series/search")
    fun searchSeries(
        @QueryMap searchMap: Map<String, String>,
        @Query("text") text: String?,
        @Query("limit") voices: Int?,
        @Query("page") page: Int?
    ): Call<BaseListResponse<Item>>

    /**
     * Comment Request
     */

    @Headers("Content-Type: application/json")
    @POST("/v3/comments/{type}/{id}")
    fun postComment(
        @Path("type") type: String,
        @Path("id") id: Int,
        @Body answer: String
    ): Call<BaseResponse<Any>>

    /**
     * Both type and id are path segments, and the String body carries the reply content.
     */
    @Headers("Content-Type: application/json")
    @POST("/v3/comments/{type}/replay/{id}")
    fun replyToComment(
        @Path("type") type: String,
        @Path("id") id: Int,
        @Body answer: String
    ): Call<BaseResponse<Any>>

    /**
     * A like is a POST with a String body, just as posting or replying to a comment is.
     */
    @Headers("Content-Type: application/json")
    @POST("/v3/comments/{type}/like/{id}")
    fun likeComment(
        @Path("type") type: String,
        @Path("id") id: Int,
        @Body answer: String
    ): Call<BaseResponse<Any>>

    /**
     * This takes page before limit, the reverse of most list calls here. Retrofit binds query
     * names from the annotations, so callers must pass positional arguments in this order.
     */
    @GET("/v3/comments/{type}/{id}")
    fun getComments(
        @Path("type") type: String,
        @Path("id") id: Int,
        @Query("page") page: Int,
        @Query("limit") limits: Int
    ): Call<BaseListResponse<CommentsResponse>>

    /**
     * Replies are fetched with no paging parameters, so one response holds whatever the server
     * returns for that comment.
     */
    @GET("/v3/comments/{type}/replay/{id}")
    fun getCommentReplies(
        @Path("type") type: String,
        @Path("id") id: Int
    ): Call<BaseListResponse<CommentsResponse>>

    /**
     * The DELETE carries no body; the comment is chosen only by type and id.
     */
    @DELETE("/v3/comments/{type}/{id}")
    fun deleteComment(
        @Path("type") type: String,
        @Path("id") id: Int
    ): Call<BaseResponse<Any>>

    @GET("/v3/utility/agerange")
    fun getAgeRanges(): Call<BaseListResponse<AgeRangeResponse>>

    @GET("/v3/utility/agerange?isSearch=true")
    fun getAgeRangesForSearch(): Call<BaseListResponse<AgeRangeResponse>>

    @GET("/v3/utility/genres?isSearch=true")
    fun getGenresForSearch(): Call<BaseListResponse<GenreListResponse>>

    /**
     * Notifications
     */

    @GET("/v3/notifications")
    fun getNotifications(
        @Query("limit") limits: Int,
        @Query("page") page: Int
    ): Call<BaseListResponse<NotificationResponse>>

    /**
     * is_complete=true is fixed in the URL, so every page request asks for the same form of
     * response.
     */
    @GET("/v3/pages/{pageId}?is_complete=true")
    fun getPage(
        @Path("pageId") pageId: Int
    ): Call<BaseResponse<FirstPageResponse>>

    /**
     * The page id is fixed in the path rather than passed as a parameter. The reply type is the
     * same as getPage's.
     */
    @GET("/v3/pages/79?is_complete=true")
    fun getDefaultPage(): Call<BaseResponse<FirstPageResponse>>

    /**
     * Uses the same URL and query parameters as getMovieCategory but decodes into
     * LoadMoreItemMainPage. Callers pick the function by the model they need.
     */
    @GET("/v3/movies/categories/{category_id}")
    fun getCategoryMovies(
        @Path("category_id") category_id: Int,
        @Query("limit") limits: Int,
        @Query("page") page: Int,
        @Query("item_sort") item_sort: String?,
        @Query("sort_type") sort_type: String?
    ): Call<BaseListResponse<LoadMoreItemMainPage>>

    /**
     * Favorite Requests
     */

    @Headers("Content-Type: application/json")
    @POST("/v3/users/favorites/{type}/{movieId}")
    fun addFavorite(
        @Path("movieId") movieId: Int,
        @Path("type") type: String
    ): Call<BaseResponse<Any>>

    @DELETE("/v3/users/favorites/{type}/{movieId}")
    fun removeFavorite(
        @Path("movieId") movieId: Int,
        @Path("type") type: String
    ): Call<BaseResponse<Any>>

    /**
     * This shares its endpoint with getFavorites but decodes the list elements as Item. Which
     * function fits depends on the type segment the caller sends.
     */
    @GET("/v3/users/favorites/{type}")
    fun getFavoriteMovies(
        @Path("type") type: String,
        @Query("page") page: Int,
        @Query("limit") limits: Int
    ): Call<BaseListResponse<Item>>

    /**
     * The elements decode as Cast instead of Item. The request is otherwise identical to
     * getFavoriteMovies.
     */
    @GET("/v3/users/favorites/{type}")
    fun getFavorites(
        @Path("type") type: String,
        @Query("page") page: Int,
        @Query("limit") limits: Int
    ): Call<BaseListResponse<Cast>>

    /**
     * Utils
     */


    @GET("/v3/utility/app/last/1/version/{current_ver}")
    fun getAppVersion(@Path("current_ver") currentVer: Int): Call<BaseResponse<CheckUpdate>>

    /**
     * Watch Progress Requests
     */

    @Headers("Content-Type: application/json")
    @POST("/v3/watch/{id}")
    fun postWatchProgress(
        @Path("id") id: Int,
        @Body lastSecond: String
    ): Call<BaseResponse<AddWatchResponse>>

    /**
     * Here movieId is a String path value, while postWatchProgress takes an Int id. Both send
     * lastSecond as a String body and decode AddWatchResponse.
     */
    @Headers("Content-Type: application/json")
    @PUT("/v3/watch/update/{movieId}")
    fun updateWatchProgress(
        @Path("movieId") movieId: String,
        @Body lastSecond: String
    ): Call<BaseResponse<AddWatchResponse>>

    /**
     * Buy Requests
     */

    @Headers("Content-Type: application/json")
    @POST("/v3/buy/order/items/{movieId}")
    fun createItemOrder(@Path("movieId") movieId: Int): Call<BaseResponse<BuyPackageResponse>>

    /**
     * The discount code goes in the body. createItemOrder, by contrast, sends no body.
     */
    @Headers("Content-Type: application/json")
    @POST("/v3/buy/order/packages/{packageId}")
    fun createPackageOrder(
        @Path("packageId") packageId: Int,
        @Body discountCode: String
    ): Call<BaseResponse<BuyPackageResponse>>

    /**
     * Fetches one package by id and decodes it with the same BuyPackageResponse model the order
     * calls return.
     */
    @GET("/v3/buy/packages/{packageId}")
    fun getPackage(@Path("packageId") packageId: Int): Call<BaseResponse<BuyPackageResponse>>

    /**
     * Lists packages with no paging parameters.
     */
    @GET("/v3/buy/packages")
    fun getPackages(): Call<BaseListResponse<BuyPackageResponse>>

    /**
     * The package id and discount code are both URL-encoded into path segments, so the code never
     * appears in a query string.
     */
    @GET("/v3/buy/packages/discount/{id}/code/{code}")
    fun getDiscountedPackage(@Path("id") packageId: Int, @Path("code") code: String): Call<BaseResponse<BuyPackageResponse>>

    /**
     * Like createItemOrder, this POST carries no body; only the movieId in the path selects the
     * order.
     */
    @Headers("Content-Type: application/json")
    @POST("/v3/buy/order/cinema/{movieId}")
    fun createCinemaOrder(@Path("movieId") movieId: Int): Call<BaseResponse<BuyPackageResponse>>

    /**
     * Status Request
     */

    @Headers("Content-Type: application/json")
    @PUT("/v3/{type}/rank/{movieId}/{rank}")
    fun updateRank(
        @Path("movieId") movieId: Int,
        @Path("rank") rank: Int,
        @Path("type") type: String
    ): Call<BaseResponse<Any>>

    /**
     * The status check decodes a single UserItem, the same model getOrderedItems returns as a
     * list.
     */
    @GET("/v3/utility/check")
    fun checkStatus(): Call<BaseResponse<UserItem>>

    /**
     * The Content-Type header on this body-less GET only adds a request header; it changes nothing
     * in the URL or the reply parsing.
     */
    @GET("/v3/user/orderd/pakages")
    @Headers("Content-Type: application/json")
    fun getOrderedPackages(): Call<BaseListResponse<UserPackage>>

    /**
     * Returns the ordered items as a list of UserItem. Paging is not requested, so the server
     * decides how many come back.
     */
    @GET("/v3/user/orderd/items")
    @Headers("Content-Type: application/json")
    fun getOrderedItems(): Call<BaseListResponse<UserItem>>

    /**
     * Subtitle Requests
     */

    @Headers("Content-Type: application/json")
    @PUT("/v3/user")
    fun updateSubtitleSettings(
        @Body updateSubtitleConfig: String
    ): Call<BaseResponse<SubtitlesResponse>>
}
