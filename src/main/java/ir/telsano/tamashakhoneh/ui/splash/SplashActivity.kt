/*
 * Runs the app's startup sequence before the main screen opens. The activity first asks the view
 * model for update info; a newer server version opens an update dialog that can download and
 * install an APK. Otherwise a chain of requests runs one after another, each storing its result in
 * Hawk under a fixed key and then starting the next. The chain ends by opening MainActivity.
 * Request failures show an indefinite snackbar whose retry restarts either the lookup chain (from
 * fetchCountries) or the update step (fetchUpdate), and thrown exceptions can route to
 * InternetLossActivity instead.
 */
package ir.telsano.tamashakhoneh.ui.splash

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.google.android.material.snackbar.Snackbar
import com.orhanobut.hawk.Hawk
import ir.telsano.tamashakhoneh.BuildConfig
import ir.telsano.tamashakhoneh.R
import ir.telsano.tamashakhoneh.base.BaseActivity
import ir.telsano.tamashakhoneh.model.StyleItem
import ir.telsano.tamashakhoneh.model2.AuthUserResponse
import ir.telsano.tamashakhoneh.model2.CheckUpdate
import ir.telsano.tamashakhoneh.model2.Message
import ir.telsano.tamashakhoneh.data.model.FirstPageResponse
import ir.telsano.tamashakhoneh.ui.internetLost.InternetLossActivity
import ir.telsano.tamashakhoneh.ui.main.MainActivity
import ir.telsano.tamashakhoneh.utils.AppUtils
import ir.telsano.tamashakhoneh.utils.callback.EmptyCallback
import ir.telsano.tamashakhoneh.utils.callback.EventCallback
import ir.telsano.tamashakhoneh.utils.callback.LogCallback
import ir.telsano.tamashakhoneh.utils.download.DownloadCallback
import ir.telsano.tamashakhoneh.utils.download.DownloadError
import ir.telsano.tamashakhoneh.utils.download.FileDownloader
import ir.telsano.tamashakhoneh.utils.network.DefaultResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber
import java.io.File
import java.math.RoundingMode
import java.text.DecimalFormat

/**
 * The view model type is passed to BaseActivity, which provides the viewModel property used by
 * every fetch method here.
 */
