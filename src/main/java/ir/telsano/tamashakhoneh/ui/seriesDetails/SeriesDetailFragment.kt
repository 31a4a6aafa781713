package ir.telsano.tamashakhoneh.ui.seriesDetails

import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.offline.Download
import com.google.android.exoplayer2.offline.DownloadHelper
import com.google.android.exoplayer2.offline.DownloadManager
import com.google.android.exoplayer2.offline.DownloadRequest
import com.google.android.exoplayer2.offline.DownloadService
import com.google.android.exoplayer2.source.hls.playlist.HlsPlaylistParser
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultAllocator
import com.google.android.exoplayer2.util.Util
import com.google.android.material.snackbar.Snackbar
import com.orhanobut.hawk.Hawk

import ir.telsano.tamashakhoneh.App
import ir.telsano.tamashakhoneh.R
import ir.telsano.tamashakhoneh.base.BaseSimpleFragment
import ir.telsano.tamashakhoneh.binding.EpisodesListItemBinding
import ir.telsano.tamashakhoneh.binding.FragmentSeriesDetailBinding
import ir.telsano.tamashakhoneh.model.DownloadItem
import ir.telsano.tamashakhoneh.data.request.AddWatchBody
import ir.telsano.tamashakhoneh.model2.Cast
import ir.telsano.tamashakhoneh.model2.AddWatchResponse
import ir.telsano.tamashakhoneh.model2.MovieDetailResponse
import ir.telsano.tamashakhoneh.model2.SeriesDetailResponse
import ir.telsano.tamashakhoneh.ui.auth.LoginActivity
import ir.telsano.tamashakhoneh.ui.buyPackage.BuyPackageActivity
import ir.telsano.tamashakhoneh.ui.cast.CastActivity
import ir.telsano.tamashakhoneh.ui.comment.CommentActivity
import ir.telsano.tamashakhoneh.ui.download.DownloadDemoActivity
import ir.telsano.tamashakhoneh.ui.exoplayer.PlayerActivity
import ir.telsano.tamashakhoneh.ui.exoplayer.download.AppUtil
import ir.telsano.tamashakhoneh.ui.exoplayer.download.DemoDownloadService
import ir.telsano.tamashakhoneh.ui.exoplayer.download.DownloadOption
import ir.telsano.tamashakhoneh.ui.exoplayer.download.DownloadTracker
import ir.telsano.tamashakhoneh.ui.exoplayer.download.ExoDownloadState
import ir.telsano.tamashakhoneh.ui.movieDetails.CastAdapter
import ir.telsano.tamashakhoneh.ui.seriesDetails.adapters.EpisodesAdapter
import ir.telsano.tamashakhoneh.ui.seriesDetails.adapters.SeasonsAdapter
import ir.telsano.tamashakhoneh.utils.AppUtils
import ir.telsano.tamashakhoneh.utils.SpaceItemDecoration
import ir.telsano.tamashakhoneh.utils.network.DefaultResult
import ir.telsano.tamashakhoneh.utils.network.GsonUtils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import timber.log.Timber

import java.io.IOException
import java.net.URL
import java.util.regex.Matcher
import java.util.regex.Pattern

