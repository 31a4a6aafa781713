/*
 * Turns a download request from a series or movie screen into a queued ExoPlayer download. A
 * subclass calls initTrackSelector and initDownloadManager first, because later steps read the
 * lateinit trackSelector, dataSourceFactory and downloadManager. It then fills videoUrl and the
 * other video fields before calling handleDownloadState. On DOWNLOAD_START, fetchDownloadOptions
 * prepares an HLS DownloadHelper, collects the accepted video formats into trackKeys and passes
 * them to showQualityDialog. The dialog turns the chosen row into qualityParams, builds the
 * request, records a DownloadItem list in Hawk and queues it through startDownload, and the helper
 * is released when the dialog is dismissed or preparation fails.
 */
package ir.telsano.tamashakhoneh.base

import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.Intent
import android.net.Uri
import android.widget.ArrayAdapter

import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.offline.Download
import com.google.android.exoplayer2.offline.DownloadHelper
import com.google.android.exoplayer2.offline.DownloadManager
import com.google.android.exoplayer2.offline.DownloadRequest
import com.google.android.exoplayer2.offline.DownloadService
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultAllocator
import com.google.android.exoplayer2.util.Util
import com.orhanobut.hawk.Hawk

import ir.telsano.tamashakhoneh.App
import ir.telsano.tamashakhoneh.R
import ir.telsano.tamashakhoneh.model.DownloadItem
import ir.telsano.tamashakhoneh.ui.download.DownloadDemoActivity
import ir.telsano.tamashakhoneh.ui.exoplayer.download.AppUtil
import ir.telsano.tamashakhoneh.ui.exoplayer.download.DemoDownloadService
import ir.telsano.tamashakhoneh.ui.exoplayer.download.DownloadOption
import ir.telsano.tamashakhoneh.ui.exoplayer.download.DownloadTracker
import ir.telsano.tamashakhoneh.ui.exoplayer.download.ExoDownloadState
import ir.telsano.tamashakhoneh.utils.AppUtils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import timber.log.Timber

import java.io.IOException

/**
 * The download steps of the series and movie screens: a screen sets the video fields from its
 * watch call and passes its button's state to handleDownloadState; the HLS is prepared, its
 * qualities offered, and the chosen one queued and stored under DOWNLOAD_ITEMS.
 */
