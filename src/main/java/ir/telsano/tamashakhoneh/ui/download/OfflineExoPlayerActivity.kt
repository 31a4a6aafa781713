/*
 * Plays a downloaded HLS video through ExoPlayer, optionally with an SRT subtitle track. onCreate
 * reads the video URL, subtitle URL and voice flag from the intent extras and stores the App's
 * data source factory. Later lifecycle callbacks then build a new player with initPlayer and free
 * it with releasePlayer. On API 24 and above that pair runs in onStart/onStop, and on API 23 and
 * below in onResume/onPause. Because onCreate always runs before either pair, dataSourceFactory
 * and the extras are ready whenever initPlayer runs.
 */
package ir.telsano.tamashakhoneh.ui.download

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity

import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.offline.DownloadHelper
import com.google.android.exoplayer2.offline.DownloadRequest
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.MergingMediaSource
import com.google.android.exoplayer2.source.SingleSampleMediaSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultAllocator
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.util.MimeTypes
import com.google.android.exoplayer2.util.Util

import io.github.inflationx.viewpump.ViewPumpContextWrapper

import ir.telsano.tamashakhoneh.App
import ir.telsano.tamashakhoneh.binding.ActivityOfflineExoPlayerBinding
import ir.telsano.tamashakhoneh.ui.exoplayer.CallBackSetting

