/*
 * Collects stateless helpers shared by the app's screens: Glide image loading, starting activities
 * with the extras they read, showing and dismissing dialogs, formatting numbers, dates and colors,
 * and building asset URLs. The asset URLs start from one base that the tamashakhoneh.assets.url
 * system property can override. Lookups read reference lists that Hawk must already hold under
 * keys such as AGE_RANGE, CAST_ROLES and COUNTRIES. The loading dialog is tied together by the
 * "Loading" fragment tag, so showLoadingDialog must run before dismissLoadingDialog can find
 * anything. Most helpers that take a Context cast it to AppCompatActivity, so they need an
 * activity rather than an application context.
 */
package ir.telsano.tamashakhoneh.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ResolveInfo
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.util.Base64
import android.util.Log
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions.bitmapTransform
import com.orhanobut.hawk.Hawk
import com.squareup.picasso.Picasso
import ir.telsano.tamashakhoneh.R
import ir.telsano.tamashakhoneh.data.request.Extra
import ir.telsano.tamashakhoneh.data.request.RegisterPasswordBody
import ir.telsano.tamashakhoneh.response2.AgeRangeResponse
import ir.telsano.tamashakhoneh.response2.CastRoleResponse
import ir.telsano.tamashakhoneh.response2.CountriesResponse
import ir.telsano.tamashakhoneh.response2.GenreListResponse
import ir.telsano.tamashakhoneh.response2.LanguageResponse
import ir.telsano.tamashakhoneh.ui.auth.LoginActivity
import ir.telsano.tamashakhoneh.ui.buyPackage.BuyPackageActivity
import ir.telsano.tamashakhoneh.ui.cast.CastActivity
import ir.telsano.tamashakhoneh.ui.main.category.categoryItems.CategoryItemActivity
import ir.telsano.tamashakhoneh.ui.main.popup.MovieDetailsPopup
import ir.telsano.tamashakhoneh.ui.main.popup.SeriesDetailsPopup
import ir.telsano.tamashakhoneh.ui.movieDetails.MovieDetailActivity
import ir.telsano.tamashakhoneh.ui.progress.ProgressDialogFragment
import ir.telsano.tamashakhoneh.ui.seriesDetails.SeriesDetailActivity
import ir.telsano.tamashakhoneh.utils.network.ExceptionMapper
import ir.telsano.tamashakhoneh.utils.network.GsonUtils
import ir.telsano.tamashakhoneh.utils.network.HttpErrorHandler
import jp.wasabeef.glide.transformations.BlurTransformation
import java.io.File
import java.io.FileNotFoundException
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList

object AppUtils {

    private var mDefaultCardImage: Drawable? = null


    @JvmStatic
    fun loadImage(url: String, view: ImageView) {
        try {
            // centerCrop scales the image to fill the view and trims the overflow.
            Glide.with(view.context).load(url).centerCrop().into(view)
        } catch (e: FileNotFoundException) {
        }
    }

    // Reverses the digits of the number and substitutes each one through digitMap
    @JvmStatic
    fun mapDigits(number: Int): String {
        val digitMap = HashMap<String, String>()
        digitMap["0"] = "3"
        digitMap["1"] = "5"
        digitMap["2"] = "0"
        digitMap["3"] = "1"
        digitMap["4"] = "9"
        digitMap["5"] = "8"
        digitMap["6"] = "4"
        digitMap["7"] = "2"
        digitMap["8"] = "6"
        digitMap["9"] = "7"
        val str = number.toString()
        // Works on the decimal text one character at a time: 120 gives [1,2,0], which reverses to
        // [0,2,1] and maps to "3","0","5", returning "305".
        val arr = str.toCharArray().map { it.toString() }.toMutableList()

        // reverse array
        arr.reverse()

        val newArr = ArrayList<String>()
        for (i in arr.indices) {
            // The !! needs every character to be a key, so the number must be non-negative; a '-'
            // sign has no entry and would throw.
            newArr.add(i, digitMap[arr[i]]!!)
        }
        return newArr.joinToString("")
    }