class SplashActivity : BaseActivity<SplashViewModel>(SplashViewModel::class.java) {
    /**
     * Set from the update-check response just before showUpdateDialog runs. The dialog, its click
     * handler, downloadUpdate and showUpdateInfo all read it, so none of them may run before it is
     * assigned.
     */
    lateinit var updateModel: CheckUpdate
    /**
     * Assigned only in fetchUserData, from a successful response, right before it is stored under
     * USER_INFO.
     */
    lateinit var authUserResponse: AuthUserResponse
    private lateinit var splashRelativeLayout: RelativeLayout
    /**
     * Created in showUpdateDialog. showUpdateInfo changes its cancelable flag, which only takes
     * effect because create() is called afterwards.
     */
    lateinit var alertBuilder: AlertDialog.Builder
    lateinit var txtUpdateMessage: TextView
    /**
     * Dialog views bound in showUpdateDialog. downloadUpdate updates them later, so they hold
     * values only after the dialog has been built.
     */
    lateinit var txtPercent: TextView
    lateinit var txtSubmit: TextView
    lateinit var txtCurrentVersion: TextView
    lateinit var txtLastUpdateVersion: TextView
    lateinit var txtChangesList: TextView
    lateinit var cntSubmit: ConstraintLayout
    lateinit var imgDownload: ImageView
    /**
     * An Int version code. It is compared with the server version string after that string's dots
     * are removed.
     */
    private val currentVersion = BuildConfig.VERSION_CODE
    /**
     * Only fetchMainPage sets it. openMainActivity adds it as the FIRST_PAGE extra only when it is
     * non-null.
     */
    private var pageItemsResponse: FirstPageResponse? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        splashRelativeLayout = findViewById(R.id.relative_layout_splash)
        // Starts the whole startup sequence. The root layout must be bound first, because every
        // retry snackbar is attached to it.
        fetchInitialData()
    }

    /**
     * Entry point of the startup flow. It decides between showing the update dialog, starting the
     * lookup chain, running the update step, or opening the connection-lost screen. The view model
     * call is a suspend function, so it runs inside a launched coroutine. The returned LiveData is
     * then observed with this activity as the lifecycle owner.
     */
    private fun fetchInitialData() {
        CoroutineScope(coroutineContext).launch {
            viewModel.fetchUpdateInfo(currentVer = currentVersion).observe(this@SplashActivity, Observer {
                when (it) {
                    is DefaultResult.Ok -> {
                        CoroutineScope(Dispatchers.Main).launch {
                            if (it.body.status) {
                                it.body.data.also { data ->
                                    // Server version without dots, e.g. "1.2.3" -> 123
                                    val serverVersionInt = data?.version?.replace(".", "")?.toInt()
                                    // For example, a VERSION_CODE of 122 and a server version of
                                    // "1.2.3" (which becomes 123) give 123 > 122, so the update
                                    // dialog opens. Equal or lower values fall through to the
                                    // cached-lookup check.
                                    if (serverVersionInt!! > currentVersion) {
                                        updateModel = data!!
                                        // From here the flow pauses until the user acts.
                                        // Cancelling the dialog resumes it through fetchCountries.
                                        showUpdateDialog()
                                    } else {
                                        // No cached COUNTRIES means the lookups load after 2 s.
                                        // A cached value means the update check runs after 3 s.
                                        if (Hawk.get<Any?>("COUNTRIES") == null)
                                            CoroutineScope(Dispatchers.Main).launch {
                                                delay(2000)
                                                fetchCountries()
                                            }
                                        else {
                                            CoroutineScope(Dispatchers.Main).launch {
                                                delay(3000)
                                                fetchUpdate()
                                            }
                                        }
                                    }
                                }
                            } else {
                                // Reached when the update response has a false status. The branch
                                // is the same as the no-update case, except that the 3-second path
                                // checks connectivity first.
                                if (Hawk.get<Any?>("COUNTRIES") == null)
                                    CoroutineScope(Dispatchers.Main).launch {
                                        delay(2000)
                                        fetchCountries()
                                    }
                                else {
                                    // After 3 s, retry only if the network is connected.
                                    // Otherwise the connection-lost screen opens.
                                    CoroutineScope(Dispatchers.Main).launch {
                                        delay(3000)
                                        if (AppUtils.isNetworkConnected(this@SplashActivity)) {
                                            fetchUpdate()
                                        } else {
                                            startActivity(Intent(this@SplashActivity, InternetLossActivity::class.java))
                                            finish()
                                        }
                                    }
                                }
                            }
                        }
                    }
                    is DefaultResult.Error -> {
                        CoroutineScope(Dispatchers.Main).launch {
                            // An error body goes to the update-retry snackbar, whose action reruns
                            // fetchUpdate rather than this initial check.
                            showUpdateRetrySnackbar(it.bodyError.data!!.toString(), splashRelativeLayout)
                        }
                    }
                    is DefaultResult.ExceptionResult -> {
                        CoroutineScope(Dispatchers.Main).launch {
                            // Finishing the splash means the connection-lost screen replaces it in
                            // the back stack.
                            startActivity(Intent(this@SplashActivity, InternetLossActivity::class.java))
                            finish()
                        }
                    }
                }
            })
        }
    }

    /**
     * Converts a byte count for the percentage calculation. A Long becomes its double value, and
     * any other type becomes -1.0. The result is also printed to standard output.
     */
    private fun toDoubleOrDefault(longValue: Any?): Double {
        val temp = if (longValue is Long) {
            longValue.toDouble()
        } else {
            -1.0
        }
        println(temp)
        return temp
    }

    /**
     * Downloads the update APK into the app storage path under the name "tamashakhoneh_v" +
     * version + ".apk". The dialog's existence check and its install call build the same name, so
     * all three must stay in step. It must only be called after showUpdateDialog has bound
     * cntSubmit, txtPercent, txtSubmit and imgDownload.
     */
    private fun downloadUpdate(url: String) {
        FileDownloader.initialize(this@SplashActivity)
        // Blocks repeated taps while a download runs. Both the completion and the error callbacks
        // make the button clickable again.
        cntSubmit.isClickable = false
        val request = FileDownloader.download(
            url,
            AppUtils.getStoragePath(this@SplashActivity),
            "tamashakhoneh_v" + updateModel.version + ".apk"
        )
            .build()
        request.setOnStartOrResumeListener { }
        request.setOnPauseListener { }
        request.setOnCancelListener { }
        // Each progress event rewrites the percentage label. For example, 2,500,000 of 10,000,000
        // bytes gives 25.0, which shows as "25 % ". A value of 37.9 shows as "37", because the
        // "##" format with RoundingMode.DOWN drops the fraction instead of rounding it.
        request.setOnProgressListener { progress ->
            val f = DecimalFormat("##")
            f.roundingMode = RoundingMode.DOWN
            val temp = (toDoubleOrDefault(progress.currentBytes) / toDoubleOrDefault(progress.totalBytes)) * 100
            txtPercent.text = "${f.format(temp)} % "
            Timber.d("aaa $temp aaaa ")
        }
        request.start(object : DownloadCallback {
            // On success the button becomes the install button: it is clickable again, shows the
            // same label used when the file already exists, and hides the download icon. The
            // install is then started straight away from the same path and file name.
            override fun onDownloadComplete() {
                cntSubmit.isClickable = true
                txtSubmit.text = "نصب"
                imgDownload.visibility = View.GONE
                AppUtils.installApk(
                    this@SplashActivity,
                    File(
                        AppUtils.getStoragePath(this@SplashActivity),
                        "tamashakhoneh_v" + updateModel.version + ".apk"
                    )
                )
            }

            // A failed download shows a toast and re-enables the button. Tapping again re-checks
            // whether the file exists and starts a new download if it does not.
            override fun onError(error: DownloadError?) {
                Toast.makeText(
                    this@SplashActivity,
                    "مشکل در دریافت اطلاعات لطفا دوباره تلاش کنید",
                    Toast.LENGTH_SHORT
                ).show()
                cntSubmit.isClickable = true

            }
        })
    }

    /**
     * Builds and shows the update dialog, then binds the lateinit view fields that the download
     * and info methods use. The order matters: showUpdateInfo may switch the builder to
     * non-cancelable, so it runs before create(); after create(), builder changes no longer reach
     * the dialog.
     */
    private fun showUpdateDialog() {
        alertBuilder = AlertDialog.Builder(this@SplashActivity)
        val inflater: LayoutInflater = this.layoutInflater
        val alertView: View = inflater.inflate(R.layout.dialog_update, null)
        alertBuilder.setView(alertView)
        // Cancelable by default. showUpdateInfo overrides this for forced updates.
        alertBuilder.setCancelable(true)
        txtUpdateMessage = alertView.findViewById(R.id.txt_update_message)
        txtPercent = alertView.findViewById(R.id.txt_percent)
        txtSubmit = alertView.findViewById(R.id.txt_submit)
        val lytSubmit = alertView.findViewById<LinearLayout>(R.id.lyt_submit)
        txtCurrentVersion = alertView.findViewById(R.id.txt_current_version)
        txtLastUpdateVersion = alertView.findViewById(R.id.txt_last_update_version)
        txtChangesList = alertView.findViewById(R.id.txt_changes_list)
        cntSubmit = alertView.findViewById(R.id.cnt_submit)
        imgDownload = alertView.findViewById(R.id.img_download)

        // Dismissing an optional update continues the startup flow at the lookup chain, so the app
        // still reaches MainActivity.
        alertBuilder.setOnCancelListener {
            fetchCountries()
        }

        // If the APK from an earlier download is still on disk, it is installed directly instead
        // of being downloaded again.
        cntSubmit.setOnClickListener {
            if (File(
                    AppUtils.getStoragePath(this@SplashActivity),
                    "tamashakhoneh_v" + updateModel.version + ".apk"
                ).exists()
            ) {
                AppUtils.installApk(
                    this@SplashActivity,
                    File(
                        AppUtils.getStoragePath(this@SplashActivity),
                        "tamashakhoneh_v" + updateModel.version + ".apk"
                    )
                )
            } else {
                // The download URL from the update response must be non-null.
                downloadUpdate(updateModel.url!!)
            }
        }

        showUpdateInfo()

        // Sets the initial button state with the same file check. An existing APK shows the
        // install label and no download icon.
        if (File(
                AppUtils.getStoragePath(this@SplashActivity),
                "tamashakhoneh_v" + updateModel.version + ".apk"
            ).exists()
        ) {
            txtSubmit.text = "نصب"
            imgDownload.visibility = View.GONE
        } else {
            imgDownload.visibility = View.VISIBLE
        }

        val dialog: AlertDialog = alertBuilder.create()
        dialog.show()
    }

    /**
     * Fills the version labels and the change list, and sets the update message and cancelability.
     * It does nothing unless the current version is lower than the server version. It reads the
     * views bound by showUpdateDialog and the updateModel field.
     */
    fun showUpdateInfo() {
        // currentVersion is an Int, so the dot removal leaves its digits unchanged. For example,
        // 122 becomes 122.0 and is compared with "1.2.3" as 123.0.
        val currentVersionNumber: Float =
            currentVersion.toString().replace(".", "").toFloat()
        val lastUpdateVersion: Float = updateModel.version!!.replace(".", "").toFloat()
        if (currentVersionNumber < lastUpdateVersion) {
            txtLastUpdateVersion.text = """
                            نسخه جدید : ${updateModel.version}
                            """.trimIndent()
            txtCurrentVersion.text = """
                            نسخه فعلی : $currentVersion
                            """.trimIndent()
            // The message list must be non-null whenever a newer version is reported.
            val messagesList: List<Message> = updateModel.messages!!
            val sb = StringBuilder()
            // Builds HTML for the change list. Each entry is a bold version followed by its
            // message split on commas, with one numbered line per part. For example, version
            // "1.2.3" with "a,b" gives "<b>1.2.3</b><br />1- a<br />2- b". The next entry's bold
            // version follows directly after, with no line break.
            for (i in messagesList.indices) {
                sb.append("<b>")
                sb.append(messagesList[i].version)
                sb.append("</b>")
                val splitMessage = messagesList[i].message!!.split(",")
                for (j in splitMessage.indices) {
                    sb.append("<br />")
                    sb.append(j + 1)
                    sb.append("- ")
                    sb.append(splitMessage[j])
                }
            }
            txtChangesList.text = Html.fromHtml(sb.toString())
            // A forced update makes the dialog non-cancelable. Back and outside taps then cannot
            // dismiss it, so the cancel listener that continues to fetchCountries cannot fire.
            if (updateModel._force) {
                txtUpdateMessage.text = "ورژن جدید برنامه در دسترس است و برنامه حتما باید بروزرسانی شود"
                alertBuilder.setCancelable(false)
            } else {
                txtUpdateMessage.text = "نسخه جدید برنامه در دسترس است لطفا بروزرسانی کنید"
                alertBuilder.setCancelable(true)
            }
        }
    }

    /**
     * Step in the lookup chain after fetchCastRoles. It stores the list under AGE_RANGE and then
     * calls fetchAgeRangeSearch. A false status shows the server message as a toast and stops the
     * chain.
     */
    private fun fetchAgeRange() {
        CoroutineScope(coroutineContext).launch {
            viewModel.fetchSplashData().observe(this@SplashActivity, Observer {
                when (it) {
                    is DefaultResult.Ok -> {
                        CoroutineScope(Dispatchers.Main).launch {
                            if (it.body.status) {
                                Hawk.put("AGE_RANGE", it.body.data)
                                fetchAgeRangeSearch()
                            } else {
                                Toast.makeText(
                                    this@SplashActivity,
                                    it.body.message,
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        }
                    }
                    is DefaultResult.Error -> {
                        CoroutineScope(Dispatchers.Main).launch {
                            // Retrying from this snackbar restarts the chain at fetchCountries,
                            // not at this step.
                            showErrorRetrySnackbar(it.bodyError.data!!.toString(), splashRelativeLayout)
                        }
                    }
                    is DefaultResult.ExceptionResult -> {
                        CoroutineScope(Dispatchers.Main).launch {
                            val errorMessage = AppUtils.getErrorMessage(it.exception, this@SplashActivity)
                            showErrorRetrySnackbar(errorMessage, splashRelativeLayout)
                        }
                    }
                }
            })
        }
    }

    /**
     * Stores its result under AGE_RANGE_SEARCH, then continues to fetchSubtitles.
     */
    private fun fetchAgeRangeSearch() {
        CoroutineScope(coroutineContext).launch {
            viewModel.fetchAdConfig().observe(this@SplashActivity, Observer {
                when (it) {
                    is DefaultResult.Ok -> {
                        CoroutineScope(Dispatchers.Main).launch {
                            if (it.body.status) {
                                Hawk.put("AGE_RANGE_SEARCH", it.body.data)
                                fetchSubtitles()
                            } else {
                                Toast.makeText(
                                    this@SplashActivity,
                                    it.body.message,
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        }
                    }
                    is DefaultResult.Error -> {
                        CoroutineScope(Dispatchers.Main).launch {
                            showErrorRetrySnackbar(it.bodyError.data!!.toString(), splashRelativeLayout)
                        }
                    }
                    is DefaultResult.ExceptionResult -> {
                        CoroutineScope(Dispatchers.Main).launch {
                            val errorMessage = AppUtils.getErrorMessage(it.exception, this@SplashActivity)
                            showErrorRetrySnackbar(errorMessage, splashRelativeLayout)
                        }
                    }
                }
            })
        }
    }

    /**
     * Last step of the lookup chain. It stores the result under AVATARS and then opens
     * MainActivity.
     */
    private fun fetchAvatars() {
        CoroutineScope(coroutineContext).launch {
            viewModel.fetchCountryList().observe(this@SplashActivity, Observer {
                when (it) {
                    is DefaultResult.Ok -> {
                        CoroutineScope(Dispatchers.Main).launch {
                            if (it.body.status) {
                                Hawk.put("AVATARS", it.body.data)
                                openMainActivity()
                            }
                        }
                    }
                    is DefaultResult.Error -> {
                        CoroutineScope(Dispatchers.Main).launch {
                            showErrorRetrySnackbar(it.bodyError.data!!.toString(), splashRelativeLayout)
                        }
                    }
                    is DefaultResult.ExceptionResult -> {
                        CoroutineScope(Dispatchers.Main).launch {
                            val errorMessage = AppUtils.getErrorMessage(it.exception, this@SplashActivity)
                            showErrorRetrySnackbar(errorMessage, splashRelativeLayout)
                        }
                    }
                }
            })
        }
    }

    /**
     * Stores its result under CAST_ROLES, then continues to fetchAgeRange.
     */
    private fun fetchCastRoles() {
        CoroutineScope(coroutineContext).launch {
            viewModel.fetchSupportInfo().observe(this@SplashActivity, Observer {
                when (it) {
                    is DefaultResult.Ok -> {
                        CoroutineScope(Dispatchers.Main).launch {
                            if (it.body.status) {
                                Hawk.put("CAST_ROLES", it.body.data)
                                fetchAgeRange()
                            } else {
                                Toast.makeText(
                                    this@SplashActivity,
                                    it.body.message,
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        }
                    }
                    is DefaultResult.Error -> {
                        CoroutineScope(Dispatchers.Main).launch {
                            showErrorRetrySnackbar(it.bodyError.data!!.toString(), splashRelativeLayout)
                        }
                    }
                    is DefaultResult.ExceptionResult -> {
                        CoroutineScope(Dispatchers.Main).launch {
                            val errorMessage = AppUtils.getErrorMessage(it.exception, this@SplashActivity)
                            showErrorRetrySnackbar(errorMessage, splashRelativeLayout)
                        }
                    }
                }
            })
        }
    }

    /**
     * First step of the lookup chain, and the target of every error-retry snackbar and of
     * cancelling the update dialog. It stores the result under COUNTRIES. fetchInitialData checks
     * that same key to decide between this chain and fetchUpdate.
     */
    private fun fetchCountries() {
        CoroutineScope(coroutineContext).launch {
            viewModel.fetchMenuItems().observe(this@SplashActivity, Observer {
                when (it) {
                    is DefaultResult.Ok -> {
                        CoroutineScope(Dispatchers.Main).launch {
                            if (it.body.status) {
                                Hawk.put("COUNTRIES", it.body.data)
                                fetchCountriesSearch()
                            } else {
                                Toast.makeText(
                                    this@SplashActivity,
                                    it.body.message,
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        }
                    }
                    is DefaultResult.Error -> {
                        CoroutineScope(Dispatchers.Main).launch {
                            showErrorRetrySnackbar(it.bodyError.data!!.toString(), splashRelativeLayout)
                        }
                    }
                    is DefaultResult.ExceptionResult -> {
                        CoroutineScope(Dispatchers.Main).launch {
                            val errorMessage = AppUtils.getErrorMessage(it.exception, this@SplashActivity)
                            showErrorRetrySnackbar(errorMessage, splashRelativeLayout)
                        }
                    }
                }
            })
        }
    }

    /**
     * Stores its result under COUNTRIES_SEARCH, then continues to fetchGenreList.
     */
    private fun fetchCountriesSearch() {
        CoroutineScope(coroutineContext).launch {
            viewModel.fetchLanguages().observe(this@SplashActivity, Observer {
                when (it) {
                    is DefaultResult.Ok -> {
                        CoroutineScope(Dispatchers.Main).launch {
                            if (it.body.status) {
                                Hawk.put("COUNTRIES_SEARCH", it.body.data)
                                fetchGenreList()
                            } else {
                                Toast.makeText(
                                    this@SplashActivity,
                                    it.body.message,
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        }
                    }
                    is DefaultResult.Error -> {
                        CoroutineScope(Dispatchers.Main).launch {
                            showErrorRetrySnackbar(it.bodyError.data!!.toString(), splashRelativeLayout)
                        }
                    }
                    is DefaultResult.ExceptionResult -> {
                        CoroutineScope(Dispatchers.Main).launch {
                            val errorMessage = AppUtils.getErrorMessage(it.exception, this@SplashActivity)
                            showErrorRetrySnackbar(errorMessage, splashRelativeLayout)
                        }
                    }
                }
            })
        }
    }

    /**
     * Unlike the other chain steps, it does not check the status flag. Any Ok result is stored
     * under GENRE_LIST, and the chain moves on to fetchGenreListSearch.
     */
    private fun fetchGenreList() {
        CoroutineScope(coroutineContext).launch {
            viewModel.fetchBanners().observe(this@SplashActivity, Observer {
                when (it) {
                    is DefaultResult.Ok -> {
                        CoroutineScope(Dispatchers.Main).launch {
                            Hawk.put("GENRE_LIST", it.body.data)
                            fetchGenreListSearch()
                        }
                    }
                    is DefaultResult.Error -> {
                        CoroutineScope(Dispatchers.Main).launch {
                            showErrorRetrySnackbar(it.bodyError.data!!.toString(), splashRelativeLayout)
                        }
                    }
                    is DefaultResult.ExceptionResult -> {
                        CoroutineScope(Dispatchers.Main).launch {
                            val errorMessage = AppUtils.getErrorMessage(it.exception, this@SplashActivity)
                            showErrorRetrySnackbar(errorMessage, splashRelativeLayout)
                        }
                    }
                }
            })
        }
    }

    /**
     * Also skips the status check. It stores the result under GENRE_LIST_SEARCH and continues to
     * fetchCastRoles.
     */
    private fun fetchGenreListSearch() {
        CoroutineScope(coroutineContext).launch {
            viewModel.fetchNotices().observe(this@SplashActivity, Observer {
                when (it) {
                    is DefaultResult.Ok -> {
                        CoroutineScope(Dispatchers.Main).launch {
                            Hawk.put("GENRE_LIST_SEARCH", it.body.data)
                            fetchCastRoles()
                        }
                    }
                    is DefaultResult.Error -> {
                        CoroutineScope(Dispatchers.Main).launch {
                            showErrorRetrySnackbar(it.bodyError.data!!.toString(), splashRelativeLayout)
                        }
                    }
                    is DefaultResult.ExceptionResult -> {
                        CoroutineScope(Dispatchers.Main).launch {
                            val errorMessage = AppUtils.getErrorMessage(it.exception, this@SplashActivity)
                            showErrorRetrySnackbar(errorMessage, splashRelativeLayout)
                        }
                    }
                }
            })
        }
    }

    /**
     * Stores its result under LANGUAGE, then continues to fetchAvatars, the last step.
     */
    private fun fetchLanguage() {
        CoroutineScope(coroutineContext).launch {
            viewModel.fetchFaqs().observe(this@SplashActivity, Observer {
                when (it) {
                    is DefaultResult.Ok -> {
                        CoroutineScope(Dispatchers.Main).launch {
                            if (it.body.status) {
                                Hawk.put("LANGUAGE", it.body.data)
                                fetchAvatars()
                            } else {
                                Toast.makeText(
                                    this@SplashActivity,
                                    it.body.message,
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        }
                    }
                    is DefaultResult.Error -> {
                        CoroutineScope(Dispatchers.Main).launch {
                            showErrorRetrySnackbar(it.bodyError.data!!.toString(), splashRelativeLayout)
                        }
                    }
                    is DefaultResult.ExceptionResult -> {
                        CoroutineScope(Dispatchers.Main).launch {
                            val errorMessage = AppUtils.getErrorMessage(it.exception, this@SplashActivity)
                            showErrorRetrySnackbar(errorMessage, splashRelativeLayout)
                        }
                    }
                }
            })
        }
    }

    /**
     * Loads the page with the given id, remembers it for the FIRST_PAGE extra, and then either
     * loads the user (when a TOKEN is stored in Hawk) or opens MainActivity directly. Every
     * failure here uses the update-retry snackbar, which reruns fetchUpdate.
     */
    private fun fetchMainPage(getInt: Int) {
        CoroutineScope(coroutineContext).launch {
            viewModel.fetchPage(getInt).observe(this@SplashActivity, Observer {
                when (it) {
                    is DefaultResult.Ok -> {
                        CoroutineScope(Dispatchers.Main).launch {
                            if (it.body.status) {
                                pageItemsResponse = it.body.data!!
                                // Only a stored token leads to the user request. Without one,
                                // MainActivity opens with just the page data.
                                if (Hawk.get<Any>("TOKEN") != null) {
                                    fetchUserData()
                                } else {
                                    openMainActivity()
                                }
                            } else {
                                showUpdateRetrySnackbar(it.body.message.toString(), splashRelativeLayout)
                            }
                        }
                    }
                    is DefaultResult.Error -> {
                        // LiveData observers run on the main thread, so these branches can show
                        // the snackbar without launching a coroutine.
                        showUpdateRetrySnackbar(it.bodyError.data!!.toString(), splashRelativeLayout)
                    }
                    is DefaultResult.ExceptionResult -> {
                        val errorMessage = AppUtils.getErrorMessage(it.exception, this@SplashActivity)
                        showUpdateRetrySnackbar(errorMessage, splashRelativeLayout)
                    }
                }
            })
        }
    }

    /**
     * Stores the subtitle response under SUBTITLE. It then derives hex colors for each subtitle
     * style and stores them as three parallel lists plus a combined StyleItem list. Finally it
     * continues to fetchLanguage.
     */
    private fun fetchSubtitles() {
        CoroutineScope(coroutineContext).launch {
            viewModel.fetchProfile().observe(this@SplashActivity, Observer {
                when (it) {
                    is DefaultResult.Ok -> {
                        CoroutineScope(Dispatchers.Main).launch {
                            if (it.body.status) {
                                Hawk.put("SUBTITLE", it.body.data)
                                val subtitles = it.body.data
                                val textColors = ArrayList<String>()
                                val backgroundColors = ArrayList<String>()
                                val borderColors = ArrayList<String>()
                                // Normalize each style's colors and collect them per kind
                                for (i in subtitles?.subtitleStyle?.indices!!) {
                                    subtitles.subtitleStyle[i].textColor =
                                        AppUtils.rgbaToHex(subtitles.subtitleStyle[i].color!!)
                                    textColors.add(subtitles.subtitleStyle[i].textColor!!)
                                    subtitles.subtitleStyle[i].backGroundTextColor =
                                        AppUtils.rgbaToHex(subtitles.subtitleStyle[i].backgroundColor!!)
                                    backgroundColors.add(subtitles.subtitleStyle[i].backGroundTextColor!!)
                                    subtitles.subtitleStyle[i].borderTextColor =
                                        AppUtils.rgbaToHex(subtitles.subtitleStyle[i].border!!)
                                    borderColors.add(subtitles.subtitleStyle[i].borderTextColor!!)
                                }
                                Hawk.put("TEXT_COLOR", textColors)
                                Hawk.put("BACKGROUND_COLOR", backgroundColors)
                                Hawk.put("BORDER_COLOR", borderColors)
                                val styleItems = ArrayList<StyleItem>()
                                // For example, three styles give three entries in each color list.
                                // styleItems[1] is built from the second text, background and
                                // border colors.
                                for (i in 0 until subtitles.subtitleStyle.size) {
                                    styleItems.add(
                                        i,
                                        StyleItem(textColors[i], backgroundColors[i], borderColors[i])
                                    )
                                }
                                Timber.d("getSubtitles: $styleItems")
                                Hawk.put("STYLES_ITEMS", styleItems)
                                fetchLanguage()
                            } else {
                                Toast.makeText(
                                    this@SplashActivity,
                                    it.body.message,
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        }
                    }
                    is DefaultResult.Error -> {
                        CoroutineScope(Dispatchers.Main).launch {
                            showErrorRetrySnackbar(it.bodyError.data!!.toString(), splashRelativeLayout)
                        }
                    }
                    is DefaultResult.ExceptionResult -> {
                        CoroutineScope(Dispatchers.Main).launch {
                            val errorMessage = AppUtils.getErrorMessage(it.exception, this@SplashActivity)
                            showErrorRetrySnackbar(errorMessage, splashRelativeLayout)
                        }
                    }
                }
            })
        }
    }

    /**
     * Decides the route after the cached-lookup check. A true status reruns the full lookup chain
     * from fetchCountries. A false status goes straight to fetchMainPage(1), skipping the lookups.
     */
    private fun fetchUpdate() {
        CoroutineScope(coroutineContext).launch {
            viewModel.fetchCities().observe(this@SplashActivity, Observer {
                when (it) {
                    is DefaultResult.Ok -> {
                        CoroutineScope(Dispatchers.Main).launch {
                            if (it.body.status) {
                                fetchCountries()
                            } else {
                                fetchMainPage(1)
                            }
                        }
                    }
                    is DefaultResult.Error -> {
                        CoroutineScope(Dispatchers.Main).launch {
                            showUpdateRetrySnackbar(it.bodyError.data!!.toString(), splashRelativeLayout)
                        }
                    }
                    is DefaultResult.ExceptionResult -> {
                        CoroutineScope(Dispatchers.Main).launch {
                            val errorMessage = AppUtils.getErrorMessage(it.exception, this@SplashActivity)
                            showUpdateRetrySnackbar(errorMessage, splashRelativeLayout)
                        }
                    }
                }
            })
        }
    }

    /**
     * Final step of the page route. It stores the user response under USER_INFO and opens
     * MainActivity.
     */
    private fun fetchUserData() {
        CoroutineScope(coroutineContext).launch {
            viewModel.fetchMessages().observe(this@SplashActivity, Observer {
                when (it) {
                    is DefaultResult.Ok -> {
                        CoroutineScope(Dispatchers.Main).launch {
                            if (it.body.status) {
                                authUserResponse = it.body.data!!
                                Hawk.put("USER_INFO", authUserResponse)
                                openMainActivity()
                            }
                        }
                    }
                    is DefaultResult.Error -> {
                        CoroutineScope(Dispatchers.Main).launch {
                            showUpdateRetrySnackbar(it.bodyError.data!!.toString(), splashRelativeLayout)
                        }
                    }
                    is DefaultResult.ExceptionResult -> {
                        CoroutineScope(Dispatchers.Main).launch {
                            val errorMessage = AppUtils.getErrorMessage(it.exception, this@SplashActivity)
                            showUpdateRetrySnackbar(errorMessage, splashRelativeLayout)
                        }
                    }
                }
            })
        }
    }

    /**
     * Opens the main screen and finishes the splash, so Back does not return here. The page is
     * attached only when fetchMainPage has run.
     */
    private fun openMainActivity() {
        val intent = Intent(this, MainActivity::class.java)
        if (pageItemsResponse != null)
            intent.putExtra("FIRST_PAGE", pageItemsResponse)
        startActivity(intent)
        finish()
    }

    /**
     * Retry snackbar for the lookup chain. It stays until the user acts, and its action restarts
     * the chain from the first step.
     */
    private fun showErrorRetrySnackbar(message: String, view: View) {
        val snackbar = Snackbar.make(view, message, Snackbar.LENGTH_INDEFINITE)
        snackbar.setAction("تلاش دوباره") {
            fetchCountries()
        }
        snackbar.view.setBackgroundColor(ContextCompat.getColor(this, R.color.yellow_default))
        snackbar.setActionTextColor(ContextCompat.getColor(this, R.color.white))
        snackbar.show()
    }

    /**
     * Retry snackbar for the update and page route. Its action reruns fetchUpdate, which again
     * chooses between the lookup chain and the page route.
     */
    private fun showUpdateRetrySnackbar(message: String, view: View) {
        val snackbar = Snackbar.make(view, message, Snackbar.LENGTH_INDEFINITE)
        snackbar.setAction("تلاش دوباره") {
            Timber.d("Check out")
            fetchUpdate()
        }
        snackbar.view.setBackgroundColor(ContextCompat.getColor(this, R.color.yellow_default))
        snackbar.setActionTextColor(ContextCompat.getColor(this, R.color.white))
        snackbar.show()
    }

    /**
     * Callback implementations whose event writes an info log entry with an empty tag and message.
     */
    private object EmptyLogActionOne : EventCallback {
        override fun onEvent() {
            Log.i("", "")
        }
    }

    private object EmptyLogActionTwo : LogCallback {
        override fun onEvent() {
            Log.i("", "")
        }
    }

    /**
     * Singleton implementing EmptyCallback with no members of its own.
     */
    private object SplashEmptyCallback : EmptyCallback
}