import java.net.CookieHandler
import java.net.CookieManager

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class OfflineExoPlayerActivity : AppCompatActivity(), Player.EventListener, View.OnClickListener,
    CallBackSetting {

    private var DEFAULT_COOKIE_MANAGER: CookieManager? = null

    private lateinit var dataSourceFactory: DataSource.Factory

    private var defaultBandwidthMeter: DefaultBandwidthMeter? = null

    private var subtitleSource: SingleSampleMediaSource? = null

    private var hlsMediaSource: MediaSource? = null

    private lateinit var player: SimpleExoPlayer

    private lateinit var trackSelector: DefaultTrackSelector

    private var offlineVideoLink = ""

    private lateinit var binding: ActivityOfflineExoPlayerBinding

    private var subtitle = ""

    private var defaultVoice: Int = -1
    /**
     * Stores the factory in the field as well as returning it, so the field and the caller's value
     * refer to the same instance.
     */
    private fun obtainDataSourceFactory(): DataSource.Factory? {

        dataSourceFactory = (application as App).buildDataSourceFactory()
        return dataSourceFactory
    }

    /**
     * Creates a new player on every call, so each call must be matched by releasePlayer before the
     * next one. Otherwise the earlier player is left unreleased.
     */
    private fun initPlayer() {

        val videoTrackSelectionFactory = DefaultBandwidthMeter()
        val trackSelectionFactory = AdaptiveTrackSelection.Factory()
        trackSelector = DefaultTrackSelector(trackSelectionFactory)

        // The allocator hands out 64 KiB segments. The player keeps 15000 to 50000 ms of media
        // buffered, and needs 2500 ms before first playback or 5000 ms after a rebuffer. A target
        // of -1 bytes makes the builder derive the byte limit, and time thresholds take priority
        // over that size.
        val allocator = DefaultAllocator(true, 65536)
        val loadControl: DefaultLoadControl = DefaultLoadControl.Builder()
            .setAllocator(allocator)
            .setBufferDurationsMs(15000, 50000, 2500, 5000)
            .setTargetBufferBytes(-1)
            .setPrioritizeTimeOverSizeThresholds(true)
            .build()
        val renderersFactory: DefaultRenderersFactory =
            DefaultRenderersFactory(this).setExtensionRendererMode(2)

        // The request is nullable, and the !! below throws if it is null. Playback therefore only
        // starts for a URI the download tracker holds a request for.
        val downloadRequest: DownloadRequest? =
            (application as App).downloadTracker!!.getDownloadRequest(Uri.parse(offlineVideoLink))

        hlsMediaSource = HlsMediaSource.Factory(dataSourceFactory)
            .createMediaSource(Uri.parse(offlineVideoLink))
        // The source that is actually played reads the downloaded copy
        hlsMediaSource = DownloadHelper.createMediaSource(downloadRequest!!, dataSourceFactory)


        player = SimpleExoPlayer.Builder(this, renderersFactory)
            .setTrackSelector(trackSelector).setLoadControl(loadControl)
            .setBandwidthMeter(videoTrackSelectionFactory).build()


        // A value of 1 plays the video without subtitles even when a subtitle URL was passed. Any
        // other value, including the -1 kept when there are no extras, goes on to the subtitle
        // check.
        if (defaultVoice == 1) {
            binding.videoViewPlayer.setUseController(true)
            binding.videoViewPlayer.requestFocus()
            binding.videoViewPlayer.setPlayer(player)

            // Prepare the player with the source.

            player.setVideoScalingMode(C.VIDEO_SCALING_MODE_SCALE_TO_FIT)

            playMediaSource(hlsMediaSource)

        } else {
            // A subtitle track is added only when a non-empty subtitle URL was passed.
            if (subtitle != "") {

                val subtitleSublist = Uri.parse(subtitle)
                // Declares the side-loaded file as SubRip text in language fa. C.TIME_UNSET below
                // leaves its duration unknown to the source.
                val quineSab = Format.createTextSampleFormat(
                    null,
                    MimeTypes.APPLICATION_SUBRIP, -1,
                    "fa"
                )
                subtitleSource = SingleSampleMediaSource.Factory(dataSourceFactory).createMediaSource(
                    subtitleSublist,
                    quineSab, C.TIME_UNSET
                )

                // Merging presents the downloaded video and the subtitle file as one source, so
                // the subtitle appears as an extra text track next to the video's own tracks.
                val mediaSourceWithSubtitle: MergingMediaSource = MergingMediaSource(
                    hlsMediaSource!!, subtitleSource!!
                )

                binding.videoViewPlayer.setUseController(true)
                binding.videoViewPlayer.requestFocus()
                binding.videoViewPlayer.setPlayer(player)

                // Prepare the player with the source.

                player.setVideoScalingMode(C.VIDEO_SCALING_MODE_SCALE_TO_FIT)

                playMediaSource(mediaSourceWithSubtitle)


            } else {

                binding.videoViewPlayer.setUseController(true)
                binding.videoViewPlayer.requestFocus()
                binding.videoViewPlayer.setPlayer(player)

                // Prepare the player with the source.

                player.setVideoScalingMode(C.VIDEO_SCALING_MODE_SCALE_TO_FIT)

                playMediaSource(hlsMediaSource)
            }

        }


    }


    /**
     * Frees the player's decoders and buffers. The player cannot be used again, so a new one has
     * to come from initPlayer.
     */
    private fun releasePlayer() {
        player.release()
    }


    /**
     * Passing false for both resetPosition and resetState keeps any existing position and state.
     * Playback starts as soon as enough is buffered, and a null source throws here.
     */
    private fun playMediaSource(mediaSource: MediaSource?) {
        player.prepare(mediaSource!!, false, false)
        player.setPlayWhenReady(true)
    }

    override fun onPlaybackEnded() {
        super.onPlaybackEnded()
    }

    override fun attachBaseContext(newBase: Context?) {
        // Wraps the base context so ViewPump can intercept view inflation for this activity. The
        // !! assumes the system always passes a context.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase!!));
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        binding = ActivityOfflineExoPlayerBinding.inflate(layoutInflater)
        setContentView(binding.root)


        val extras = intent.extras

        if (extras != null) {

            // When extras exist, both strings are forced non-null, so an intent missing video_url
            // or video_subtitles throws here. getInt returns 0 for a missing video_default_voice,
            // which sends playback to the subtitle branch.
            offlineVideoLink = extras.getString("video_url")!!
            subtitle = extras.getString("video_subtitles")!!
            defaultVoice = extras.getInt("video_default_voice")


        }


        setupViews()


        // Must be set before initPlayer runs, because the HLS source and the subtitle source both
        // read from this factory.
        dataSourceFactory = obtainDataSourceFactory()!!
        if (CookieHandler.getDefault() != DEFAULT_COOKIE_MANAGER) {
            CookieHandler.setDefault(DEFAULT_COOKIE_MANAGER)
        }


        CoroutineScope(Dispatchers.IO).launch {
            delay(2000)


        }
    }

    override fun onDismiss() {
        super.onDismiss()
    }

    private fun setupViews() {

    }

    override fun onPause() {
        super.onPause()


        // On API 23 and below the player is released when the activity pauses, matching its
        // creation in onResume.
        if (Util.SDK_INT <= 23) {
            releasePlayer()
        }


    }

    override fun onResume() {
        super.onResume()


        if (Util.SDK_INT <= 23) {
            initPlayer()
        }


    }

    override fun onStart() {
        super.onStart()
        // On API 24 and above an activity can stay visible while paused in multi-window mode, so
        // here the player lives from onStart to onStop.
        if (Util.SDK_INT > 23) {
            initPlayer()
        }
    }

    override fun onStop() {
        super.onStop()
        if (Util.SDK_INT > 23) {
            releasePlayer()
        }
    }

    override fun onClick(v: View?) {

    }


}