class SeriesDetailFragment :
    BaseSimpleFragment<SeriesDetailViewModel>(SeriesDetailViewModel::class.java),
    CastAdapter.OnCastClickListener, View.OnClickListener, EpisodesAdapter.EpisodeListener,
    SeasonsAdapter.SeasonListener {

    private lateinit var episodesAdapter: EpisodesAdapter
    private lateinit var seasonAdapter: SeasonsAdapter
    private var mCastList: MutableList<Cast> = ArrayList()

    private var selectedSeasons = 0
    private lateinit var qualityParams: DefaultTrackSelector.Parameters
    private lateinit var trackSelector: DefaultTrackSelector
    private lateinit var trackSelectorParameters: DefaultTrackSelector.Parameters
    private val castAdapter = CastAdapter()
    internal var seasonIndex = 0
    internal lateinit var videoUri: Uri
    internal lateinit var addWatchResponse: AddWatchResponse
    internal lateinit var seriesDetailResponse: SeriesDetailResponse
    private var firstTime = true
    private var defaultSeriesId = 0

    internal var videoName = ""
    internal var videoId = 0
    internal var videoUrl = ""

    // Init downloads
    private var trackKeys = ArrayList<DownloadOption>()
    internal var videoDurationInSeconds: Int = 0
    private var downloadItems = mutableListOf<DownloadItem>()
    internal var subtitlePath: String = ""
    internal var defaultVoice = -1
    private var optionsToDownload = ArrayList<String>()
    private lateinit var downloadTracker: DownloadTracker
    internal var lastSecond = 0
    private lateinit var downloadManager: DownloadManager
    private var myDownloadHelper: DownloadHelper? = null
    private lateinit var alert: AlertDialog
    private lateinit var pDialog: ProgressDialog
    private lateinit var dataSourceFactory: DataSource.Factory
    private var _binding: FragmentSeriesDetailBinding? = null
    private val binding get() = _binding!!

    private fun navigateToDownloads() {
        // finish removes this screen, so going back from downloads does not return here.
        startActivity(Intent(requireActivity(), DownloadDemoActivity::class.java))
        requireActivity().finish()
    }

    private fun navigateToLogin() {
        // This marker makes onResume reload the details once a token exists.
        Hawk.put("GOTO_LOGIN", "GOTO_LOGIN")
        Intent(requireActivity(), LoginActivity::class.java).also { startActivity(it) }
    }

    private fun openPlayer() {
        val playerIntent = Intent(requireActivity(), PlayerActivity::class.java)
        // The loading dialog is dismissed before the player starts.
        AppUtils.dismissLoadingDialog(requireActivity())
        startActivity(playerIntent)
    }

    private fun handleDeepLink(uri: String) {
        if (uri.contains("series")) {
            // A URI containing "series" is split on "series/", and any other URI must carry
            // "serie/". The text after the marker must be a bare integer: ".../series/42" gives
            // 42. A trailing slash or query string makes toInt throw, and a missing marker makes
            // index [1] throw.
            defaultSeriesId = uri.split("series/")[1].toInt()
            requestSeriesDetails(defaultSeriesId)
        } else {
            defaultSeriesId = uri.split("serie/")[1].toInt()
            requestSeriesDetails(defaultSeriesId)
        }
    }

    private fun initTrackSelector() {
        val adaptiveTrackSelection = AdaptiveTrackSelection.Factory()
        (requireActivity().application as App).buildRenderersFactory(true)!!
        trackSelector = DefaultTrackSelector(adaptiveTrackSelection)
        trackSelectorParameters = DefaultTrackSelector.ParametersBuilder().build()
        trackSelector.setParameters(trackSelectorParameters)
        trackSelectorParameters = DefaultTrackSelector.ParametersBuilder().build()
        val allocator = DefaultAllocator(true, 65536)
        DefaultLoadControl.Builder().setAllocator(allocator).setBufferDurationsMs(15000, 50000, 2500, 5000)
            .setTargetBufferBytes(-1).setPrioritizeTimeOverSizeThresholds(true).build()
    }

    private fun setupCastList() {
        val layoutManager = LinearLayoutManager(requireActivity())
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        binding.run {
            recyclerViewCast.layoutManager = layoutManager
            recyclerViewCast.addItemDecoration(SpaceItemDecoration(1, 0))
            castAdapter.setCastListener(this@SeriesDetailFragment)
            recyclerViewCast.itemAnimator = DefaultItemAnimator()
            recyclerViewCast.adapter = castAdapter
            castAdapter.submitList(mCastList)
        }
    }

    private fun showEpisodes(position: Int) {
        // selectedSeasons follows the episode list on screen. onSeasonClick keeps seasonIndex
        // equal to it, and both start at 0.
        selectedSeasons = position
        binding.run {
            recyclerViewSeriesEpisodes.layoutManager = GridLayoutManager(requireActivity(), 2)
            episodesAdapter = EpisodesAdapter()
            episodesAdapter.setListener(this@SeriesDetailFragment)
            recyclerViewSeriesEpisodes.itemAnimator = DefaultItemAnimator()
            // Every call builds a new adapter, but item decorations pile up on one RecyclerView.
            // The spacing decoration is added only on the first call so gaps do not grow with each
            // season change.
            if (firstTime) {
                recyclerViewSeriesEpisodes.addItemDecoration(SpaceItemDecoration(100, 20))
                firstTime = false
            }
            recyclerViewSeriesEpisodes.adapter = episodesAdapter
            // A null seasons list submits null. A position past the end of the list throws.
            episodesAdapter.submitList(seriesDetailResponse.seasons?.get(position)?.episodes)
            recyclerViewSeriesEpisodes.isNestedScrollingEnabled = true
            recyclerViewSeriesEpisodes.setHasFixedSize(true)
        }
    }

    private fun setupSeasons(series: SeriesDetailResponse) {
        val layoutManager = LinearLayoutManager(requireActivity())
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        binding.run {
            recyclerViewSeasons.layoutManager = layoutManager
            seasonAdapter = SeasonsAdapter()
            seasonAdapter.setListener(this@SeriesDetailFragment)
            recyclerViewSeasons.itemAnimator = DefaultItemAnimator()
            recyclerViewSeasons.addItemDecoration(SpaceItemDecoration(10, 1))
            recyclerViewSeasons.adapter = seasonAdapter
            val seasons = series.seasons
            // The first season is flagged before submitList so the strip shows it highlighted.
            // This matches the showEpisodes(0) call in bindSeriesDetails.
            seasons?.get(0)?.run { selected = true }
            seasonAdapter.submitList(seasons)
        }
    }

    private fun showLikedState() {
        binding.run {
            imgLike.setImageResource(R.drawable.ic_like_red)
            imgDislike.setImageResource(R.drawable.ic_dislike_selected)
        }
    }

    // Reads audio languages and video bandwidths from the master playlist before opening the player.
    private fun parseOfflineStreams(addWatchDownloadResponse: AddWatchResponse) {
        // The playlist is read over the network, so this work runs on the IO dispatcher.
        CoroutineScope(Dispatchers.IO).launch {
            val inputStream = URL(addWatchDownloadResponse.m3u8Path).openStream()
            // videoUri is the base URI the parser uses. fetchAddWatch sets it from the same
            // m3u8Path just before this function is called.
            val out = inputStream.let { HlsPlaylistParser().parse(videoUri, it) }
            val clientManifest = ArrayList<String>()
            val audios = ArrayList<String>()
            val videoStreamList = ArrayList<String>()
            for (i in 0 until out.tags.size) {
                val line = out.tags[i]
                clientManifest.add(i, line)
                // Only tags starting with exactly this prefix count as audio. Every other tag goes
                // to videoStreamList and is filtered later by the STREAM-INF pattern.
                if (clientManifest[i].startsWith("#EXT-X-MEDIA:TYPE=AUDIO")) {
                    audios.add(clientManifest[i])
                } else {
                    videoStreamList.add(clientManifest[i])
                }
            }
            // filter audios.
            val pat: Pattern =
                Pattern.compile("^#EXT-X-MEDIA:TYPE=AUDIO.*GROUP-ID=.*LANGUAGE=(.[A-Za-z\u0600-\u06ff]{1,9})")
            val firstLanguage: ArrayList<String> = ArrayList()
            var listIndex = 0
            for (i in 0 until audios.size) {
                val matcher: Matcher = pat.matcher(audios[i])
                pat.matcher(audios[i])
                if (matcher.find()) {
                    matcher.group(1).let {
                        Timber.d("firstLanguage: $it")
                        firstLanguage.add(listIndex, it)
                        listIndex++
                    }
                }
            }
            for (i in 0 until firstLanguage.size)
                // The capture group starts with the single character matched by the dot, which is
                // the opening quote when the value is quoted. LANGUAGE="fa" captures the quote
                // plus fa, and this replace leaves fa.
                firstLanguage[i] = firstLanguage[i].replace("\"", "")
            Timber.d("firstLanguage: $audios")
            Timber.d("firstLanguage: $firstLanguage")
            val pattern: Pattern =
                Pattern.compile("^#EXT-X-STREAM-INF:PROGRAM-ID=1.*BANDWIDTH=(\\d+).*RESOLUTION=([\\dx]+).*")
            val bandWithArray = ArrayList<String>()
            val resolutionArray = ArrayList<String>()
            for (i in 0 until videoStreamList.size) {
                val matcher: Matcher = pattern.matcher(videoStreamList[i])
                val matcher1: Matcher = pattern.matcher(videoStreamList[i])
                pattern.matcher(videoStreamList[i])
                // matcher and matcher1 run the same pattern on the same line, and that pattern
                // needs both BANDWIDTH and RESOLUTION. Each line therefore adds to both lists or
                // to neither, and the two lists always have the same length.
                if (matcher.find()) {
                    matcher.group(1).let { bandWithArray.add(it) }
                }
                if (matcher1.find()) {
                    matcher1.group(2).let { resolutionArray.add(it) }
                }
            }
            val intArray = ArrayList<Int>()
            for (i in 0 until bandWithArray.size) {
                intArray.add(i, bandWithArray[i].toInt())
            }
            if (intArray.size > 1) {
                intArray.sortWith(compareBy { it })
            }
            // An ascending sort followed by reverse leaves the bandwidths highest first, so
            // 800000, 2000000, 400000 becomes 2000000, 800000, 400000. Lists with zero or one
            // entry skip the sort, and reversing them changes nothing.
            intArray.reverse()
            Timber.d("firstLanguage: $videoStreamList")
            Timber.d("firstLanguage: $intArray")
            // Both lists are stored under their keys before openPlayer is called.
            Hawk.put("LANGUAGES_SOUND", firstLanguage)
            Hawk.put("BANDWIDTH", intArray)
            withContext(Dispatchers.Main) { openPlayer() }
        }
    }

    private fun initDownloadManager() {
        dataSourceFactory = requestDataSourceFactory()!!
        val app = requireActivity().application as App
        downloadTracker = app.downloadTracker!!
        downloadManager = app.downloadManager!!
        try {
            // If this start call throws IllegalStateException, the second call on the next line is
            // tried instead.
            DownloadService.start(requireActivity(), DemoDownloadService::class.java)
        } catch (e: IllegalStateException) {
            DownloadService.startForeground(requireActivity(), DemoDownloadService::class.java)
        }
    }

    private fun setClickListeners() {
        binding.imgLike.setOnClickListener(this)
        binding.imgDislike.setOnClickListener(this)
        binding.txtViewComment.setOnClickListener(this)
        binding.txtViewShare.setOnClickListener(this)
        binding.imgViewBackMovies.setOnClickListener(this)
    }

    /**
     * A format qualifies only when m equals "video/avc", ignoring case, and s is not 240. Formats
     * that fail either check are not offered for download.
     */
    private fun isAvcTrack(track: Format): Boolean {
        val modified: Boolean = track.height != 240 && track.sampleMimeType.equals(
            "video/avc",
            ignoreCase = true
        )
        return modified
    }

    private fun showQualityDialog(
        mDownloadHelper: DownloadHelper?,
        trackKeys: List<DownloadOption>
    ) {
        // Clearing the list keeps labels from an earlier dialog out of this one. Labels are added
        // at the same index as their trackKeys entry, so a row position selects the matching
        // option.
        optionsToDownload.clear()
        val builder = AlertDialog.Builder(requireActivity(), R.style.AlertDialogCustom)
        builder.setTitle("انتخاب فرمت مورد نظر")
        for (i in 0 until trackKeys.size) {
            val trackKey = trackKeys[i]
            // toLong comes before the multiplication so the product cannot overflow Int. For
            // example, 2,000,000 × 3,600 is 7,200,000,000, which is past the Int limit of about
            // 2.1 billion. Dividing by 8 reads the product as bits and turns it into bytes for
            // formatFileSize, here 900,000,000.
            val getInBytes = trackKey.format.bitrate.toLong() * videoDurationInSeconds / 8
            val fileSize = AppUtil.formatFileSize(getInBytes)
            // The label is the estimated size in parentheses followed by the format's s value.
            val estimatedSize = " ($fileSize)  ${trackKey.format.height}"
            optionsToDownload.add(i, estimatedSize)
        }
        val adapter = ArrayAdapter(
            requireActivity(), android.R.layout.simple_list_item_single_choice, optionsToDownload
        )
        // qualityParams is preset from the first option because row 0 is checked by default.
        // Pressing download without tapping a row then uses that option. trackKeys must not be
        // empty, or this index throws.
        val trackKey = trackKeys[0]
        val parametersBuilder = trackSelector.parameters.buildUpon()
        parametersBuilder.setMaxVideoSize(trackKey.format.width, trackKey.format.height)
        parametersBuilder.setMaxVideoBitrate(trackKey.format.bitrate)
        qualityParams = parametersBuilder.build()

        builder.setSingleChoiceItems(adapter, 0) { _, position ->
            val selectedKey = trackKeys[position]
            // Each tap starts again from the selector's current parameters, so only the last
            // tapped row applies.
            val selectedBuilder = trackSelector.parameters.buildUpon()
            selectedBuilder.setMaxVideoSize(selectedKey.format.width, selectedKey.format.height)
            selectedBuilder.setMaxVideoBitrate(selectedKey.format.bitrate)
            qualityParams = selectedBuilder.build()
        }
        builder.setPositiveButton(
            "دانلود"
        ) { dialog, _ ->
            val periodCounts = mDownloadHelper?.periodCount!!
            for (i in 0 until periodCounts) {
                val mappedTrackInfo = mDownloadHelper!!.getMappedTrackInfo(i)
                mDownloadHelper.clearTrackSelections(i)
                val rendererCounts = mappedTrackInfo.rendererCount
                for (j in 0 until rendererCounts) {
                    mDownloadHelper.addTrackSelection(i, qualityParams)
                }
            }
            // The video URL, as UTF-8 bytes, becomes the request's custom data.
            val downloadRequest =
                mDownloadHelper!!.getDownloadRequest(
                    Util.getUtf8Bytes(
                        videoUrl
                    )
                )
            // With no stream keys the handler returns before dismiss. The dialog stays open and
            // nothing is queued or stored.
            if (downloadRequest.streamKeys.isEmpty()) return@setPositiveButton

            dialog.dismiss()

            val progressList = ArrayList<Download>()
            downloadTracker = (requireActivity().application as App).downloadTracker!!
            for ((_, download) in downloadTracker!!.downloads) {
                progressList.add(download)
            }
            // A download counts as in progress whenever its percentage is not exactly 100, and
            // that includes downloads whose percentage is unknown. A single such entry blocks
            // queuing a new item.
            val inProgress = if (progressList.isNotEmpty()) {
                progressList.count {
                    it.percentDownloaded != 100.0f
                }
            } else {
                0
            }
            // should first finish current downloading item and then add another item.
            if (inProgress != 0) {
                AppUtils.showToast(
                    requireActivity(),
                    "در حال حاضر شما فایلی برای دانلود دارید، ابتدا فایل را دانلود کنید."
                )
                navigateToDownloads()
            } else {
                // Hawk returns null for a missing key, so this branch runs only while nothing has
                // been stored under DOWNLOAD_ITEMS.
                if (Hawk.get<Any>("DOWNLOAD_ITEMS") == null) {
                    // hawk has no download items so first item sets here.
                    downloadItems.add(
                        0,
                        DownloadItem(
                            videoId,
                            videoName,
                            videoUrl,
                            true,
                            subtitlePath,
                            defaultVoice,
                            videoDurationInSeconds,
                            downloadRequest.id
                        )
                    )
                    Timber.d("getVideoDetail: downloadItems $downloadItems")
                    Hawk.put("DOWNLOAD_ITEMS", downloadItems)
                    Hawk.put("DOWNLOAD_ITEM_POSITION", 0)
                    startDownload(downloadRequest)
                } else {
                    // hawk items is not empty.
                    // download queue if not exist.
                    var items: MutableList<DownloadItem> = ArrayList()
                    items = Hawk.get("DOWNLOAD_ITEMS")
                    val itemTest = DownloadItem(
                        videoId,
                        videoName,
                        videoUrl,
                        true,
                        subtitlePath,
                        defaultVoice,
                        videoDurationInSeconds,
                        downloadRequest.id
                    )
                    // An episode counts as already queued when any stored item has the same
                    // videoUrl. No other field is compared, and a match only opens the downloads
                    // screen.
                    val hwkCounters = items.filter {
                        it.videoUrl == itemTest.videoUrl
                    }
                    if (hwkCounters.isEmpty()) {
                        items.add(
                            items.size,
                            DownloadItem(
                                videoId,
                                videoName,
                                videoUrl,
                                true,
                                subtitlePath,
                                defaultVoice,
                                videoDurationInSeconds,
                                downloadRequest.id
                            )
                        )
                        Timber.d("getVideoDetail: $items")
                        Hawk.put("DOWNLOAD_ITEMS", items)
                        Hawk.put("DOWNLOAD_ITEM_POSITION", items.size)
                        startDownload(downloadRequest)
                    } else {
                        navigateToDownloads()
                    }
                }
            }
        }
        val d = builder.create()
        d.setCancelable(true)
        d.show()
    }

    private fun showSnackbar(message: String, view: View) {
        val snackbar =
            Snackbar.make(view, "", Snackbar.LENGTH_LONG)
        val snackView = layoutInflater.inflate(R.layout.content_snackbar, null)
        val snackbarLayout = snackbar.view as Snackbar.SnackbarLayout
        val txtMessage = snackView.findViewById<AppCompatTextView>(R.id.txt_message)
        txtMessage.text = message
        snackbarLayout.setPadding(0, 0, 0, 0)
        snackbarLayout.addView(snackView, 0)
        snackbar.show()
    }

    private fun showRetrySnackbar(message: String, view: View) {
        val snackbar =
            Snackbar.make(view, message, Snackbar.LENGTH_INDEFINITE)
        snackbar.view
            .setBackgroundColor(
                ContextCompat.getColor(
                    requireActivity(),
                    R.color.yellow_default
                )
            )
        snackbar.setActionTextColor(
            ContextCompat.getColor(
                requireActivity(),
                R.color.white
            )
        )
        snackbar.setAction("تلاش دوباره") {
            // The retry reuses defaultSeriesId, so every path that requests details sets that
            // field first.
            requestSeriesDetails(defaultSeriesId)
        }
        snackbar.show()
    }

    private fun showRentTicketDialog(position: Int) {
        val builder = AlertDialog.Builder(context)
        val inflater = layoutInflater
        val dialogView = inflater.inflate(R.layout.alert_dialog_view_buy_ticket, null)
        builder.setView(dialogView)
        builder.setCancelable(true)
        val btnPositive = dialogView.findViewById(R.id.btn_positive) as TextView
        val btnNegative = dialogView.findViewById(R.id.btn_negative) as TextView
        val describeDialog = dialogView.findViewById(R.id.txt_view_describe_dialog) as TextView
        val title = dialogView.findViewById(R.id.txt_view_title) as TextView
        title.text = "خرید بلیط"
        val price =
            AppUtils.formatNumber(seriesDetailResponse.seasons!![seasonIndex].episodes?.get(
                position
            )?.price.toString())
        describeDialog.text =
            "مدت زمان دسترسی به فیلم های خریداری شده سینمایی  ${seriesDetailResponse.seasons!![seasonIndex].episodes?.get(
                position
            )?.cinemaExpireHour} ساعت خواهد بود و کاربران در این مدت می توانند فیلم خریداری شده را به صورت نامحدود تماشا کنند. پس از اتمام این مدت، فیلم از دسترسی کاربران گرامی خارج خواهد شد. قیمت این فیلم $price خواهد بود."
        btnPositive.setOnClickListener {
            // alert is assigned further down, after the listeners are attached. The buttons can
            // only be pressed after show, so alert is set by then.
            alert.cancel()
            val currentEpisodeItemId =
                seriesDetailResponse.seasons!![seasonIndex].episodes!![position].id
            // An episode without an id sends no request.
            currentEpisodeItemId?.let {
                requestPackageCinemaUrlEpisode(it)
            }
        }
        btnNegative.setOnClickListener {
            alert.cancel()
        }
        alert = builder.create()
        alert.show()

        val displayRectangle = Rect()
        val window = requireActivity().window
        window.decorView.getWindowVisibleDisplayFrame(displayRectangle)
        // The dialog takes 85% of the visible width and 60% of the height, so a 1080 × 2000 frame
        // gives 918 × 1200. The size is set after show.
        alert.window!!.setLayout(
            (displayRectangle.width() * 0.85f).toInt(),
            (displayRectangle.height() * 0.6f).toInt()
        )
    }

    private fun showPurchaseTicketDialog(position: Int) {
        val builder = AlertDialog.Builder(context)
        val inflater = layoutInflater
        val dialogView = inflater.inflate(R.layout.alert_dialog_view_buy_ticket, null)
        builder.setView(dialogView)
        builder.setCancelable(true)
        val btnPositive = dialogView.findViewById(R.id.btn_positive) as TextView
        val btnNegative = dialogView.findViewById(R.id.btn_negative) as TextView
        val describeDialog = dialogView.findViewById(R.id.txt_view_describe_dialog) as TextView
        val title = dialogView.findViewById(R.id.txt_view_title) as TextView
        title.text = "خرید بلیط"
        val price =
            AppUtils.formatNumber(seriesDetailResponse.seasons!![seasonIndex].episodes!![position]?.price.toString())
        describeDialog.text =
            "مدت زمان دسترسی به فیلم های خریداری شده سینمایی  ${seriesDetailResponse.seasons!![seasonIndex].episodes!![position].cinemaExpireHour} ساعت خواهد بود و کاربران در این مدت می توانند فیلم خریداری شده را به صورت نامحدود تماشا کنند. پس از اتمام این مدت، فیلم از دسترسی کاربران گرامی خارج خواهد شد. قیمت این فیلم $price خواهد بود."
        btnPositive.setOnClickListener {
            alert.cancel()
            requestPackageUrl(seriesDetailResponse.seasons!![seasonIndex].episodes!![position].id!!)
        }
        btnNegative.setOnClickListener {
            alert.cancel()
        }
        alert = builder.create()
        alert.show()

        val displayRectangle = Rect()
        val window = requireActivity().window
        window.decorView.getWindowVisibleDisplayFrame(displayRectangle)
        alert.window!!.setLayout(
            (displayRectangle.width() * 0.85f).toInt(),
            (displayRectangle.height() * 0.6f).toInt()
        )
    }

    private fun showSingleEpisodePurchaseDialog(position: Int) {
        val builder = AlertDialog.Builder(context)
        val inflater = layoutInflater
        val dialogView = inflater.inflate(R.layout.alert_dialog_view_buy_ticket, null)
        builder.setView(dialogView)
        builder.setCancelable(true)
        val btnPositive = dialogView.findViewById(R.id.btn_positive) as TextView
        val btnNegative = dialogView.findViewById(R.id.btn_negative) as TextView
        val describeDialog = dialogView.findViewById(R.id.txt_view_describe_dialog) as TextView
        val title = dialogView.findViewById(R.id.txt_view_title) as TextView
        title.text = "خرید تک قسمت"
        val price =
            AppUtils.formatNumber(seriesDetailResponse.seasons!![seasonIndex].episodes?.get(position)?.price.toString())
        describeDialog.text =
            "کاربر عزیز بعد از خرید، به صورت نامحدود به این قسمت دسترسی خواهید داشت. هزینه خرید فیلم $price تومان است."
        btnPositive.setOnClickListener {
            alert.cancel()
            requestPackageUrl(
                seriesDetailResponse.seasons!![seasonIndex].episodes?.get(
                    position
                )?.id!!
            )
        }
        btnNegative.setOnClickListener {
            alert.cancel()
        }
        alert = builder.create()
        alert.show()

        val displayRectangle = Rect()
        val window = requireActivity().window
        window.decorView.getWindowVisibleDisplayFrame(displayRectangle)
        alert.window!!.setLayout(
            (displayRectangle.width() * 0.85f).toInt(),
            (displayRectangle.height() * 0.6f).toInt()
        )
    }

    /**
     * An empty URI only shows a retry toast. Otherwise the request goes to downloadManager and the
     * downloads screen replaces this one.
     */
    private fun startDownload(downloadRequestt: DownloadRequest) {
        if (downloadRequestt.uri.toString().isEmpty()) {
            AppUtils.showToast(
                requireActivity(),
                "لطفا دوباره امتحان کنید..."
            )
        } else {
            downloadManager.addDownload(downloadRequestt)
            navigateToDownloads()
        }
    }

    private fun requestDataSourceFactory(): DataSource.Factory? {
        val app = (requireActivity().application as App)
        return app.buildDataSourceFactory()
    }

    /**
     * like is sent as 10 for like and 1 for dislike. updateLikeState reads a userRank of 1 as
     * disliked and any other value as liked.
     */
    private fun changeLike(seriesId: Int, like: Int) {
        CoroutineScope(coroutineContext).launch {
            viewModel.sendRank(seriesId, like, "series").observe(viewLifecycleOwner) { response ->
                when (response) {
                    is DefaultResult.Ok -> {
                        CoroutineScope(Dispatchers.Main).launch {
                            val res = response.body
                            if (!res.status)
                                Toast.makeText(requireActivity(), res.message, Toast.LENGTH_SHORT)
                                    .show()
                        }
                    }

                    is DefaultResult.Error -> {
                        val serverMessage = response.bodyError.message
                        serverMessage?.let {
                            AppUtils.handleError(response.response.code(), it, requireActivity())
                        }
                    }

                    is DefaultResult.ExceptionResult -> {
                    }
                }
            }
        }
    }

    private fun updateLikeState(userRank: Int) {
        binding.run {
            if (userRank == 1) {
                showDislikedState()
            } else {
                showLikedState()
            }
        }
    }

    private fun setCastList(casts: List<Cast>) {
        for (i in casts.indices) {
            // Every cast must have a non-null roleId. Role names are filled in place before the
            // list is shown.
            casts[i].roleName = AppUtils.getCastRole(casts[i].role!!)
        }
        mCastList = casts as MutableList<Cast>
    }

    private fun showDislikedState() {
        binding.run {
            imgLike.setImageResource(R.drawable.ic_like_selected)
            imgDislike.setImageResource(R.drawable.ic_dislike_red)
        }
    }

    /**
     * A null state or an empty videoUrl shows the retry toast. After that, only DOWNLOAD_START
     * does real work; the other states just show their name.
     */
    private fun handleDownloadState(exoDownloadState: ExoDownloadState?) {
        if (exoDownloadState == null || videoUrl.isEmpty()) {
            AppUtils.showToast(
                requireActivity(),
                "لطفا دوباره امتحان کنید..."
            )
        }
        when (exoDownloadState) {
            ExoDownloadState.DOWNLOAD_START -> {
                fetchDownloadOptions()
            }
            ExoDownloadState.DOWNLOAD_PAUSE -> {
                AppUtils.showToast(requireActivity(), "DOWNLOAD_PAUSE")
            }
            ExoDownloadState.DOWNLOAD_RESUME -> {
                AppUtils.showToast(requireActivity(), "DOWNLOAD_RESUME")
            }
            ExoDownloadState.DOWNLOAD_RETRY -> {
                AppUtils.showToast(requireActivity(), "DOWNLOAD_RETRY")
            }
            ExoDownloadState.DOWNLOAD_COMPLETED -> {
                AppUtils.showToast(requireActivity(), "DOWNLOAD_COMPLETED")
            }
            else -> {
            }
        }
    }

    private fun fetchDownloadOptions() {
        AppUtils.dismissLoadingDialog(requireActivity())
        CoroutineScope(Dispatchers.Main).launch {
            // trackKeys is cleared so options from a previously prepared episode do not carry
            // over.
            trackKeys.clear()
            pDialog = ProgressDialog(requireActivity(), R.style.AlertDialogCustom)
            pDialog.setTitle("")
            pDialog.setCancelable(false)
            pDialog.setMessage("آماده شدن برای دانلود...")
            pDialog.show()

            val mDownloadHelper = DownloadHelper.forHls(
                requireActivity(),
                Uri.parse(videoUrl),
                dataSourceFactory,
                DefaultRenderersFactory(requireActivity())
            )
            // onPrepared receives the prepared helper. Only formats that pass isAvcTrack are
            // collected into trackKeys.
            mDownloadHelper.prepare(object : DownloadHelper.Callback {
                override fun onPrepared(helper: DownloadHelper) {
                    myDownloadHelper = helper
                    val periodCounts = helper.periodCount
                    for (i in 0 until periodCounts) {
                        val tracks = helper.getTrackGroups(i)
                        for (j in 0 until tracks.length) {
                            val trackGroup = tracks.get(j)
                            for (k in 0 until trackGroup.length) {
                                val trackFormat: Format = trackGroup.getFormat(k)
                                if (!isAvcTrack(trackFormat)) {
                                    continue
                                }
                                val trackKey =
                                    DownloadOption(
                                        tracks,
                                        trackGroup,
                                        trackFormat
                                    )
                                trackKeys.add(trackKey)
                            }
                        }
                        // The isShowing check makes repeating the dismiss for each period
                        // harmless.
                        if (pDialog.isShowing)
                            pDialog.dismiss()
                    }
                    // The quality dialog opens once, after every period has been scanned.
                    showQualityDialog(myDownloadHelper, trackKeys)
                }

                override fun onPrepareError(helper: DownloadHelper, e: IOException) {
                    if (pDialog.isShowing) pDialog.dismiss()
                }
            })
        }
    }

    private fun requestSeriesDetails(seriesID: Int) {
        context?.let { AppUtils.showLoadingDialog(it) }
        CoroutineScope(coroutineContext).launch {
            viewModel.fetchSeriesEpisodes(seriesID)
                .observe(viewLifecycleOwner, { response ->
                    when (response) {
                        is DefaultResult.Ok -> {
                            CoroutineScope(Dispatchers.Main).launch {
                                context?.let { AppUtils.dismissLoadingDialog(it) }
                                if (response.body.status) {
                                    // A body with status true must carry data. It is also cached
                                    // under SINGLE_SERIES for the no-intent path in onViewCreated.
                                    seriesDetailResponse = response.body.data!!
                                    Hawk.put("SINGLE_SERIES", response.body.data)
                                    bindSeriesDetails()
                                } else {
                                    Toast.makeText(
                                        requireActivity(),
                                        response.body.message,
                                        Toast.LENGTH_SHORT
                                    ).show()
                                }
                            }
                        }

                        is DefaultResult.Error -> {
                            AppUtils.dismissLoadingDialog(requireActivity())
                            CoroutineScope(Dispatchers.Main).launch {
                                // An error body must carry a message, or the !! throws.
                                val serverMessage = response.bodyError.message!!
                                showRetrySnackbar(serverMessage, binding.root)
                            }
                        }

                        is DefaultResult.ExceptionResult -> {
                            AppUtils.dismissLoadingDialog(requireActivity())
                            CoroutineScope(Dispatchers.Main).launch {
                                val defaultMessage =
                                    AppUtils.getErrorMessage(response.exception, requireActivity())
                                showRetrySnackbar(defaultMessage, binding.root)
                            }
                        }
                    }
                })
        }
    }

    private fun bindSeriesDetails() {
        binding.run {
            AppUtils.loadImage(
                AppUtils.getCoverUrl(
                    requireActivity(),
                    AppUtils.mapDigits(seriesDetailResponse.id!!),
                    "series"
                ),
                imgCoverSeries
            )
            txtName.text = seriesDetailResponse.titleFa
            txtViewAge.text = seriesDetailResponse.publishDate.toString()
            txtViewCountry.text =
                AppUtils.getCountryCode(seriesDetailResponse.country!!)
            seriesDetailResponse.userRank?.let {
                updateLikeState(it)
            }
            val series = seriesDetailResponse.casts!!
            setCastList(series)
            setupCastList()
            setupSeasons(seriesDetailResponse)
            // The first load shows season 0, matching the flag set in setupSeasons.
            showEpisodes(0)
            AppUtils.dismissLoadingDialog(requireActivity())
        }
    }

    private fun fetchAddWatch(movieId: Int, lastSecond: Int) {
        // fetch add watch.
        CoroutineScope(coroutineContext).launch {
            viewModel.fetchAddWatch(movieId, GsonUtils.toJson(AddWatchBody(lastSecond)))
                .observe(viewLifecycleOwner, { response ->
                    when (response) {
                        is DefaultResult.Ok -> {
                            CoroutineScope(Dispatchers.Main).launch {
                                // The && means hasAccess is read only when status is true. A body
                                // with status true must then carry data with a non-null hasAccess.
                                // Saved quality, voice and subtitle positions are cleared only
                                // when access is granted.
                                if (response.body.status && response.body.data?.hasAccess!!) {
                                    Hawk.delete("LAST_QUALITY_POSITION")
                                    Hawk.delete("LAST_VOICES_POSITION")

                                    Hawk.delete("LAST_SUBTITLE_POSITION")
                                    addWatchResponse = response.body.data!!
                                    // this@SeriesDetailFragment picks the field lastSecond, not
                                    // the parameter of the same name, so the stored value is the
                                    // field.
                                    Hawk.put(
                                        "SECOND_INTERVAL",
                                        this@SeriesDetailFragment.lastSecond
                                    )
                                    Hawk.put("HAS_MOVIES", "SERIES")
                                    Hawk.put("ADD_WATCH", addWatchResponse)
                                    Hawk.put("M3U8_PAth", addWatchResponse.m3u8Path)
                                    // videoUri must be set before parseOfflineStreams, which
                                    // parses the playlist against it.
                                    videoUri = Uri.parse(addWatchResponse.m3u8Path)
                                    if (!addWatchResponse.subtitles.isNullOrEmpty()) {
                                        Hawk.put("SUBTITLE_PATH", addWatchResponse.subtitles!![0].subtitlePath)
                                    }
                                    parseOfflineStreams(addWatchResponse)
                                } else {
                                    AppUtils.dismissLoadingDialog(requireActivity())
                                }
                            }
                        }
                        is DefaultResult.Error -> {
                            AppUtils.dismissLoadingDialog(requireActivity())
                        }
                        is DefaultResult.ExceptionResult -> {
                            AppUtils.dismissLoadingDialog(requireActivity())
                        }
                    }
                })
        }
    }

    /**
     * A button without a tag is treated as DOWNLOAD_START. The tag is written back so the view
     * keeps that state.
     */
    internal fun callUpdateDownloadState(binding: EpisodesListItemBinding) = updateDownloadState(binding)

    private fun updateDownloadState(binding: EpisodesListItemBinding) {
        if (binding.downloadImage.tag == null) {
            binding.downloadImage.tag = ExoDownloadState.DOWNLOAD_START
        }
        handleDownloadState(binding.downloadImage.tag as ExoDownloadState)
    }

    private fun requestPackageCinemaUrlEpisode(packageId: Int) {
        CoroutineScope(coroutineContext).launch {
            viewModel.fetchSeriesInfo(packageId)
                .observe(viewLifecycleOwner) { response ->
                    when (response) {
                        is DefaultResult.Ok -> {
                            CoroutineScope(Dispatchers.Main).launch {
                                if (response.body.status) {
                                    AppUtils.dismissLoadingDialog(requireActivity())
                                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(response.body.data?.url))
                                    startActivity(intent)
                                } else {
                                    context?.let { AppUtils.dismissLoadingDialog(it) }
                                    Toast.makeText(
                                        requireActivity(),
                                        response.body.message,
                                        Toast.LENGTH_SHORT
                                    ).show()
                                }
                            }
                        }
                        is DefaultResult.Error -> {
                            AppUtils.dismissLoadingDialog(requireActivity())
                            // A 401 shows a sign-in toast. Other codes go to handleError with the
                            // server message.
                            if (response.exception.code() == 401) {
                                AppUtils.showToast(
                                    requireActivity(),
                                    "لطفا ابتدا وارد شوید"
                                )
                            } else {
                                CoroutineScope(Dispatchers.Main).launch {
                                    AppUtils.handleError(
                                        response.response.code(),
                                        response.bodyError.message.toString(), requireActivity()
                                    )
                                }
                            }
                        }
                        is DefaultResult.ExceptionResult -> {
                            AppUtils.dismissLoadingDialog(requireActivity())
                            CoroutineScope(Dispatchers.Main).launch {
                                val defaultMessage =
                                    AppUtils.getErrorMessage(response.exception, requireActivity())
                                AppUtils.showToast(requireActivity(), defaultMessage.toString())
                            }
                        }
                    }
                }
        }
    }

    private fun requestPackageUrl(packageId: Int) {
        CoroutineScope(coroutineContext).launch {
            viewModel.fetchSeriesLinks(packageId).observe(viewLifecycleOwner, { response ->
                when (response) {
                    is DefaultResult.Ok -> {
                        CoroutineScope(Dispatchers.Main).launch {
                            if (response.body.status) {
                                AppUtils.dismissLoadingDialog(requireActivity())
                                val intent =
                                    Intent(Intent.ACTION_VIEW, Uri.parse(response.body.data?.url))
                                startActivity(intent)
                            } else {
                                context?.let { AppUtils.dismissLoadingDialog(it) }
                                Toast.makeText(
                                    requireActivity(),
                                    response.body.message,
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        }
                    }
                    is DefaultResult.Error -> {
                        AppUtils.dismissLoadingDialog(requireActivity())
                        if (response.exception.code() == 401) {
                            AppUtils.showToast(
                                requireActivity(),
                                "لطفا ابتدا وارد شوید"
                            )
                        } else {
                            CoroutineScope(Dispatchers.Main).launch {
                                AppUtils.handleError(
                                    response.response.code(),
                                    response.bodyError.message.toString(), requireActivity()
                                )
                            }
                        }
                    }
                    is DefaultResult.ExceptionResult -> {
                        AppUtils.dismissLoadingDialog(requireActivity())
                        CoroutineScope(Dispatchers.Main).launch {
                            val defaultMessage =
                                AppUtils.getErrorMessage(response.exception, requireActivity())
                            AppUtils.showToast(requireActivity(), defaultMessage.toString())
                        }
                    }
                }
            })
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentSeriesDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * The checks run in this order. Coming-soon episodes only show a snackbar, signed-out users go
     * to login, and episodes with access start playback. All other episodes are routed by
     * packageType.
     */
    override fun onEpisodeClick(note: MovieDetailResponse, position: Int) {
        val isComingSoon =
            seriesDetailResponse.seasons!![seasonIndex].episodes?.get(position)?.isComingSoon
        if (isComingSoon == true) {
            showSnackbar("این قسمت به زودی برای پخش قرار می گیرد", binding.root)
        } else if (Hawk.get<Any>("TOKEN") == null) {
            navigateToLogin()
        } else {
            val hasAccess =
                seriesDetailResponse.seasons?.get(seasonIndex)?.episodes?.get(position)?.hasAccess
            if (hasAccess == true) {
                // Every episode of the shown season is deselected first so that only the clicked
                // one ends up selected.
                for (i in seriesDetailResponse.seasons!![selectedSeasons].episodes?.indices!!) {
                    seriesDetailResponse.seasons!![selectedSeasons].episodes?.get(i)?.selected =
                        false
                }
                // change item state.
                seriesDetailResponse.seasons!![selectedSeasons].episodes?.get(position)?.selected =
                    true
                val episodeId =
                    seriesDetailResponse.seasons!![seasonIndex].episodes?.get(position)?.id!!
                // These values are stored before fetchAddWatch, which leads on to the player.
                Hawk.put("PLAYED_MOVIE_ID", episodeId)
                Hawk.put("SECOND_INTERVAL", lastSecond)
                Hawk.put("SHOW_TRAILER", "false")
                Hawk.put("HAS_SERIES", "yes")

                AppUtils.showLoadingDialog(requireActivity())
                fetchAddWatch(episodeId, lastSecond)
            } else {
                val packageType =
                    seriesDetailResponse.seasons!![seasonIndex].episodes?.get(position)?.packageType
                // packageType 1 opens package purchase, 0 and 2 open the single-episode dialog, 3
                // opens the ticket dialog and 4 opens the rent dialog. Any other value, or null,
                // does nothing.
                when (packageType) {
                    1 -> {
                        navigateToBuyPackage()
                    }
                    0, 2 -> {
                        showSingleEpisodePurchaseDialog(position)
                    }
                    3 -> {
                        showPurchaseTicketDialog(position)
                    }
                    4 -> {
                        showRentTicketDialog(position)
                    }
                }
            }
        }
    }

    private fun playEpisode(
        episodeId: Int,
        lastSecond: Int,
        episodeRawView: EpisodesListItemBinding,
        position: Int
    ) {
        CoroutineScope(coroutineContext).launch {
            viewModel.fetchAddWatch(episodeId, GsonUtils.toJson(AddWatchBody(lastSecond)))
                .observe(viewLifecycleOwner, { response ->
                    when (response) {
                        is DefaultResult.Ok -> {
                            if (response.body.status && response.body.data?.hasAccess!!) {
                                Hawk.put(
                                    "SECOND_INTERVAL",
                                    lastSecond
                                )
                                // showQualityDialog and the stored DownloadItem read these fields.
                                // They must therefore be set before updateDownloadState starts the
                                // download flow.
                                videoName = seriesDetailResponse.seasons!![seasonIndex].episodes!![position].titleFa!!.trim()
                                videoId = seriesDetailResponse.seasons!![seasonIndex].episodes!![position].id!!
                                videoUri = Uri.parse(response.body.data!!.m3u8Path)
                                videoUrl = response.body.data!!.m3u8Path!!

                                videoDurationInSeconds =
                                    seriesDetailResponse.seasons!![seasonIndex].episodes!![position].movieLength!! * 60
                                // Only the first subtitle is kept. An empty subtitle list gives an
                                // empty path.
                                subtitlePath =
                                    if (response.body.data!!.subtitles?.isNotEmpty()!!) response.body.data!!.subtitles?.get(
                                        0
                                    )?.subtitlePath!! else ""
                                updateDownloadState(episodeRawView)
                            } else {
                                AppUtils.dismissLoadingDialog(requireActivity())
                            }
                        }
                        is DefaultResult.Error -> {
                            AppUtils.dismissLoadingDialog(requireActivity())
                        }
                        is DefaultResult.ExceptionResult -> {
                            AppUtils.dismissLoadingDialog(requireActivity())
                        }
                    }
                })
        }
    }

    override fun onDownloadClick(
        note: MovieDetailResponse,
        position: Int,
        binding1: EpisodesListItemBinding
    ) {
        // check user logged in or not.
        if ((Hawk.get<Any>("TOKEN") == null)) {
            val rootView = binding.root
            showSnackbar("ابتدا وارد شوید", rootView)
        } else {
            AppUtils.showLoadingDialog(requireActivity())
            // The episode is looked up in selectedSeasons, and lastSecond is sent as 0.
            seriesDetailResponse.seasons?.get(selectedSeasons)?.episodes?.get(position)?.id?.let {
                playEpisode(it, 0, binding1, position)
            }
        }
    }

    private fun navigateToBuyPackage() {
        startActivity(Intent(requireActivity(), BuyPackageActivity::class.java))
    }

    private fun navigateToCast(castID: Int) {
        val castActivityIntent = Intent(requireActivity(), CastActivity::class.java)
        castActivityIntent.putExtra("CAST_ID", castID)
        startActivity(castActivityIntent)
    }

    override fun onCastClick(cast: Cast, position: Int) {
        cast.castId?.let {
            navigateToCast(it)
        }
    }

    override fun onClick(p0: View?) {
        when (p0!!.id) {
            R.id.txt_view_comment -> {
                val intent = Intent(requireActivity(), CommentActivity::class.java)
                val bundle = Bundle()
                bundle.run {
                    putString("series", "series")
                    putString("title", seriesDetailResponse.titleFa)
                    // seriesId must be non-null, or the !! throws.
                    putInt("seriesId", seriesDetailResponse.id!!)
                }
                intent.putExtras(bundle)
                startActivity(intent)
            }
            R.id.img_view_back_movies -> {
                activity?.finish()
            }
            R.id.img_like -> {
                if ((Hawk.get<Any>("TOKEN") == null)) {
                    val rootView = binding.root
                    showSnackbar("ابتدا وارد شوید", rootView)
                } else {
                    // The icons switch before the request answers. A failed request leaves them as
                    // set here.
                    showLikedState()
                    seriesDetailResponse.id?.let {
                        changeLike(
                            it,
                            10
                        )
                    }
                }
            }
            R.id.img_dislike -> {
                if ((Hawk.get<Any>("TOKEN") == null)) {
                    val rootView = binding.root
                    showSnackbar("ابتدا وارد شوید", rootView)
                } else {
                    showDislikedState()
                    seriesDetailResponse.id?.let {
                        changeLike(
                            it,
                            1
                        )
                    }
                }
            }
            R.id.btn_state -> {
                // check purchase state.
                if ((Hawk.get<Any>("TOKEN") == null)) {
                    startActivity(Intent(requireActivity(), LoginActivity::class.java))
                } else {
                    // Access is judged only from the first episode of the first season.
                    if (seriesDetailResponse.seasons?.get(0)?.episodes?.get(0)?.hasAccess == true) {
                        // if user has purchased nothing should happen
                    } else {
                        // user has not purchased yet
                        startActivity(Intent(requireActivity(), BuyPackageActivity::class.java))
                    }
                }
            }
            R.id.txt_view_share -> {
                val shareText = AppUtils.getShareLink(
                    requireActivity(),
                    seriesDetailResponse.id.toString(), "series"
                )
                AppUtils.shareText(requireActivity(), shareText)
            }
        }
    }

    override fun onSeasonClick(position: Int) {
        // seasonIndex and selectedSeasons both become position here. The dialogs and click
        // handlers, which read one or the other, then refer to the same season.
        seasonIndex = position
        val seasons = seriesDetailResponse.seasons
        seasons?.get(position)
        // seasons must be non-null, or the !! throws. All seasons are cleared and then one is
        // flagged, so exactly one stays selected before the strip is redrawn.
        val size = seasons?.size!!
        for (i in 0 until size) {
            seasons[i].selected = false
        }
        seasons[position].selected = true
        binding.run {
            recyclerViewSeasons.adapter?.notifyDataSetChanged()
            recyclerViewSeasons.smoothScrollToPosition(position)
        }
        showEpisodes(position)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setClickListeners()
        AppUtils.clearPlayerPreferences()
        initTrackSelector()

        Hawk.delete("COMMENT")
        // This must run before any download path. fetchDownloadOptions uses dataSourceFactory, and
        // startDownload uses downloadManager.
        initDownloadManager()
        // The source is chosen in this order: a deep-link URI first, then the seriesId extra (0
        // when absent), and only without an intent the series cached under SINGLE_SERIES.
        if (activity?.intent?.data != null) {
            val intentUri = requireActivity().intent.data
            intentUri?.let {
                handleDeepLink(it.toString())
            }
        } else if (activity?.intent != null) {
            defaultSeriesId = activity?.intent?.getIntExtra("seriesId", 0)!!
            requestSeriesDetails(defaultSeriesId)
            // The extra is removed after it is read.
            activity?.intent!!.removeExtra("seriesId")
        } else {
            // requestSeriesDetails writes SINGLE_SERIES on every successful load.
            seriesDetailResponse = Hawk.get("SINGLE_SERIES")
            bindSeriesDetails()
        }
    }

    override fun onResume() {
        super.onResume()
        if (Hawk.get<Any>("TOKEN") != null) {
            // navigateToLogin sets GOTO_LOGIN. When a token exists on return, the details are
            // loaded again once, and the key is removed so later resumes skip the reload.
            // defaultSeriesId is this screen's series, set in onViewCreated before any load ends.
            if (Hawk.contains("GOTO_LOGIN")) {
                Hawk.delete("GOTO_LOGIN")
                requestSeriesDetails(defaultSeriesId)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