    private fun createInstallIntent(context: Context, file: File?): Intent? {
        var install: Intent? = null
        try {
            install = Intent(Intent.ACTION_VIEW)
            // NEW_TASK lets the intent start from a non-activity context.
            install.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // The grant flags let the installer read the content Uri without holding storage
                // permission.
                install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION)
                val apkUri = FileProvider.getUriForFile(
                    context,
                    context.applicationContext.packageName + ".fileProvider", file!!
                )
                install.setDataAndType(apkUri, "application/vnd.android.package-archive")
            } else {
                val apkUri = Uri.fromFile(file)
                install.setDataAndType(apkUri, "application/vnd.android.package-archive")
            }
        } catch (ignored: Exception) {
        }

        // If a step above threw, the intent is returned without data rather than as null.
        return install
    }

    @JvmStatic
    fun buildAssetUrl(context: Context, id: String, type: String): String {
        // The base is used as is and no slash is added, so it must end in '/'; for example, type
        // "movies" and id "42" give base + "movies/42".
        return assetsUrl(context) + type + "/" + id
    }

    // The setting tamashakhoneh.assets.url, when given, replaces the assets host of the resources.
    private fun assetsUrl(context: Context): String =
        System.getProperty("tamashakhoneh.assets.url") ?: context.getString(R.string.assets_url)

    // The same setting for the URLs built without a context; the default is R.string.assets_url's value.
    private fun assetsHost(): String = System.getProperty("tamashakhoneh.assets.url") ?: "https://assets.video-app.example/"

    fun getPicasso(context: Context?): Picasso {
        return PicassoFactory.getInstance(context)
    }

    fun getStoragePath(context: Context): String {
        val state = Environment.getExternalStorageState()
        return if (Environment.MEDIA_MOUNTED == state) {
            // Index 0 is the primary external volume; when storage is not mounted, the internal
            // files directory is used instead.
            val file = ContextCompat.getExternalFilesDirs(context.applicationContext, null)[0]
            file.absolutePath
        } else {
            val f = context.applicationContext.filesDir
            f.absolutePath
        }
    }

    fun openCast(castId: Int, activity: AppCompatActivity) {
        activity.startActivity(Intent(activity, CastActivity::class.java).apply {
            putExtra("CAST_ID", castId)
        })
    }

    fun openLogin(context: Context) {
        context.startActivity(Intent(context, LoginActivity::class.java))
    }

    /**
     * CategoryItemActivity is opened with either CATEGORY_PAGE_TYPE here or CATEGORY_ID in
     * openCategory, so it tells the two cases apart by which extra is present.
     */
    fun openCategoryItems(pageType: Int, activity: AppCompatActivity) {
        activity.startActivity(Intent(activity, CategoryItemActivity::class.java).apply {
            putExtra("CATEGORY_PAGE_TYPE", pageType)
        })
    }

    fun openCategory(categoryId: Int, activity: AppCompatActivity) {
        activity.startActivity(Intent(activity, CategoryItemActivity::class.java).apply {
            putExtra("CATEGORY_ID", categoryId)
        })
    }

    fun openMovieDetail(movieId: Int, activity: AppCompatActivity) {
        activity.startActivity(Intent(activity, MovieDetailActivity::class.java).apply {
            putExtra("movieId", movieId)
        })
    }

    /**
     * BuyPackageActivity likewise gets either an "order" id or a "packages" marker from
     * openPackages.
     */
    fun openBuyPackage(orderId: Int, activity: AppCompatActivity) {
        activity.startActivity(Intent(activity, BuyPackageActivity::class.java).apply {
            putExtra("order", orderId)
        })
    }

    fun openPackages(activity: AppCompatActivity) {
        activity.startActivity(Intent(activity, BuyPackageActivity::class.java).apply {
            putExtra("packages", "packages")
        })
    }

    fun openSeriesDetail(seriesId: Int, activity: AppCompatActivity) {
        activity.startActivity(Intent(activity, SeriesDetailActivity::class.java).apply {
            putExtra("seriesId", seriesId)
        })
    }

    fun hideKeyboard(activity: Activity) {
        // Only the focused view's window token can close the keyboard, so nothing happens when no
        // view has focus.
        val view = activity.currentFocus
        if (view != null) {
            val imm =
                activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }

    /**
     * Looks the dialog up by the "Loading" tag that showLoadingDialog uses and does nothing if
     * none is shown; the context must be an AppCompatActivity or the cast throws.
     */
    fun dismissLoadingDialog(activity: Context) {
        val fragmentManager = (activity as AppCompatActivity).supportFragmentManager
        if (fragmentManager.findFragmentByTag("Loading") != null) {
            val loadingFragment =
                fragmentManager.findFragmentByTag("Loading") as DialogFragment
            loadingFragment.dismiss()
        }
    }

    fun setFullScreen(activity: AppCompatActivity) {
        activity.run {
            // requestWindowFeature only works before content is set, so this must run before
            // setContentView.
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }

    fun installApk(context: Context, file: File?) {
        try {
            val install = createInstallIntent(context, file)
            val pm = context.packageManager
            // Querying first means startActivity runs only when some activity can handle the
            // intent; a null intent makes the !! throw, and that throw is logged by the catch.
            val resolveInfo: List<ResolveInfo>? = pm?.queryIntentActivities(install!!, 0)
            if (resolveInfo?.size!! > 0) {
                context.startActivity(install)
            }
        } catch (e: Exception) {
            Log.i("log", "" + e.toString())

        }
    }

    fun isNetworkConnected(context: Context): Boolean {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // activeNetworkInfo is null when there is no default network, which counts as not
        // connected.
        val nInfo = cm.activeNetworkInfo
        return nInfo != null && nInfo.isConnected
    }

    fun showToast(context: Context, msg: String) {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show()
    }

    fun showMovieDetailsDialog(movieId: Int, context: Context) {
        val args = Bundle()
        args.putInt("movieId", movieId)
        // The context must be an AppCompatActivity; the popup reads movieId from the arguments
        // Bundle set just below.
        val fm = (context as AppCompatActivity).supportFragmentManager
        fm.beginTransaction()
        val popup = MovieDetailsPopup()
        popup.arguments = args
        popup.show(fm, "enterMovieDetails")
    }

    fun showSeriesDetailsDialog(seriesId: Int, context: Context) {
        val args = Bundle()
        args.putInt("seriesId", seriesId)
        // Same pattern as the movie popup, with seriesId and its own tag.
        val fm = (context as AppCompatActivity).supportFragmentManager
        fm.beginTransaction()
        val popup = SeriesDetailsPopup()
        popup.arguments = args
        popup.show(fm, "enterSeriesDetails")
    }

    fun openUrl(url: String?, activity: FragmentActivity) {
        val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        // If no app can handle the Uri, startActivity throws ActivityNotFoundException to the
        // caller.
        activity.startActivity(browserIntent)
    }

    fun formatNumber(number: String?): String? {
        return try {
            // "%,d" groups digits with the default locale's separator, so "1234567" becomes
            // "1,234,567" in an English locale; null or non-integer text makes valueOf throw, and
            // the input is then returned unchanged.
            String.format("%,d", Integer.valueOf(number))
        } catch (e: Exception) {
            number
        }
    }

    fun formatDate(toConvert: String?): String {
        var finalDate = ""
        // Input must match this full date-and-time pattern; otherwise the ParseException is caught
        // and an empty string is returned.
        val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        try {
            val date = dateFormat.parse(toConvert)
            // Keeps only the date part of the parsed timestamp.
            finalDate = SimpleDateFormat("yyyy-MM-dd").format(date)

        } catch (e: ParseException) {
            e.printStackTrace()
        }

        return finalDate
    }

    fun setRedButtonBackground(btn: AppCompatButton) {
        btn.setBackgroundResource(R.drawable.rounded_button_red)
    }

    fun setBorderButtonBackground(btn: AppCompatButton) {
        btn.setBackgroundResource(R.drawable.rounded_button_border_default)
    }

    fun loadBlurredImage(url: String, view: ImageView){
        try {
            Glide.with(view.context)
                .load(url)
                .centerCrop()
                .apply(bitmapTransform(BlurTransformation(25, 5)))
                .into(view)
        } catch (e: FileNotFoundException) {
        }
    }

    fun loadImageWithPlaceholder(url: String, view: ImageView) {
        try {
            Glide.with(view.context)
                .load(url)
                .centerCrop()
                .placeholder(R.drawable.loading)
                .error(R.drawable.error)
                .into(view)
        } catch (e: FileNotFoundException) {
        }
    }

    fun encodeBase64(password: String): String {
        // Kotlin's toByteArray uses UTF-8.
        val data = password.toByteArray()
        // Base64.DEFAULT wraps lines and ends with a newline, so "abc" encodes to "YWJj\n".
        val base64 = Base64.encodeToString(data, Base64.DEFAULT)
        return base64
    }

    fun loadImageWithIcon(url: String, view: ImageView) {
        try {
            Glide.with(view.context)
                .load(url)
                .centerCrop()
                .placeholder(R.drawable.ic_1_1)
                .into(view)
        } catch (e: FileNotFoundException) {
        }
    }

    fun handleError(errorCode: Int, msg: String, context: Context) {
        HttpErrorHandler(errorCode, msg, context).handle()
    }

    fun shareText(context: Activity, text: String?) {
        val sendIntent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_TEXT, text)
            type = "text/plain"
        }

        // createChooser makes the user pick a target each time instead of using a saved default.
        val shareIntent = Intent.createChooser(sendIntent, "Share with")
        context.startActivity(shareIntent)
    }

    fun getErrorMessage(exception: Throwable, context: Context): String {
        return ExceptionMapper(exception, context).getErrorMessage()
    }

    fun showLoadingDialog(activity: Context) {
        // Uses the "Loading" tag that dismissLoadingDialog looks up; if newInstance returns null,
        // nothing is shown.
        val loadingFragment = ProgressDialogFragment().newInstance()
        loadingFragment?.show(
            (activity as AppCompatActivity).supportFragmentManager,
            "Loading"
        )
    }

    fun getAgeRangeTitle(id: Int): String {
        var res = 0
        var ageRange = ""
        val list: List<AgeRangeResponse> = Hawk.get("AGE_RANGE")
        // Every entry is checked, so the last matching index wins; with no match res stays 0, and
        // an empty list makes list[res] throw.
        for (i in list.indices) {
            if (list[i].id == id) {
                res = i
            }
        }
        // Returns the entry's icon field, and the !! throws if that field is null.
        ageRange = list[res].icon!!

        return ageRange
    }

    fun getCastRole(id: Int): String {
        val list: List<CastRoleResponse> = Hawk.get("CAST_ROLES")
        // Returns the fa field of the first entry with a matching id, or "" when none matches.
        for (i in 0 until list.size) {
            if (list[i].id == id) {
                return list[i].fa!!
            }
        }

        return ""
    }


    fun getCountryCode(country: String): String {
        var res = 0
        var countryNameFa = ""
        val list: List<CountriesResponse> = Hawk.get("COUNTRIES")
        // Matches on countryCode and returns countryFa; as in getAgeRangeTitle, no match falls
        // back to the first entry.
        for (i in list.indices) {
            if (list[i].countryCode == country) {
                res = i
            }
        }
        // The string template turns a null countryFa into the text "null".
        countryNameFa = "${list[res].countryFa}"

        return countryNameFa
    }

    fun buildLoginJson(code: String, mobile: String, password: String): String {
        // Arguments go in the order mobile, extra, code, password; Extra carries the device name
        // and the SDK level as text.
        val json = RegisterPasswordBody(
            mobile,
            Extra(Build.DEVICE, Build.VERSION.SDK_INT.toString()),
            code,
            password
        )
        val dataAsString = GsonUtils.toJson(json)
        return dataAsString
    }

    fun getLanguageName(id: Int): String {
        var languageName = ""
        val list: List<LanguageResponse> = Hawk.get("LANGUAGE")
        // The last matching entry wins, "" is returned when none matches, and a null value becomes
        // "null".
        for (i in list.indices) {
            if (list[i].id == id) {
                languageName = "${list[i].value}"
            }
        }

        return languageName
    }

    fun getPlatformName(id: Int): String {
        // Returns Persian display names for platform ids 0 to 4; any other id gives an empty
        // string.
        when (id) {
            0 -> {
                return "وب"
            }
            1 -> {
                return "اندروید"
            }
            2 -> {
                return "آیفون"
            }
            3 -> {
                return "اندروید تی وی"
            }

            4 -> {
                return "وب تی وی"
            }

            else -> {
                return ""
            }
        }
    }

    fun toHexColor(r: Int, g: Int, b: Int, a: Int): String {
        // Each value becomes two lowercase hex digits in argument order, so (255, 0, 128, 255)
        // gives "#ff0080ff"; values above 255 produce more digits.
        val hex = String.format("#%02x%02x%02x%02x", r, g, b, a)
        return hex
    }

    fun rgbaToHex(color: String): String {
        // Expects four comma-separated parts with alpha last; fewer parts make the indexing throw.
        val c = color.removeSurrounding("(", ")").replace(" ", "").split(",")
        // Alpha is passed first, so the output is in #AARRGGBB order: "(10, 20, 30, 0.5)" gives
        // 127, 10, 20, 30, which becomes "#7f0a141e" (255 * 0.5 = 127.5, truncated to 127).
        return toHexColor(
            (255 * c[3].toDouble()).toInt(),
            c[0].toInt(),
            c[1].toInt(),
            c[2].toInt()
        )
    }

    fun clearPlayerPreferences() {
        // Clears the saved playback state from Hawk; deleting a key that is not stored does
        // nothing.
        Hawk.delete("LAST_QUALITY_POSITION")
        Hawk.delete("LAST_VOICES_POSITION")
        Hawk.delete("LAST_SUBTITLE_POSITION")
        Hawk.delete("SHOW_TRAILER")
        Hawk.delete("TRAILER_PATH")
        Hawk.delete("SINGLE_MOVIE")
        Hawk.delete("SUBTITLE_PATH")
        Hawk.delete("ADD_WATCH")
        Hawk.delete("LAST_QUALITY_POSITION")
        Hawk.delete("LAST_VOICES_POSITION")
        Hawk.delete("LAST_SUBTITLE_POSITION")
    }

    fun getBannerUrl(id: String): String {
        // Built without a Context, so it uses assetsHost rather than the string resource.
        return assetsHost() + "banners/" + id
    }

    fun getCoverUrl(context: Context, id: String, type: String): String {
        return assetsUrl(context) + type + "/" + id + "/coverMobile?size=500x400"
    }

    fun buildImageUrl(type: String, id: String, size1: String): String {
        val url = buildAssetUrlByType(type, id)
        // An empty size returns the bare URL; otherwise "series", "7", "300x200" gives host +
        // "series/7?size=300x200".
        if (size1 == "") {
            return url
        }
        return "$url?size=$size1"
    }

    fun buildSizedBannerUrl(id: String, size1: String, type: String): String {
        val bannerUrl = getBannerUrl(id)
        if (size1 == "") {
            return bannerUrl
        }
        var url = "$bannerUrl?size=$size1"
        // Only the "full" type adds the platform=1 parameter, and only when a size was given.
        if (type == "full") {
            url += "&platform=1"
        }
        Log.i("fullm", "" + url)
        return url
    }

    fun getPosterUrl(context: Context, id: String, type: String): String {
        return assetsUrl(context) + type + "/" + id + "?size=216x332"
    }

    fun codePointToString(unicode: Int): String {
        // Code points above the basic plane become a surrogate pair of two chars; invalid code
        // points make toChars throw IllegalArgumentException.
        return String(Character.toChars(unicode))
    }

    fun getGenreName(id: Int): String {
        var genreName = ""
        val list: List<GenreListResponse> = Hawk.get("GENRE_LIST")
        // The last matching genre wins; an unknown id gives "".
        for (i in list.indices) {
            if (list[i].id == id) {
                genreName = "${list[i].name}"
            }
        }

        return genreName
    }

    fun appendSize(url: String?, size1: String): String? {
        // Always appends with '?', so the URL must not already carry a query string.
        return if (size1 == "") {
            url
        } else {
            "$url?size=$size1"
        }
    }

    fun getVersionCode(): Int {
        return 13013
    }


    fun getShareLink(context: Context, id: String, type: String): String {
        // Builds the link from R.string.link plus type and id, with no slash between the base and
        // the type.
        return context.getString(R.string.link) + type + "/" + id
    }

    fun buildAssetUrlByType(type: String, id: String): String {
        // Any type that is not listed falls back to the movies path.
        return when (type) {
            "movies" -> assetsHost() + "movies/" + id
            "series" -> assetsHost() + "series/" + id
            "banners" -> assetsHost() + "banners/" + id
            "casts" -> assetsHost() + "casts/" + id
            else -> assetsHost() + "movies/" + id
        }
    }


}
