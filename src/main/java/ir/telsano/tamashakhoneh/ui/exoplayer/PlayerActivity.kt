/*
 * Runs full-screen video playback on ExoPlayer in one of two modes, chosen in onCreate from the
 * Hawk key SHOW_TRAILER. In trailer mode a progressive stream is played from TRAILER_PATH.
 * Otherwise an HLS stream from M3U8_PAth is played, with an optional SubRip subtitle merged in and
 * a resume position; a repeating Runnable reports the position in seconds through the view model.
 * Closing a settings dialog triggers restoreLastPlaybackState, which re-applies the stored
 * subtitle, voice and quality choices to the track selector. onMovieReady fetches another episode,
 * writes it to Hawk, parses its master playlist for audio languages and bandwidths, then restarts
 * the activity so onCreate reads the new keys. Vertical drags on the player view change brightness
 * on the left half and volume on the right, each with a floating percentage dialog.
 */
package ir.telsano.tamashakhoneh.ui.exoplayer

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.graphics.Color
import android.graphics.Point
import android.graphics.Typeface
import android.media.AudioManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.MergingMediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.SingleSampleMediaSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.source.hls.playlist.HlsPlaylist
import com.google.android.exoplayer2.source.hls.playlist.HlsPlaylistParser
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.ui.CaptionStyleCompat
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.ui.SubtitleView
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultAllocator
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.MimeTypes
import com.google.android.exoplayer2.util.Util
import com.orhanobut.hawk.Hawk
import com.wang.avi.AVLoadingIndicatorView

import ir.telsano.tamashakhoneh.R
import ir.telsano.tamashakhoneh.base.BaseActivity
import ir.telsano.tamashakhoneh.model.StyleItem
import ir.telsano.tamashakhoneh.data.request.AddWatchBody
import ir.telsano.tamashakhoneh.model2.AddWatchResponse
import ir.telsano.tamashakhoneh.model2.MovieDetailResponse
import ir.telsano.tamashakhoneh.ui.exoplayer.dialog.SeriesDialogFragment
import ir.telsano.tamashakhoneh.ui.exoplayer.dialog.SettingsDialogFragment
import ir.telsano.tamashakhoneh.utils.AppUtils
import ir.telsano.tamashakhoneh.utils.network.DefaultResult
import ir.telsano.tamashakhoneh.utils.network.GsonUtils

import java.io.InputStream
import java.net.URL
import java.util.ArrayList
import java.util.regex.Pattern

import kotlin.math.abs

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import timber.log.Timber

/**
 * Registers itself as the player's event listener, the click listener of the control views and the
 * touch listener of the player view. Most state lives in lateinit fields that initializePlayer and
 * onCreate fill, plus values shared with other screens through Hawk keys.
 */
