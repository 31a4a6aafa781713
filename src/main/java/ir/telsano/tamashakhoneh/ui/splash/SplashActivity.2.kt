package ir.telsano.tamashakhoneh.ui.splash

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.text.Html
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
import ir.telsano.tamashakhoneh.R
import ir.telsano.tamashakhoneh.base.BaseActivity
import ir.telsano.tamashakhoneh.model.StyleItem
import ir.telsano.tamashakhoneh.model2.AuthUserResponse
import ir.telsano.tamashakhoneh.model2.CheckUpdate
import ir.telsano.tamashakhoneh.model2.Message
import ir.telsano.tamashakhoneh.model2.PageResponse
import ir.telsano.tamashakhoneh.ui.main.MainActivity
import ir.telsano.tamashakhoneh.utils.AppUtils
import ir.telsano.tamashakhoneh.utils.download.DownloadCallback
import ir.telsano.tamashakhoneh.utils.download.DownloadError
import ir.telsano.tamashakhoneh.utils.download.FileDownloader
import ir.telsano.tamashakhoneh.utils.network.DefaultResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File
import java.math.RoundingMode
import java.text.DecimalFormat

class SplashActivity : BaseActivity<SplashViewModel>(SplashViewModel::class.java) {
    lateinit var updateModel: CheckUpdate
    lateinit var authUserResponse: AuthUserResponse
    private lateinit var splashRelativeLayout: RelativeLayout
    lateinit var alertBuilder: AlertDialog.Builder
    lateinit var txtUpdateMessage: TextView
    lateinit var txtPercent: TextView
    lateinit var txtSubmit: TextView
    lateinit var txtCurrentVersion: TextView
    lateinit var txtLastUpdateVersion: TextView
    lateinit var txtChangesList: TextView
    lateinit var cntSubmit: ConstraintLayout
    lateinit var imgDownload: ImageView
    private var currentVersion: Int? = null
    private var pageItemsResponse: PageResponse? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        splashRelativeLayout = findViewById(R.id.relative_layout_splash)
        fetchInitialData()
    }

    private fun fetchInitialData() {
        val versionCode = AppUtils.getVersionCode()
        CoroutineScope(coroutineContext).launch {
            viewModel.checkUpdate(versionCode).observe(this@SplashActivity, Observer {
                when (it) {
                    is DefaultResult.Ok -> {
                        CoroutineScope(Dispatchers.Main).launch {
                            if (it.body.status) {
                                updateModel = it.body.data!!
                                showUpdateDialog()
                            } else {
                                fetchCountries()
                            }
                        }
                    }
                    is DefaultResult.Error -> {
                        CoroutineScope(Dispatchers.Main).launch {
                            showUpdateRetrySnackbar(it.bodyError.data!!, splashRelativeLayout)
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

    private fun toDoubleOrDefault(longValue: Any?): Double {
        val temp = if (longValue is Long) {
            longValue.toDouble()
        } else {
            -1.0
        }
        println(temp)
        return temp
    }

    private fun downloadUpdate(url: String) {
        FileDownloader.initialize(this@SplashActivity)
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
        request.setOnProgressListener { progress ->
            val f = DecimalFormat("##")
            f.roundingMode = RoundingMode.DOWN
            val temp = (toDoubleOrDefault(progress.currentBytes) / toDoubleOrDefault(progress.totalBytes)) * 100
            txtPercent.text = "${f.format(temp)} % "
            m.a.a.a("aaa $temp aaaa ")
        }
        request.start(object : DownloadCallback {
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

    private fun showUpdateDialog() {
        alertBuilder = AlertDialog.Builder(this@SplashActivity)
        val inflater: LayoutInflater = this.layoutInflater
        val alertView: View = inflater.inflate(R.layout.dialog_update, null)
        alertBuilder.setView(alertView)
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
        currentVersion = AppUtils.getVersionCode()

        alertBuilder.setOnCancelListener {
            fetchCountries()
        }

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
                downloadUpdate(updateModel.url)
            }
        }

        showUpdateInfo()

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

    fun showUpdateInfo() {
        val currentVersionNumber: Float =
            currentVersion.toString().replace(".", "0)").toFloat()
        val lastUpdateVersion: Float = updateModel.version.replace(".", "0").toFloat()
        if (currentVersionNumber < lastUpdateVersion) {
            txtLastUpdateVersion.text = """
                            نسخه جدید : ${updateModel.version}
                            """.trimIndent()
            txtCurrentVersion.text = """
                            نسخه فعلی : $currentVersion
                            """.trimIndent()
            val messagesList: List<Message> = updateModel.messages
            val sb = StringBuilder()
            for (i in messagesList.indices) {
                sb.append("<b>")
                sb.append(messagesList[i].version)
                sb.append("</b>")
                val splitMessage = messagesList[i].message.split(",")
                for (j in 1 until splitMessage.size) {
                    sb.append("<br />")
                    sb.append(j)
                    sb.append("- ")
                    sb.append(splitMessage[j])
                }
            }
            txtChangesList.text = Html.fromHtml(sb.toString())
            if (updateModel.force) {
                txtUpdateMessage.text = "ورژن جدید برنامه در دسترس است و برنامه حتما باید بروزرسانی شود"
                alertBuilder.setCancelable(false)
            } else {
                txtUpdateMessage.text = "نسخه جدید برنامه در دسترس است لطفا بروزرسانی کنید"
                alertBuilder.setCancelable(true)
            }
        }
    }

    private fun fetchAgeRange() {
        CoroutineScope(coroutineContext).launch {
            viewModel.getAgeRange().observe(this@SplashActivity, Observer {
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
                            showErrorRetrySnackbar(it.bodyError.data!!, splashRelativeLayout)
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

    private fun fetchAgeRangeSearch() {
        CoroutineScope(coroutineContext).launch {
            viewModel.getAgeRangeSearch().observe(this@SplashActivity, Observer {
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
                            showErrorRetrySnackbar(it.bodyError.data!!, splashRelativeLayout)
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

    private fun fetchAvatars() {
        CoroutineScope(coroutineContext).launch {
            viewModel.getAvatars().observe(this@SplashActivity, Observer {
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
                            showErrorRetrySnackbar(it.bodyError.data!!, splashRelativeLayout)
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

    private fun fetchCastRoles() {
        CoroutineScope(coroutineContext).launch {
            viewModel.getCastRoles().observe(this@SplashActivity, Observer {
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
                            showErrorRetrySnackbar(it.bodyError.data!!, splashRelativeLayout)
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

    private fun fetchCountries() {
        CoroutineScope(coroutineContext).launch {
            viewModel.getCountries().observe(this@SplashActivity, Observer {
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
                            showErrorRetrySnackbar(it.bodyError.data!!, splashRelativeLayout)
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

    private fun fetchCountriesSearch() {
        CoroutineScope(coroutineContext).launch {
            viewModel.getCountriesSearch().observe(this@SplashActivity, Observer {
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
                            showErrorRetrySnackbar(it.bodyError.data!!, splashRelativeLayout)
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

    private fun fetchGenreList() {
        CoroutineScope(coroutineContext).launch {
            viewModel.getGenreList().observe(this@SplashActivity, Observer {
                when (it) {
                    is DefaultResult.Ok -> {
                        CoroutineScope(Dispatchers.Main).launch {
                            Hawk.put("GENRE_LIST", it.body.data)
                            fetchGenreListSearch()
                        }
                    }
                    is DefaultResult.Error -> {
                        CoroutineScope(Dispatchers.Main).launch {
                            showErrorRetrySnackbar(it.bodyError.data!!, splashRelativeLayout)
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

    private fun fetchGenreListSearch() {
        CoroutineScope(coroutineContext).launch {
            viewModel.getGenreListSearch().observe(this@SplashActivity, Observer {
                when (it) {
                    is DefaultResult.Ok -> {
                        CoroutineScope(Dispatchers.Main).launch {
                            Hawk.put("GENRE_LIST_SEARCH", it.body.data)
                            fetchCastRoles()
                        }
                    }
                    is DefaultResult.Error -> {
                        CoroutineScope(Dispatchers.Main).launch {
                            showErrorRetrySnackbar(it.bodyError.data!!, splashRelativeLayout)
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

    private fun fetchLanguage() {
        CoroutineScope(coroutineContext).launch {
            viewModel.getLanguage().observe(this@SplashActivity, Observer {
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
                            showErrorRetrySnackbar(it.bodyError.data!!, splashRelativeLayout)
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

    private fun fetchMainPage(getInt: Int) {
        CoroutineScope(coroutineContext).launch {
            viewModel.getMainPageIndex(getInt).observe(this@SplashActivity, Observer {
                when (it) {
                    is DefaultResult.Ok -> {
                        CoroutineScope(Dispatchers.Main).launch {
                            if (it.body.status) {
                                pageItemsResponse = it.body.data!!
                                if (Hawk.get<Any>("TOKEN") != null) {
                                    fetchUserData()
                                } else {
                                    openMainActivity()
                                }
                            }
                        }
                    }
                    is DefaultResult.Error -> {
                        showUpdateRetrySnackbar(it.bodyError.data!!, splashRelativeLayout)
                    }
                    is DefaultResult.ExceptionResult -> {
                        val errorMessage = AppUtils.getErrorMessage(it.exception, this@SplashActivity)
                        showUpdateRetrySnackbar(errorMessage, splashRelativeLayout)
                    }
                }
            })
        }
    }

    private fun fetchSubtitles() {
        CoroutineScope(coroutineContext).launch {
            viewModel.getSubtitles().observe(this@SplashActivity, Observer {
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
                                for (i in subtitles?.items?.indices!!) {
                                    subtitles.items[i].textColor =
                                        AppUtils.convertColor(subtitles.items[i].textColor!!)
                                    textColors.add(AppUtils.convertColor(subtitles.items[i].textColor!!))
                                    subtitles.items[i].backgroundColor =
                                        AppUtils.convertColor(subtitles.items[i].backgroundColor!!)
                                    backgroundColors.add(AppUtils.convertColor(subtitles.items[i].backgroundColor!!))
                                    subtitles.items[i].borderColor =
                                        AppUtils.convertColor(subtitles.items[i].borderColor!!)
                                    borderColors.add(AppUtils.convertColor(subtitles.items[i].borderColor!!))
                                }
                                Hawk.put("TEXT_COLOR", textColors)
                                Hawk.put("BACKGROUND_COLOR", backgroundColors)
                                Hawk.put("BORDER_COLOR", borderColors)
                                val styleItems = ArrayList<StyleItem>()
                                for (i in 0 until subtitles.items.size) {
                                    styleItems.add(
                                        i,
                                        StyleItem(textColors[i], backgroundColors[i], borderColors[i])
                                    )
                                }
                                m.a.a.a("getSubtitles: $styleItems")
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
                            showErrorRetrySnackbar(it.bodyError.data!!, splashRelativeLayout)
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

    private fun fetchUpdate() {
        CoroutineScope(coroutineContext).launch {
            viewModel.getUpdate().observe(this@SplashActivity, Observer {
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
                            showUpdateRetrySnackbar(it.bodyError.data!!, splashRelativeLayout)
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

    private fun fetchUserData() {
        CoroutineScope(coroutineContext).launch {
            viewModel.getUserData().observe(this@SplashActivity, Observer {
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
                            showUpdateRetrySnackbar(it.bodyError.data!!, splashRelativeLayout)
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

    private fun openMainActivity() {
        val intent = Intent(this, MainActivity::class.java)
        if (pageItemsResponse != null)
            intent.putExtra("FIRST_PAGE", pageItemsResponse)
        startActivity(intent)
        finish()
    }

    private fun showErrorRetrySnackbar(message: String, view: View) {
        val snackbar = Snackbar.make(view, message, Snackbar.LENGTH_INDEFINITE)
        snackbar.setAction("تلاش دوباره") {
            fetchCountries()
        }
        snackbar.view.setBackgroundColor(ContextCompat.getColor(this, R.color.yellow_default))
        snackbar.setActionTextColor(ContextCompat.getColor(this, R.color.white))
        snackbar.show()
    }

    private fun showUpdateRetrySnackbar(message: String, view: View) {
        val snackbar = Snackbar.make(view, message, Snackbar.LENGTH_INDEFINITE)
        snackbar.setAction("تلاش دوباره") {
            m.a.a.a("Check out")
            fetchUpdate()
        }
        snackbar.view.setBackgroundColor(ContextCompat.getColor(this, R.color.yellow_default))
        snackbar.setActionTextColor(ContextCompat.getColor(this, R.color.white))
        snackbar.show()
    }

}