abstract class BaseDownloadFragment<V : androidx.lifecycle.ViewModel>(
    classType: Class<V>,
    private val isSeries: Boolean
) : BaseSimpleFragment<V>(classType) {

    /**
     * Track caps for the chosen row. showQualityDialog sets it before the dialog is shown and the
     * download button reads it, so the button never reads it unset.
     */
    private lateinit var qualityParams: DefaultTrackSelector.Parameters
    /**
     * Only its parameters are used, as the base that each qualityParams is built on.
     */
    private lateinit var trackSelector: DefaultTrackSelector
    private lateinit var trackSelectorParameters: DefaultTrackSelector.Parameters
    /**
     * The subclass sets these before handleDownloadState. videoUrl is at once the HLS source, the
     * request's custom data and the key used to find an already queued title.
     */
    internal var videoName = ""
    internal var videoId = 0
    internal var videoUrl = ""

    // Init downloads
    private var trackKeys = ArrayList<DownloadOption>()
    /**
     * Bitrates are multiplied by this to estimate sizes; left at 0, every row shows "0.00 B".
     */
    internal var videoDurationInSeconds: Int = 0
    private var downloadItems = mutableListOf<DownloadItem>()
    internal var subtitlePath: String = ""
    /**
     * Copied unchanged into each stored DownloadItem; -1 is the value when the screen sets none.
     */
    internal var defaultVoice = -1
    /**
     * Row labels for the quality dialog, rebuilt on each call in trackKeys order, so one row
     * position indexes both lists.
     */
    private var optionsToDownload = ArrayList<String>()
    private lateinit var downloadTracker: DownloadTracker
    private lateinit var downloadManager: DownloadManager
    /**
     * The last prepared helper; showQualityDialog receives it and its dialog releases it on
     * dismissal.
     */
    private var myDownloadHelper: DownloadHelper? = null
    private lateinit var pDialog: ProgressDialog
    private lateinit var dataSourceFactory: DataSource.Factory

    /**
     * Finishes the host activity after opening the downloads screen, so this screen is not left
     * under it.
     */
    private fun navigateToDownloads() {
        startActivity(Intent(requireActivity(), DownloadDemoActivity::class.java))
        requireActivity().finish()
    }

    /**
     * Must run before a download is offered, because showQualityDialog builds its caps on
     * trackSelector.parameters.
     */
    protected fun initTrackSelector() {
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

    /**
     * Takes the data source factory, tracker and manager from App; each !! makes a missing one
     * throw here rather than later. If the plain service start throws IllegalStateException, as
     * Android does when a background start is refused, the foreground start is tried instead.
     */
    protected fun initDownloadManager() {
        dataSourceFactory = requestDataSourceFactory()!!
        val app = requireActivity().application as App
        downloadTracker = app.downloadTracker!!
        downloadManager = app.downloadManager!!
        try {
            DownloadService.start(requireActivity(), DemoDownloadService::class.java)
        } catch (e: IllegalStateException) {
            DownloadService.startForeground(requireActivity(), DemoDownloadService::class.java)
        }
    }

    /**
     * Accepts H.264 formats of any height except 240: a 480-high video/avc format is offered,
     * while a 240-high one or an HEVC one is not. The mime check ignores case, and a null
     * sampleMimeType gives false.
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
        optionsToDownload.clear()
        val builder = AlertDialog.Builder(requireActivity(), R.style.AlertDialogCustom)
        builder.setTitle("انتخاب فرمت مورد نظر")
        for (i in 0 until trackKeys.size) {
            val trackKey = trackKeys[i]
            // Bitrate is in bits per second, so bitrate times seconds over 8 gives bytes, with
            // toLong keeping the product out of Int range. For example, 1,000,000 bps for 3,600 s
            // gives 450,000,000 bytes, labelled " (429.15 MB)  720" for a 720-high format.
            val getInBytes = trackKey.format.bitrate.toLong() * videoDurationInSeconds / 8
            val fileSize = AppUtil.formatFileSize(getInBytes)
            val estimatedSize = " ($fileSize)  ${trackKey.format.height}"
            optionsToDownload.add(i, estimatedSize)
        }
        val adapter = ArrayAdapter(
            requireActivity(), android.R.layout.simple_list_item_single_choice, optionsToDownload
        )
        // qualityParams is preset from the first option because row 0 is checked by default.
        // Pressing download without tapping a row then uses that option. With no option the helper
        // is released and the retry toast shown instead.
        if (trackKeys.isEmpty()) {
            mDownloadHelper?.release()
            AppUtils.showToast(requireActivity(), "لطفا دوباره امتحان کنید...")
            return
        }
        val trackKey = trackKeys[0]
        // buildUpon copies the selector's current parameters, so only the size and bitrate caps
        // differ from them.
        val parametersBuilder = trackSelector.parameters.buildUpon()
        parametersBuilder.setMaxVideoSize(trackKey.format.width, trackKey.format.height)
        parametersBuilder.setMaxVideoBitrate(trackKey.format.bitrate)
        qualityParams = parametersBuilder.build()

        // A tap only replaces qualityParams; nothing is requested until the download button is
        // pressed.
        builder.setSingleChoiceItems(adapter, 0) { _, position ->
            val selectedKey = trackKeys[position]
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
            // getDownloadRequest stores videoUrl's UTF-8 bytes as the request's custom data.
            val downloadRequest =
                mDownloadHelper!!.getDownloadRequest(
                    Util.getUtf8Bytes(
                        videoUrl
                    )
                )
            // With no stream keys the dialog stays open and nothing is queued, so the user can
            // pick another row.
            if (downloadRequest.streamKeys.isEmpty()) return@setPositiveButton

            dialog.dismiss()

            val progressList = ArrayList<Download>()
            // Read again from App, so the count below sees the tracker's current map.
            downloadTracker = (requireActivity().application as App).downloadTracker!!
            for ((_, download) in downloadTracker!!.downloads) {
                progressList.add(download)
            }
            // A tracked download counts as in progress whenever its percentDownloaded is not
            // exactly 100.0, whatever its state; any such entry blocks queuing another title.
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
                // With no stored DOWNLOAD_ITEMS, the list is written with this item first and
                // DOWNLOAD_ITEM_POSITION set to 0 before the download starts.
                if (Hawk.get<Any>("DOWNLOAD_ITEMS") == null) {
                    // hawk has no download items so first item sets here.
                    downloadItems.add(
                        0,
                        DownloadItem(
                            videoId,
                            videoName,
                            videoUrl,
                            isSeries,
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
                        isSeries,
                        subtitlePath,
                        defaultVoice,
                        videoDurationInSeconds,
                        downloadRequest.id
                    )
                    // A title counts as already queued when any stored item has the same
                    // videoUrl. No other field is compared, and a match only opens the downloads
                    // screen.
                    val hwkCounters = items.filter {
                        it.videoUrl == itemTest.videoUrl
                    }
                    // Only a new videoUrl is appended to the stored list and downloaded; a match
                    // opens the downloads screen without queuing anything.
                    if (hwkCounters.isEmpty()) {
                        items.add(
                            items.size,
                            DownloadItem(
                                videoId,
                                videoName,
                                videoUrl,
                                isSeries,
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
        // Any dismissal, whether by the download button, a back press or an outside touch,
        // releases the helper, so it lives only as long as the dialog.
        val d = builder.create()
        d.setCancelable(true)
        d.setOnDismissListener { mDownloadHelper?.release() }
        d.show()
    }

    /**
     * An empty request URI shows the retry toast and queues nothing; otherwise the manager takes
     * the request and the downloads screen opens.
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
     * Only DOWNLOAD_START starts any work; the other named states just toast their name. A null
     * state or an unset videoUrl shows the retry toast.
     */
    protected fun handleDownloadState(exoDownloadState: ExoDownloadState?) {
        if (exoDownloadState == null || videoUrl.isEmpty()) {
            AppUtils.showToast(
                requireActivity(),
                "لطفا دوباره امتحان کنید..."
            )
            return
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
        // Closes any loading dialog the screen left open before the non-cancelable progress dialog
        // is shown.
        AppUtils.dismissLoadingDialog(requireActivity())
        // Runs on the main thread, so the dialogs can be shown here, and prepare is called from
        // it, which makes the helper deliver its callbacks there too.
        CoroutineScope(Dispatchers.Main).launch {
            // trackKeys is cleared so options from a previously prepared title do not carry
            // over.
            trackKeys.clear()
            pDialog = ProgressDialog(requireActivity(), R.style.AlertDialogCustom)
            pDialog.setTitle("")
            pDialog.setCancelable(false)
            pDialog.setMessage("آماده شدن برای دانلود...")
            pDialog.show()

            // The HLS playlist at videoUrl is read through the App data source factory, and a
            // DefaultRenderersFactory decides which tracks can be mapped to renderers.
            val mDownloadHelper = DownloadHelper.forHls(
                requireActivity(),
                Uri.parse(videoUrl),
                dataSourceFactory,
                DefaultRenderersFactory(requireActivity())
            )
            mDownloadHelper.prepare(object : DownloadHelper.Callback {
                override fun onPrepared(helper: DownloadHelper) {
                    // If the fragment was detached while preparing, the helper is released and no
                    // dialog opens, since requireActivity would throw.
                    if (!isAdded) {
                        helper.release()
                        return
                    }
                    myDownloadHelper = helper
                    val periodCounts = helper.periodCount
                    for (i in 0 until periodCounts) {
                        val tracks = helper.getTrackGroups(i)
                        // Walks every format of every track group in every period, and adds a
                        // format to trackKeys in playlist order only if isAvcTrack accepts it.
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
                        // The progress dialog closes after the first period's formats are read;
                        // the isShowing check lets later periods skip it.
                        if (pDialog.isShowing)
                            pDialog.dismiss()
                    }
                    // An empty trackKeys is handled in showQualityDialog, which releases the
                    // helper and shows the retry toast.
                    showQualityDialog(myDownloadHelper, trackKeys)
                }

                // The progress dialog is closed and the helper released even when the fragment is
                // gone; only the toast needs it to be attached.
                override fun onPrepareError(helper: DownloadHelper, e: IOException) {
                    if (pDialog.isShowing) pDialog.dismiss()
                    helper.release()
                    Timber.e(e)
                    if (!isAdded) return
                    AppUtils.showToast(requireActivity(), "لطفا دوباره امتحان کنید...")
                }
            })
        }
    }
}