class PlayerActivity : BaseActivity<PlayerViewModel>(PlayerViewModel::class.java),
    Player.EventListener, View.OnClickListener, CallBackSetting, View.OnTouchListener {

    /**
     * Built with the no-argument constructor on the thread that creates the activity, so
     * watchUpdate runs on that thread's looper; releasePlayer removes it from here.
     */
    private val handler = Handler()
    private lateinit var player: SimpleExoPlayer
    private lateinit var mediaSource: MediaSource
    private lateinit var defaultBandwidthMeter: DefaultBandwidthMeter
    private lateinit var trackSelector: DefaultTrackSelector
    /**
     * Set from the stored M3U8 path by loadStoredMedia, restoreLastPlaybackState or getAddWatch;
     * every HLS source is built from it.
     */
    private lateinit var videoUri: Uri
    /**
     * Stays null until a subtitle path is found; while null, media sources are prepared without a
     * merged subtitle track.
     */
    private var subtitleUri: Uri? = null
    private lateinit var hlsMediaSource: MediaSource
    private var defaultM3u8 = ""

    /**
     * Position in seconds saved when the activity pauses or stops. When it is non-zero, onResume
     * reloads the media and prepareWithSubtitleStyle seeks to it instead of lastSecond.
     */
    private var playerDuration: Int = 0
    private var trailerPath: String = ""

    private lateinit var addWatchResponse: AddWatchResponse
    private var movieId: Int = 0
    /**
     * Period in seconds between position reports, taken from ADD_WATCH.intervalSecond.
     */
    private var intervalSecond = 0
    /**
     * Resume position in seconds read from SECOND_INTERVAL. updateWatch and getAddWatch write that
     * key back after each successful report.
     */
    private var lastSecond = 0
    private var lastPosition = 0
    private lateinit var dataSourceFactory: DataSource.Factory
    private lateinit var subtitleSource: SingleSampleMediaSource
    private lateinit var textViewTitles: TextView
    private lateinit var linearLayout: RelativeLayout
    private lateinit var imgViewBack: ImageView
    private lateinit var avi: AVLoadingIndicatorView
    private lateinit var playerLayout: RelativeLayout
    private lateinit var settingImageView: ImageView
    private lateinit var movieDetailResponse: MovieDetailResponse
    private lateinit var imageViewSeries: ImageView
    private lateinit var rootRelativeLayout: RelativeLayout

    private var intLeft: Boolean? = null
    private lateinit var playerView: PlayerView
    private var intRight: Boolean? = null

    /**
     * Window features are requested before setContentView, because they can't be requested after
     * content is added. The views are bound right after the layout is set, since every later step
     * uses them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setupWindow()
        setContentView(R.layout.activity_player)
        bindViews()
        // Only the exact value "SERIES" shows the series button; getAddWatch stores that value for
        // episodes.
        if (Hawk.get<String>("HAS_MOVIES") == "SERIES") {
            imageViewSeries.visibility = View.VISIBLE
        } else {
            imageViewSeries.visibility = View.GONE
        }
        // Trailer mode hides both dialog buttons, so the settings and series callbacks can't fire
        // while the trailer plays.
        if (Hawk.get<String>("SHOW_TRAILER") == "true") {
            trailerPath = Hawk.get<String>("TRAILER_PATH")
            // The coroutine isn't tied to the lifecycle, so it checks whether the activity is
            // closing before it touches the player. The one-second delay also lets onStart finish
            // first.
            CoroutineScope(Dispatchers.Main).launch {
                delay(1000)
                if (isFinishing || isDestroyed) return@launch
                playUrl(trailerPath)
            }
            imageViewSeries.visibility = View.GONE
            settingImageView.visibility = View.GONE
        } else {
            // ADD_WATCH must be present in non-trailer mode, and intervalSecond must be non-null
            // or the !! throws.
            addWatchResponse = Hawk.get<AddWatchResponse>("ADD_WATCH")
            defaultM3u8 = Hawk.get<String>("M3U8_PAth")
            intervalSecond = addWatchResponse.intervalSecond!!
            Timber.d("intervalSecond: $intervalSecond")
            lastSecond = Hawk.get("SECOND_INTERVAL")
            textViewTitles.setText("${addWatchResponse.titleFa}")

            // By the time this runs, onStart has called initializePlayer, so loadStoredMedia finds
            // the track selector, data source factory and player ready. The first position report
            // comes one interval after loading.
            CoroutineScope(Dispatchers.Main).launch {
                delay(1000)
                if (isFinishing || isDestroyed) return@launch
                loadStoredMedia()
                scheduleWatchUpdate()
            }

        }
        setupListeners()
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // The screen size in pixels scales the gesture deltas in onTouch: a drag of one third of
        // the screen height covers the full volume or brightness range.
        mScreenWidth = resources.displayMetrics.widthPixels
        mScreenHeight = resources.displayMetrics.heightPixels
        // Set here as well, so a volume swipe before the media loads (or in trailer mode) finds it.
        mAudioManager = applicationContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        playerView.setOnTouchListener(this)
    }

    /**
     * Sends the position in seconds to viewModel.loadSeries for the given id. Only on success is
     * SECOND_INTERVAL updated, so the next launch resumes from the last acknowledged second;
     * errors and exceptions are dropped. The LiveData is observed with this activity as lifecycle
     * owner.
     */
    private fun updateWatch(videoId: String, second: Int) {
        CoroutineScope(coroutineContext).launch {
            val json = GsonUtils.toJson(AddWatchBody(second))
            viewModel.loadSeries(videoId, json).observe(this@PlayerActivity, {
                when (it) {
                    is DefaultResult.Ok -> {
                        CoroutineScope(Dispatchers.Main).launch {
                            Hawk.put("SECOND_INTERVAL", second)
                        }
                    }
                    is DefaultResult.Error -> {

                    }
                    is DefaultResult.ExceptionResult -> {

                    }
                }
            })
        }
    }

    /**
     * Must run after setContentView, because findViewById looks in the inflated layout. The
     * lyt_control view goes into the field named linearLayout.
     */
    private fun bindViews() {
        playerView = findViewById(R.id.video_view_player)
        imageViewSeries = findViewById(R.id.series_setting)
        settingImageView = findViewById(R.id.img_setting)
        textViewTitles = findViewById(R.id.txt_view_name)
        imgViewBack = findViewById(R.id.img_view_back)
        linearLayout = findViewById(R.id.lyt_control)
        playerLayout = findViewById(R.id.relative_layout_parent_player)
        avi = findViewById(R.id.avi)
        rootRelativeLayout = findViewById(R.id.root)
    }

    /**
     * Builds an HLS source from dataSourceFactory, so initializePlayer must have run first. It
     * also stores the source in the mediaSource field, and callers overwrite that field with the
     * merged source when a subtitle is added.
     */
    private fun createMediaSource(parse: Uri): MediaSource {
        val src = HlsMediaSource.Factory(dataSourceFactory).createMediaSource(parse)
        mediaSource = src
        return src
    }

    /**
     * Removing all three keys makes the next restoreLastPlaybackState match none of its branches.
     */
    private fun clearSavedTrackPositions() {
        Hawk.delete("LAST_SUBTITLE_POSITION")
        Hawk.delete("LAST_VOICES_POSITION")
        Hawk.delete("LAST_QUALITY_POSITION")
    }

    /**
     * Styles the subtitle view and sets subtitleUri only when defaultVoice isn't 1 and
     * SUBTITLE_PATH exists. It then prepares the stream if M3U8_PAth exists. The audio manager is
     * fetched again here, as onCreate already does.
     */
    private fun loadStoredMedia() {

        mAudioManager = applicationContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager

        // Check if default voice is selected
        if (addWatchResponse?.defaultVoice != 1) {
            // Check if subtitle path is available
            if (Hawk.get<Any>("SUBTITLE_PATH") != null) {
                val configSubtitles = addWatchResponse.configSubtitles
                val cuesWithStylingList = ArrayList<Any>()

                // Fetch styles from Hawk
                var styling: List<StyleItem> = Hawk.get<List<StyleItem>>("STYLES_ITEMS")
                // configSubtitles.style is a numeric string used as an index into STYLES_ITEMS. A
                // null style fails the !!, a non-numeric one fails toInt, and an index past the
                // list end throws.
                val textColor = styling[configSubtitles?.style?.toInt()!!].textColor
                val backgroundColor = styling[configSubtitles?.style?.toInt()!!].backgroundColor
                val color = styling[configSubtitles?.style?.toInt()!!].borderColor

                // Color.parseColor throws IllegalArgumentException for any stored color string it
                // can't parse.
                val typeface = Typeface.createFromAsset(assets, "fonts/vazir.ttf")
                val style = CaptionStyleCompat(
                    Color.parseColor(textColor),
                    Color.parseColor(backgroundColor), Color.TRANSPARENT, CaptionStyleCompat.EDGE_TYPE_OUTLINE, Color.parseColor(
                        color
                    ), typeface
                )

                // Size code "0" gives 0.7, "1" gives 0.9 and "2" gives 1.1; any other value keeps
                // 1.0. The factor scales the default fractional text size, so "2" gives text 10%
                // larger than the default.
                var subtitleSize = 1.0f

                Timber.d("configSubtitles: ${configSubtitles.size}")


                when (configSubtitles.size) {
                    "0" -> subtitleSize = 0.7f
                    "1" -> subtitleSize = 0.9f
                    "2" -> subtitleSize = 1.1f
                }

                playerView.subtitleView?.setStyle(style)
                playerView.subtitleView?.setFractionalTextSize(subtitleSize * SubtitleView.DEFAULT_TEXT_SIZE_FRACTION)

                var subtitle: String = Hawk.get<String>("SUBTITLE_PATH")
                Timber.d("player: subtitle $subtitle")
                // If either check fails, subtitleUri keeps its earlier value, which is null on a
                // fresh activity.
                subtitleUri = Uri.parse(subtitle)
            }
        }

        // Check if m3u8 path is available
        if (Hawk.get<Any>("M3U8_PAth") != null) {
            var m3U8Path: String = Hawk.get<String>("M3U8_PAth")
            Timber.d("player: msu8 $m3U8Path")
            videoUri = Uri.parse(m3U8Path)
            // Prepares the stream with the styled subtitle view, the subtitle when there is one,
            // and the resume seek.
            prepareWithSubtitleStyle()
        }
    }

    /**
     * The delay is computed in Long milliseconds, so 30 seconds becomes 30000L. An interval of 0
     * makes watchUpdate re-post itself with no delay.
     */
    private fun scheduleWatchUpdate() {
        // The first run also goes through handler, so releasePlayer clears it with the re-posts.
        handler.postDelayed(watchUpdate, intervalSecond * 1000L)
    }


    /**
     * Asks viewModel.loadMovie for another title starting at the given second. Only a successful
     * body with status true and hasAccess true changes anything: the new data is written under the
     * keys onCreate reads, and parseOffline then restarts the activity. A hasAccess of false
     * leaves the current playback as it is.
     */
    private fun getAddWatch(videoId: Int, second: Int) {
        CoroutineScope(coroutineContext).launch {
            val json = GsonUtils.toJson(AddWatchBody(second))
            viewModel.loadMovie(videoId, json).observe(this@PlayerActivity, {
                when (it) {
                    is DefaultResult.Ok -> {
                        CoroutineScope(Dispatchers.Main).launch {
                            if (it.body.status) {
                                if (it.body.data?.hasAccess!!) {
                                    addWatchResponse = it.body.data!!
                                    Hawk.put("SECOND_INTERVAL", second)
                                    Hawk.put("HAS_MOVIES", "SERIES")
                                    Hawk.put("ADD_WATCH", addWatchResponse)
                                    Hawk.put("M3U8_PAth", addWatchResponse.m3u8Path)
                                    Hawk.put("SHOW_TRAILER", "false")
                                    Hawk.put("HAS_SERIES", "yes")
                                    videoUri = Uri.parse(addWatchResponse.m3u8Path)
                                    // When the new title has no subtitles, SUBTITLE_PATH keeps
                                    // whatever value was stored before.
                                    if (addWatchResponse.subtitles != null && addWatchResponse.subtitles!!.isNotEmpty()) {
                                        Hawk.put(
                                            "SUBTITLE_PATH",
                                            addWatchResponse.subtitles!!.get(0).subtitlePath
                                        )
                                    }
                                    // videoUri is set just above because parseOffline uses it as
                                    // the playlist's base URI.
                                    parseOffline(addWatchResponse)
                                }
                            }
                        }
                    }
                    is DefaultResult.Error -> {
                        // Passes the HTTP status code and the error body's message to the shared
                        // error handler.
                        AppUtils.handleError(it.response.code(), it.bodyError.message.toString(), this@PlayerActivity)
                    }
                    is DefaultResult.ExceptionResult -> {
                        AppUtils.showToast(this@PlayerActivity, AppUtils.getErrorMessage(it.exception, this@PlayerActivity))
                    }
                }
            })
        }
    }

    /**
     * Re-applies the choices saved by the settings dialog once it closes. Branches are tested top
     * to bottom and only the first match runs, so the three-key case wins over pairs and pairs win
     * over single keys. A subtitle position of 0 means subtitles off. SETTING_QUALITY_PATH is
     * either "Default" or a bitrate cap as a decimal string.
     */
    private fun restoreLastPlaybackState() {
        when {
            Hawk.get<Any>("LAST_SUBTITLE_POSITION") != null && Hawk.get<Any>(
                "LAST_VOICES_POSITION"
            ) != null && Hawk.get<Any>(
                "LAST_QUALITY_POSITION"
            ) != null -> {
                val lastSubtitlePosition: Int? = Hawk.get("LAST_SUBTITLE_POSITION")
                val lastVoicesPosition: Int? = Hawk.get("LAST_VOICES_POSITION")
                val lastQualityPosition: Int? = Hawk.get("LAST_QUALITY_POSITION")
                val pSetting: String = Hawk.get("SETTING_QUALITY_PATH")

                if (lastSubtitlePosition == 0) { // subtitle is off
                    if (pSetting == "Default") {

                        // The Default quality path first calls disableVideoTrack, which starts
                        // from fresh parameters and so drops any earlier bitrate cap.
                        // setAudioTrack then rebuilds and re-prepares the source on top of that.
                        videoUri = Uri.parse(Hawk.get<String>("M3U8_PAth"))
                        disableVideoTrack()
                        if (Hawk.get<Any>("SETTING_VOICES_PATH") != null) {
                            setAudioTrack(Hawk.get<String>("SETTING_VOICES_PATH").toString())
                        }
                    } else {
                        // setVoiceTrack and setQualityTrack only change selector parameters on the
                        // current source, with no re-prepare. pSetting must be numeric here or
                        // toInt throws NumberFormatException.
                        disableVideoTrack()
                        if (Hawk.get<Any>("SETTING_VOICES_PATH") != null) {
                            setVoiceTrack(Hawk.get("SETTING_VOICES_PATH"))
                        }
                        setQualityTrack(pSetting.toInt())
                        player.setPlayWhenReady(true)
                    }
                } else { // subtitle is on
                    if (pSetting == "Default") {

                        videoUri = Uri.parse(Hawk.get<String>("M3U8_PAth"))
                        enableVideoTrack()
                        // When no voice path is stored, nothing here prepares the player, so the
                        // new subtitle URI only takes effect at a later prepare.
                        subtitleUri = Uri.parse(Hawk.get<String>("SETTING_SUBTITLE_PATH"))
                        if (Hawk.get<Any>("SETTING_VOICES_PATH") != null) {
                            setAudioTrack(Hawk.get<String>("SETTING_VOICES_PATH").toString())
                        }
                    } else { // subtitle is on and quality was changed
                        enableVideoTrack() // Enable subtitle
                        subtitleUri = Uri.parse(Hawk.get<String>("SETTING_SUBTITLE_PATH"))
                        if (Hawk.get<Any>("SETTING_VOICES_PATH") != null) {
                            setAudioTrack(Hawk.get<String>("SETTING_VOICES_PATH").toString())
                        }
                        // Applied after setAudioTrack's re-prepare, so the cap limits the newly
                        // prepared source.
                        setQualityTrack(pSetting.toInt())
                    }
                }
                // This exact combination (quality 0, subtitle 1, voices 0) clears all three keys,
                // so later dismissals skip restoration.
                if (lastQualityPosition == 0 && lastSubtitlePosition == 1 && lastVoicesPosition == 0) clearSavedTrackPositions()
            }
            Hawk.get<Any>("LAST_SUBTITLE_POSITION") != null && Hawk.get<Any>("LAST_VOICES_POSITION") != null -> {
                val lastSubtitlePosition: Int? = Hawk.get("LAST_SUBTITLE_POSITION")
                val lastVoicesPosition: Int? = Hawk.get("LAST_VOICES_POSITION")
                if (lastSubtitlePosition == 0) { // subtitle is off
                    disableVideoTrack()
                    if (Hawk.get<Any>("SETTING_VOICES_PATH") != null) {
                        setAudioTrack(Hawk.get<Any?>("SETTING_VOICES_PATH").toString())
                    }
                } else {
                    // subtitleUri is set before setAudioTrack runs, because that call rebuilds the
                    // merged source from it.
                    subtitleUri = Uri.parse(Hawk.get<String>("SETTING_SUBTITLE_PATH"))
                    enableVideoTrack()
                    if (Hawk.get<Any>("SETTING_VOICES_PATH") != null) {
                        setAudioTrack(Hawk.get<Any?>("SETTING_VOICES_PATH").toString())
                    }
                }
            }
            Hawk.get<Any>("LAST_VOICES_POSITION") != null && Hawk.get<Any>("LAST_QUALITY_POSITION") != null -> {
                val lastVoicesPosition: Int? = Hawk.get("LAST_VOICES_POSITION")
                val pSetting: String = Hawk.get("SETTING_QUALITY_PATH")
                if (pSetting == "Default") {
                    videoUri = Uri.parse(Hawk.get<String>("M3U8_PAth"))
                    if (Hawk.get<Any>("SETTING_VOICES_PATH") != null) {
                        setAudioTrack(Hawk.get<Any?>("SETTING_VOICES_PATH").toString())
                    }
                } else {
                    if (Hawk.get<Any>("SETTING_VOICES_PATH") != null) {
                        // In this branch the quality cap is applied only when a voice path is also
                        // stored.
                        setVoiceTrack(Hawk.get<String>("SETTING_VOICES_PATH"))
                        setQualityTrack(pSetting.toInt())
                    }
                }
            }
            Hawk.get<Any>("LAST_SUBTITLE_POSITION") != null && Hawk.get<Any>("LAST_QUALITY_POSITION") != null -> {
                val lastSubtitlePosition: Int? = Hawk.get("LAST_SUBTITLE_POSITION")
                val pSetting: String? = Hawk.get("SETTING_QUALITY_PATH")
                when (lastSubtitlePosition) {
                    0 -> {
                        // Subtitles go off first: disableVideoTrack starts from fresh parameters,
                        // so the quality limit is set on top of it.
                        disableVideoTrack()
                        if (pSetting == "Default") {
                            defaultM3u8 = Hawk.get<String>("M3U8_PAth")
                            videoUri = Uri.parse(defaultM3u8)
                            prepareMediaSource()
                        } else {
                            // Built on the current parameters, so renderer 2 stays disabled. The
                            // cap drops variants above the bitrate, and forcing the highest
                            // supported bitrate picks the top one left. With "800000", a 1200000
                            // variant is excluded and an 800000 one chosen over 400000.
                            val paramBuilder = trackSelector.buildUponParameters()
                            paramBuilder.setMaxVideoBitrate(pSetting!!.toInt())
                            paramBuilder.setForceHighestSupportedBitrate(true)
                            val params = paramBuilder.build()
                            trackSelector.setParameters(params)
                        }
                    }
                    else -> {
                        if (pSetting == "Default") {

                            subtitleUri = Uri.parse(Hawk.get<String>("SETTING_SUBTITLE_PATH"))
                            enableVideoTrack()
                            prepareMediaSource()
                            defaultM3u8 = Hawk.get<String>("M3U8_PAth")
                            videoUri = Uri.parse(defaultM3u8)
                            prepareMediaSource()
                        } else {
                            subtitleUri = Uri.parse(Hawk.get<String>("SETTING_SUBTITLE_PATH"))
                            enableVideoTrack()
                            prepareMediaSource()
                            setQualityTrack(pSetting!!.toInt())
                        }
                    }
                }
            }
            Hawk.get<Any>("LAST_SUBTITLE_POSITION") != null -> {
                val lastSubtitlePosition: Int? = Hawk.get("LAST_SUBTITLE_POSITION")
                when {
                    lastSubtitlePosition == 0 -> { // subtitle is off
                        disableVideoTrack()
                        // retry re-prepares the player's current source, so the disabled renderer
                        // takes effect there.
                        player.retry()
                    }
                    else -> {
                        // Preparing again with subtitleUri set merges the subtitle file into the
                        // new source.
                        subtitleUri = Uri.parse(Hawk.get<String>("SETTING_SUBTITLE_PATH"))
                        enableVideoTrack()
                        prepareMediaSource()
                    }
                }
            }
            Hawk.get<Any>("LAST_VOICES_POSITION") != null -> {
                if (Hawk.get<Any>("SETTING_VOICES_PATH") != null) {
                    // A voice-only change needs no re-prepare: the selector reselects audio on the
                    // current media.
                    setVoiceTrack(Hawk.get<String>("SETTING_VOICES_PATH"))
                }
            }
            Hawk.get<Any>("LAST_QUALITY_POSITION") != null -> {
                val pSetting: String? = Hawk.get("SETTING_QUALITY_PATH")
                if (pSetting == "Default") {
                    defaultM3u8 = Hawk.get<String>("M3U8_PAth")
                    videoUri = Uri.parse(defaultM3u8)
                    prepareMediaSource()
                } else {
                    val paramBuilder = trackSelector.buildUponParameters()
                    paramBuilder.setMaxVideoBitrate(pSetting!!.toInt())
                    paramBuilder.setForceHighestSupportedBitrate(true)
                    val params = paramBuilder.build()
                    trackSelector.setParameters(params)
                }
            }

        }

    }

    /**
     * The callbacks are removed before release, so a pending watchUpdate can't run against a
     * released player. It runs from both onBackPressed and onDestroy.
     */
    private fun releasePlayer() {
        handler.removeCallbacks(watchUpdate)
        stopPlayer()
    }

    private fun stopPlayer() {
        player.release()
    }

    private fun pausePlayer() {
        player.setPlayWhenReady(false)
    }

    /**
     * Re-posts itself first, so each run is scheduled one interval after the previous run started.
     * It reads movieId from addWatchResponse, so it only works in non-trailer mode.
     */
    private val watchUpdate: Runnable = object : Runnable {
        override fun run() {
            handler.postDelayed(this, intervalSecond * 1000L)
            movieId = addWatchResponse.movieId!!
            if (player != null)
                updateWatch(
                    movieId.toString()
                    , getCurrentPositionSeconds()
                )
        }
    }

    /**
     * Uses a new ParametersBuilder instead of buildUponParameters, so it replaces every existing
     * parameter. That discards the preferred audio language and any bitrate cap, and leaves only
     * renderer index 2 disabled.
     */
    private fun disableVideoTrack() {
        val paramBuilder = DefaultTrackSelector.ParametersBuilder()
        paramBuilder.setRendererDisabled(2, true)
        trackSelector.setParameters(paramBuilder.build())
    }

    /**
     * Also starts from fresh parameters, which clears the language and cap before enabling
     * renderer index 2. That is why callers apply voice or quality afterward.
     */
    private fun enableVideoTrack() {
        val paramBuilder = DefaultTrackSelector.ParametersBuilder()
        paramBuilder.setRendererDisabled(2, false)
        trackSelector.setParameters(paramBuilder.build())
    }

    /**
     * Sets fullscreen and keep-screen-on flags on the window. onCreate adds keep-screen-on again
     * after loading.
     */
    private fun setupWindow() {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    /**
     * Creates the track selector, player and data source factory that every prepare path uses. The
     * load control keeps 15 to 50 seconds buffered, starts playback after 2.5 seconds and resumes
     * after 5 seconds following a rebuffer. Prioritizing time thresholds means buffering follows
     * these durations instead of stopping at a size limit.
     */
    private fun initializePlayer() {
        defaultBandwidthMeter = DefaultBandwidthMeter()
        val videoTrackSelectionFactory = AdaptiveTrackSelection.Factory()
        trackSelector = DefaultTrackSelector(videoTrackSelectionFactory)
        val loadControl = DefaultLoadControl.Builder()
            .setAllocator(DefaultAllocator(true, C.DEFAULT_BUFFER_SEGMENT_SIZE))
            .setBufferDurationsMs(
                15000, /* minBufferMs */
                50000, /* maxBufferMs */
                2500, /* bufferForPlaybackMs */
                5000 /* bufferForPlaybackAfterRebufferMs */
            )
            .setTargetBufferBytes(-1) /* targetBufferBytes */
            .setPrioritizeTimeOverSizeThresholds(true)
            .build()
        player = SimpleExoPlayer.Builder(this).setTrackSelector(trackSelector)
            .setLoadControl(loadControl).setBandwidthMeter(defaultBandwidthMeter).build()
        // Used by createMediaSource and the subtitle sources. playUrl builds its own factory
        // instead.
        dataSourceFactory =
            DefaultDataSourceFactory(this, "test")
        playerView.setPlayer(player)
        player.addListener(this)

    }

    /**
     * Removes any fragment still registered under the same tag before showing a new one, so only
     * one settings dialog exists at a time.
     */
    private fun openSettingsDialog() {
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        val prev = supportFragmentManager.findFragmentByTag("openSettings")
        if (prev != null) {
            fragmentTransaction.remove(prev)
        }
        fragmentTransaction.commit()
        val dialogFragment = SettingsDialogFragment()
        dialogFragment.show(supportFragmentManager, "openSettings")

    }


    /**
     * Same single-instance pattern as the settings dialog, under the tag "openSeries".
     */
    private fun openSeriesDialog() {

        val fragmentTransaction = supportFragmentManager.beginTransaction()
        val prev = supportFragmentManager.findFragmentByTag("openSeries")
        if (prev != null) {
            fragmentTransaction.remove(prev)
        }
        fragmentTransaction.commit()
        val dialogFragment = SeriesDialogFragment()
        dialogFragment.show(supportFragmentManager, "openSeries")

    }

    /**
     * Runs on the Default dispatcher. Any exception, from network, parsing or number conversion,
     * goes only to the logging handler, and then no restart happens. It opens the new title's m3u8
     * URL, parses the master playlist and splits its tags: audio media tags go to one list, all
     * other tags to the other.
     */
    private fun parseOffline(addWatchDownloadResponse: AddWatchResponse) {
        lateinit var adaptiveGroup: HlsPlaylist
        lateinit var stream: InputStream

        val parser = HlsPlaylistParser()
        CoroutineScope(Dispatchers.Default).launch(CoroutineExceptionHandler { _, e -> Timber.e(e) }) {
            stream = URL(addWatchDownloadResponse.m3u8Path).openStream()
            adaptiveGroup = parser.parse(videoUri, stream)
            val hlsMasterPlaylist: HlsPlaylist = adaptiveGroup
            val variantGroups = ArrayList<Any>()
            val lineArrAudio = ArrayList<Any>()
            val lineArrVideo = ArrayList<Any>()
            for (i in hlsMasterPlaylist.tags.indices) {
                variantGroups.add(i, hlsMasterPlaylist.tags[i])
                if (variantGroups[i].toString().contains("#EXT-X-MEDIA:TYPE=AUDIO")) {
                    lineArrAudio.add(variantGroups[i])
                } else {
                    lineArrVideo.add(variantGroups[i])
                }
            }


            // Captures one leading character plus 1 to 9 Latin letters or characters in
            // U+0600–U+06FF after LANGUAGE=. For LANGUAGE="fa" the group is a quote followed by
            // fa, because the class can't match the closing quote. The quote is removed below,
            // leaving fa.
            val pVoices: java.util.regex.Pattern = Pattern.compile(
                "^#EXT-X-MEDIA:TYPE=AUDIO.*GROUP-ID=.*LANGUAGE=(.[A-Za-z\u0600-\u06FF]{1,9})"
            )
            val firstTime: ArrayList<String> = ArrayList()
            var languageIndex = 0
            for (i in lineArrAudio.indices) {
                val matcherVoices = pVoices.matcher(lineArrAudio[i] as CharSequence)
                pVoices.matcher(lineArrAudio[i] as CharSequence)

                if (matcherVoices.find()) {
                    val firstLanguage = matcherVoices.group(1)
                    Timber.d("firstLanguage: $firstLanguage")
                    firstTime.add(languageIndex, firstLanguage!!)
                    languageIndex++
                }

            }
            // strip quotes around the language names
            for (i in firstTime.indices) {
                firstTime.set(i, firstTime[i].replace("\"", ""))
            }
            Timber.d("firstLanguage: $lineArrAudio")
            Timber.d("firstLanguage: $firstTime")

            // Matches only stream tags whose first attribute is PROGRAM-ID=1. For
            // BANDWIDTH=1280000,RESOLUTION=1280x720 the groups are 1280000 and 1280x720. Tags
            // without that prefix add nothing.
            val p: java.util.regex.Pattern = Pattern.compile(
                "^#EXT-X-STREAM-INF:PROGRAM-ID=1.*BANDWIDTH=(\\d+).*RESOLUTION=([\\dx]+).*"
            )
            val bandWidthArr: ArrayList<String> = ArrayList()
            val resolutionArr: ArrayList<String> = ArrayList()
            for (i in lineArrVideo.indices) {
                val m = p.matcher(lineArrVideo[i] as CharSequence)
                val mResolution = p.matcher(lineArrVideo.get(i) as CharSequence)
                val mVoices = p.matcher(lineArrVideo[i] as CharSequence)
                if (m.find()) {
                    val bandWidth = m.group(1)
                    bandWidthArr.add(bandWidth!!)

                }
                if (mResolution.find()) {
                    val resolution = mResolution.group(2)
                    resolutionArr.add(resolution!!)
                }


            }
            // Converts each bandwidth to Int and sorts it into descending order: [800000, 2000000,
            // 400000] becomes [2000000, 800000, 400000]. A value above Int.MAX_VALUE throws in
            // toInt.
            val bandWidthArr2: ArrayList<Int> = ArrayList()
            for (i in bandWidthArr.indices) {
                bandWidthArr2.add(i, bandWidthArr.get(i).toInt())
            }
            if (bandWidthArr2.size > 1) {
                bandWidthArr2.sortWith(compareBy { it })
            }
            bandWidthArr2.reverse()

            Timber.d("firstLanguage: $lineArrVideo")
            Timber.d("firstLanguage: $bandWidthArr2")

            // Saves the parsed language and bandwidth lists to Hawk under LANGUAGES_SOUND and
            // BANDWIDTH.
            Hawk.put("LANGUAGES_SOUND", firstTime)
            Hawk.put("BANDWIDTH", bandWidthArr2)
            // The activity finishes and a fresh one starts, so its onCreate reads the keys
            // getAddWatch just wrote and plays the new title from SECOND_INTERVAL.
            finish();
            val intent = Intent(this@PlayerActivity, PlayerActivity::class.java)
            startActivity(intent)
        }
    }

    /**
     * Applies the subtitle style even when no subtitle is merged, so non-trailer mode always needs
     * STYLES_ITEMS and a valid configSubtitles.style. It merges the SubRip file tagged "fa" when
     * subtitleUri is set. It seeks before preparing, and prepare with resetPosition false keeps
     * that seek: a lastSecond of 125 starts playback at 125000 ms.
     */
    private fun prepareWithSubtitleStyle() {

        if (videoUri != null) {
            val configSubtitles = addWatchResponse.configSubtitles
            val cuesWithStylingList = ArrayList<Any>()


            var styling: List<StyleItem> = Hawk.get<List<StyleItem>>("STYLES_ITEMS")
            val textColor = styling[configSubtitles?.style?.toInt()!!].textColor
            val backgroundColor = styling[configSubtitles?.style?.toInt()!!].backgroundColor
            val color = styling[configSubtitles?.style?.toInt()!!].borderColor

            val typeface = Typeface.createFromAsset(assets, "fonts/vazir.ttf")
            val style = CaptionStyleCompat(
                Color.parseColor(textColor),
                Color.parseColor(backgroundColor),
                Color.TRANSPARENT, CaptionStyleCompat.EDGE_TYPE_OUTLINE, Color.parseColor(color), typeface
            )

            var subtitleSize = 1.0f

            Timber.d("configSubtitles: ${configSubtitles.size}")


            when (configSubtitles.size) {
                "0" -> subtitleSize = 0.7f
                "1" -> subtitleSize = 0.9f
                "2" -> subtitleSize = 1.1f
            }

            playerView.subtitleView?.setStyle(style)
            playerView.subtitleView?.setFractionalTextSize(subtitleSize * SubtitleView.DEFAULT_TEXT_SIZE_FRACTION)

            mediaSource = createMediaSource(videoUri)
            if (subtitleUri != null) {
                val textFormat = Format.createTextSampleFormat(
                    null,
                    MimeTypes.APPLICATION_SUBRIP,
                    Format.NO_VALUE,
                    "fa"
                )
                subtitleSource = SingleSampleMediaSource.Factory(dataSourceFactory).createMediaSource(
                    subtitleUri!!,
                    textFormat,
                    -9223372036854775807L
                )
                mediaSource = MergingMediaSource(mediaSource, subtitleSource)
            }
            // A non-zero playerDuration, saved when the activity paused or stopped, takes
            // precedence over the stored resume second.
            if (playerDuration == 0) {
                player.seekTo((lastSecond * 1000).toLong())
            } else {
                player.seekTo((playerDuration * 1000).toLong())
            }

            player.prepare(mediaSource, false, false)
            player.setPlayWhenReady(true)
            Timber.d("player: lastSecond")
        }


    }

    /**
     * Rebuilds the HLS source, merged with the subtitle tagged "en" when one is set, without
     * restyling or seeking. resetPosition false keeps the player's current position across the
     * re-prepare.
     */
    private fun prepareMediaSource() {
        if (videoUri != null) {
            mediaSource = createMediaSource(videoUri)
            if (subtitleUri != null) {
                val textFormat: Format = Format.createTextSampleFormat(
                    null,
                    MimeTypes.APPLICATION_SUBRIP, Format.NO_VALUE,
                    "en"
                )
                subtitleSource = SingleSampleMediaSource.Factory(dataSourceFactory).createMediaSource(
                    subtitleUri!!,
                    textFormat,
                    -9223372036854775807L
                )
                mediaSource = MergingMediaSource(mediaSource, subtitleSource)
            }
            player.prepare(mediaSource, false, false)
            player.setPlayWhenReady(true)
            Timber.d("player: lastSecond")
        }

    }

    /**
     * Clears any manual track overrides, sets the preferred audio language, then rebuilds and
     * re-prepares the source with the current subtitle. Because the parameters are set before
     * prepare, the new source picks up the language.
     */
    private fun setAudioTrack(voice: String) {
        if (videoUri != null) {
            mediaSource = createMediaSource(videoUri)
            val paramBuilder = trackSelector.buildUponParameters()
            paramBuilder.clearSelectionOverrides()
            paramBuilder.setPreferredAudioLanguage(voice)
            trackSelector.setParameters(paramBuilder)
            if (subtitleUri != null) {
                val textFormat: Format = Format.createTextSampleFormat(
                    null,
                    MimeTypes.APPLICATION_SUBRIP, Format.NO_VALUE,
                    "fa"
                )
                subtitleSource = SingleSampleMediaSource.Factory(dataSourceFactory).createMediaSource(
                    subtitleUri!!,
                    textFormat,
                    -9223372036854775807L
                )
                mediaSource = MergingMediaSource(mediaSource, subtitleSource)
            }
            player.prepare(mediaSource, false, false)
            player.setPlayWhenReady(true)
        }
    }

    /**
     * Changes the same parameters as setAudioTrack but keeps the current source, so the change
     * takes effect without a re-prepare.
     */
    private fun setVoiceTrack(voice: String) {
        val paramBuilder = trackSelector.buildUponParameters()
        paramBuilder.clearSelectionOverrides()
        paramBuilder.setPreferredAudioLanguage(voice)
        this.trackSelector.setParameters(paramBuilder)
        player.setPlayWhenReady(true)
    }

    private fun setupListeners() {
        imgViewBack.setOnClickListener(this)
        linearLayout.setOnClickListener(this)
        settingImageView.setOnClickListener(this)
        imageViewSeries.setOnClickListener(this)
        playerView.setOnClickListener(this)
    }

    /**
     * The argument is a bitrate cap, not a path. Tracks above it are excluded, and the highest
     * supported one that remains is forced.
     */
    private fun setQualityTrack(m3u8: Int) {
        val paramBuilder = trackSelector.buildUponParameters()
        paramBuilder.setMaxVideoBitrate(m3u8)
        paramBuilder.setForceHighestSupportedBitrate(true)
        val params = paramBuilder.build()
        trackSelector.setParameters(params)
        player.setPlayWhenReady(true)

    }

    /**
     * Shows the SINGLE_MOVIE title when present. It then releases any existing player and builds a
     * new one, so the player built in onStart is replaced. The trailer URL is played as a
     * progressive stream, using a data source factory that reports transfers to its own bandwidth
     * meter.
     */
    private fun playUrl(url: String) {

        if (Hawk.get<Any>("SINGLE_MOVIE") != null) {
            val movieDetailResponse = Hawk.get<MovieDetailResponse>("SINGLE_MOVIE")
            textViewTitles.setText(movieDetailResponse.titleFa)
        }

        if (::player.isInitialized) player.release()
        initializePlayer()
        val bandwidthMeter = DefaultBandwidthMeter()
        val videoTrackSelectionFactory = AdaptiveTrackSelection.Factory()
        playerView.setPlayer(player)
        playerView.requestFocus()
        val extractorsFactory = DefaultExtractorsFactory()
        val dataSourceFactory =
            DefaultDataSourceFactory(
                this, Util.getUserAgent(
                    this, "Exo2"
                ), bandwidthMeter
            )

        val videoSource: MediaSource =
            ProgressiveMediaSource.Factory(dataSourceFactory, extractorsFactory)
                .createMediaSource(Uri.parse("" + url))

        player.prepare(videoSource, false, false)
        player.setPlayWhenReady(true)
    }

    /**
     * The player view is registered as well, but its id has no branch, so clicks on it do nothing
     * here.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.img_view_back -> finish()
            R.id.lyt_control -> playerView.hideController()
            R.id.series_setting -> openSeriesDialog()
            R.id.img_setting -> openSettingsDialog()
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // super.onBackPressed already finishes the activity. releasePlayer then stops the watch
        // reports right away instead of waiting for onDestroy.
        releasePlayer()
        finish()
    }

    /**
     * Shows the loading indicator while buffering and hides it when ready. The idle and ended
     * states leave the indicator as it is.
     */
    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        when (playbackState) {
            Player.STATE_BUFFERING -> {
                avi.setVisibility(View.VISIBLE)
            }
            Player.STATE_READY -> {
                avi.setVisibility(View.GONE)
            }
        }
    }

    override fun onPlayerError(error: ExoPlaybackException) {
        super.onPlayerError(error)
        Timber.d("onPlayerError: ${error.message}")
    }

    override fun onResume() {
        super.onResume()
        // Reloads only in non-trailer mode and only after a pause or stop has saved a non-zero
        // position. Then prepareWithSubtitleStyle seeks to that saved position.
        if (playerDuration != 0 && ::addWatchResponse.isInitialized) {
            CoroutineScope(Dispatchers.Main).launch {
                delay(1000)
                loadStoredMedia()
            }
        }

    }

    /**
     * Called when a settings dialog closes; the stored choices are applied to the running player.
     */
    override fun onDismiss() {
        super.onDismiss()
        restoreLastPlaybackState()
    }

    override fun onMovieReady() {
        super.onMovieReady()
        // PLAYED_MOVIE_ID must be stored, since it is read as a non-null Int. Passing 0 means
        // getAddWatch stores SECOND_INTERVAL as 0, so the new title starts from the beginning.
        val movieId: Int = Hawk.get<Int>("PLAYED_MOVIE_ID")

        getAddWatch(movieId, 0)
    }

    override fun onPause() {
        super.onPause()
        // Both onPause and onStop pause playback, but only one saves playerDuration: onPause on
        // API levels above 23, onStop on 23 and below.
        if (Util.SDK_INT <= 23) {
            pausePlayer()
        } else {
            playerDuration = getCurrentPositionSeconds()
            player.setPlayWhenReady(false)
        }

    }

    /**
     * Converts the player position from milliseconds to whole seconds, dropping the remainder:
     * 125999 ms becomes 125.
     */
    fun getCurrentPositionSeconds(): Int {
        var currentPosition = player.currentPosition.toInt()

        currentPosition = player.currentPosition.toInt()
        return currentPosition / 1000
    }

    override fun onStart() {
        super.onStart()
        // Creates the player only once. Trailer mode later replaces it in playUrl.
        if (!::player.isInitialized) initializePlayer()
    }


    override fun onStop() {
        super.onStop()
        if (Util.SDK_INT > 23) {
            pausePlayer()
        } else {
            playerDuration = getCurrentPositionSeconds()
            player.setPlayWhenReady(false)
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        releasePlayer()
    }

    /**
     * Returns false, so the player view still receives every touch for its own controller
     * handling. ACTION_DOWN records the start point and clears the modes. The first move past
     * THRESHOLD pixels on either axis locks a mode from the start X: left half for brightness,
     * right half for volume. That mode holds until the next ACTION_DOWN.
     */
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {

        val x = event!!.getX()
        val y = event!!.getY()

        if (v!!.id == R.id.video_view_player) {
            when (event!!.getAction()) {
                MotionEvent.ACTION_DOWN -> {
                    mTouchingProgressBar = true
                    mDownX = x
                    mDownY = y
                    mChangeVolume = false
                    mChangePosition = false
                    mChangeBrightness = false
                }

                MotionEvent.ACTION_MOVE -> {
                    var deltaX = x - mDownX
                    var deltaY = y - mDownY
                    val absDeltaX = abs(deltaX)
                    val absDeltaY = abs(deltaY)

                    if (!mChangePosition && !mChangeVolume && !mChangeBrightness) {
                        if (absDeltaX > THRESHOLD || absDeltaY > THRESHOLD) {
                            if (mDownX < mScreenWidth * 0.5f) {//左侧改变亮度
                                mChangeBrightness = true
                                val window: Window? = getWindowFromContext(this)
                                val lp = window?.attributes!!
                                var localFloat = lp.screenBrightness

                                // A negative window brightness means the window follows the system
                                // setting, so the system value on its 0–255 scale is read instead.
                                // Otherwise the window's 0–1 value is scaled by 255 to the same
                                // range.
                                if (localFloat < 0) {
                                    try {
                                        localFloat = Settings.System.getInt(
                                            contentResolver,
                                            Settings.System.SCREEN_BRIGHTNESS
                                        ).toFloat()
                                        mGestureDownBrightness = localFloat
                                    } catch (e: Settings.SettingNotFoundException) {
                                        e.printStackTrace()
                                    }

                                } else {
                                    mGestureDownBrightness = localFloat * 255
                                }

                            } else {//右侧改变声音
                                mChangeVolume = true
                                mGestureDownVolume = mAudioManager.getStreamVolume(
                                    AudioManager.STREAM_MUSIC
                                )

                            }
                        }
                    }
                    if (mChangeVolume) {
                        // The sign is flipped so an upward drag is positive. With max 15, screen
                        // height 1080 and a 360 px upward drag, deltaVolume is 15*360*3/1080 = 15,
                        // the full range.
                        deltaY = -deltaY


                        val max: Int = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
                        val deltaVolume = (max * deltaY * 3 / mScreenHeight).toInt()
                        mAudioManager.setStreamVolume(
                            AudioManager.STREAM_MUSIC,
                            mGestureDownVolume + deltaVolume, 0
                        )
                        // The percent shown is the start volume's percent plus the drag's percent,
                        // clamped to 0–100. Starting at 5 of 15 with that drag gives 33 + 100,
                        // which is clamped to 100.
                        var volumePercent = (mGestureDownVolume * 100 / max + deltaY * 3 * 100 / mScreenHeight).toInt()
                        if (volumePercent > 100) {
                            volumePercent = 100
                        } else if (volumePercent < 0) {
                            volumePercent = 0
                        }

                        showVolumeDialog(-deltaY, volumePercent)
                    }
                    if (mChangeBrightness) {
                        deltaY = -deltaY
                        // A third of the screen height equals 255 brightness units. From 128, a
                        // 180 px upward drag on a 1080 px screen adds 127, giving (128+127)/255 =
                        // 1.0, so the brightness is set to 1.
                        var i = (255f * deltaY * 3 / mScreenHeight).toInt()
                        val window: Window? = getWindowFromContext(this)
                        val lp = window?.attributes!!
                        if ((mGestureDownBrightness + i) / 255 >= 1) {//这和声音有区别，必须自己过滤一下负值
                            lp.screenBrightness = 1f
                        } else if ((mGestureDownBrightness + i) / 255 <= 0) {
                            // The lower bound is 0.01 instead of 0, so dragging down never sets
                            // the window brightness to zero.
                            lp.screenBrightness = 0.01f
                        } else {
                            lp.screenBrightness = (mGestureDownBrightness + i) / 255
                        }
                        val window1: Window? = getWindowFromContext(this)
                        window1?.attributes = lp

                        var brightnessPercent = (mGestureDownBrightness * 100 / 255 + deltaY * 3 * 100 / mScreenHeight).toInt()
                        if (brightnessPercent > 100) {
                            brightnessPercent = 100
                        } else if (brightnessPercent < 0) {
                            brightnessPercent = 0
                        }

                        showBrightnessDialog(brightnessPercent)
                    }
                }

                // Lifting the finger closes whichever dialog was open and clears the touching
                // flag. Dialogs shown through ACTION_CANCEL are not closed here.
                MotionEvent.ACTION_UP -> {
                    mTouchingProgressBar = false

                    dismissVolumeDialog()

                    dismissBrightnessDialog()

                }
            }
        }
        return false
    }


    /**
     * Set in onCreate, so a volume drag works even before the media is loaded.
     */
    private lateinit var mAudioManager: AudioManager

    private var mScreenWidth: Int = 0
    private var mScreenHeight: Int = 0
    //是否改变声音大小
    private var mChangeVolume = false
    //是否改变播放进度
    private var mChangePosition = false
    //是否改变亮度
    private var mChangeBrightness = false


    private var mDownX: Float = 0.toFloat()
    private var mDownY: Float = 0.toFloat()
    private var mGestureDownVolume: Int = 0
    private var mGestureDownBrightness: Float = 0.toFloat()

    /**
     * Minimum drag distance in pixels, on either axis, before a gesture mode is chosen.
     */
    private val THRESHOLD = 80

    private var mDialogVolumeImageView: ImageView? = null
    private var mDialogVolumeTextView: TextView? = null
    private var mDialogVolumeProgressBar: ProgressBar? = null
    private var mDialogBrightnessTextView: TextView? = null
    private var mDialogBrightnessProgressBar: ProgressBar? = null
    private var mVolumeDialog: Dialog? = null

    /** Brightness dialog  */
    private var mBrightnessDialog: Dialog? = null
    private var mTouchingProgressBar: Boolean = false
    /**
     * The dialog is inflated once and reused for every later move event, so only its icon, text
     * and progress change. A percentage of 0 or less shows the muted icon.
     */
    fun showVolumeDialog(deltaY: Float, volumePercent: Int) {
        if (mVolumeDialog == null) {
            val localView = LayoutInflater.from(this)
                .inflate(R.layout.player_dialog_volume, null)
            mDialogVolumeImageView = localView.findViewById(
                R.id.volume_image_tip
            ) as ImageView
            mDialogVolumeTextView = localView.findViewById(R.id.tv_volume) as TextView
            mDialogVolumeProgressBar = localView.findViewById(
                R.id.volume_progressbar
            ) as ProgressBar
            mVolumeDialog = createGestureDialog(localView)

        }

        if (mVolumeDialog?.isShowing == false) {
            mVolumeDialog?.show()
        }

        if (volumePercent <= 0) {
            mDialogVolumeImageView!!.setBackgroundResource(R.drawable.jz_close_volume)
        } else {
            mDialogVolumeImageView!!.setBackgroundResource(R.drawable.jz_add_volume)
        }
        mDialogVolumeTextView!!.text = "$volumePercent%"
        mDialogVolumeProgressBar!!.progress = volumePercent

    }

    /**
     * Lazily builds the brightness dialog once, like the volume dialog, then updates its text and
     * progress bar to the clamped percentage.
     */
    fun showBrightnessDialog(brightnessPercent: Int) {
        if (mBrightnessDialog == null) {
            val localView = LayoutInflater.from(
                this
            ).inflate(R.layout.player_dialog_brightness, null)
            mDialogBrightnessTextView = localView
                .findViewById(R.id.tv_brightness) as TextView
            mDialogBrightnessProgressBar = localView
                .findViewById(R.id.brightness_progressbar) as ProgressBar
            mBrightnessDialog = createGestureDialog(localView)

        }
        if (mBrightnessDialog?.isShowing == false) {
            mBrightnessDialog?.show()
        }
        mDialogBrightnessTextView!!.text = "$brightnessPercent%"
        mDialogBrightnessProgressBar!!.progress = brightnessPercent

    }

    /**
     * Follows baseContext through nested ContextThemeWrapper instances until it reaches an
     * AppCompatActivity. It returns null for a null context or when the chain ends without one.
     */
    fun getAppCompatActivity(context: Context?): AppCompatActivity? {
        if (null == context) return null
        if (context is AppCompatActivity) {
            return context
        }
        return if (context is ContextThemeWrapper) {
            getAppCompatActivity(context.baseContext)
        } else null
    }

    /**
     * Same walk over the broader ContextWrapper chain, stopping at any Activity.
     */
    fun getActivityFromContext(context: Context?): Activity? {
        if (null == context) return null
        if (context is Activity) {
            return context
        }
        return if (context is ContextWrapper) {
            getActivityFromContext(context.baseContext)
        } else null
    }

    /**
     * Tries the AppCompatActivity lookup first and falls back to any Activity. onTouch passes this
     * activity, so the result is its own window.
     */
    fun getWindowFromContext(context: Context?): Window? {
        val activity: Window?
        activity = if (null != this.getAppCompatActivity(context)) {
            val activity = this.getAppCompatActivity(context)
            activity?.window
        } else {
            val activity = this.getActivityFromContext(context)
            activity?.window
        }
        return activity
    }

    /**
     * Creates the floating dialog used for the volume and brightness gestures.
     */
    fun createGestureDialog(localView: View?): Dialog {
        // The window is made not focusable, not touchable and not touch-modal, so touches go to
        // the player view beneath and the drag continues while the dialog shows. The layout keeps
        // the dialog window's own width and height, centered on screen.
        val dialog = Dialog(this, R.style.jz_style_dialog_progress)
        val window = dialog.getWindow()
        val point = Point()

        dialog.getWindow()?.setBackgroundDrawableResource(android.R.color.transparent)
        window?.windowManager?.defaultDisplay?.getSize(point)
        dialog.setContentView(localView!!)
        window!!.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
        window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)
        window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        window.setLayout(dialog.getWindow()?.attributes?.width!!, dialog.getWindow()?.attributes?.height!!)
        window.setGravity(Gravity.CENTER)
        return dialog
    }

    /**
     * Dismisses only the dialog; it stays cached, so the next gesture shows it again without
     * reinflating it.
     */
    fun dismissBrightnessDialog() {
        if (mBrightnessDialog != null) {
            mBrightnessDialog!!.dismiss()
        }
    }

    fun dismissVolumeDialog() {
        if (mVolumeDialog != null) {
            mVolumeDialog!!.dismiss()
        }

    }

}
