/*
 * Shows one series' details (cover, title, year, country, like state, cast, seasons and a
 * two-column episode grid) and routes each episode tap to playback, login, a package screen or a
 * purchase dialog. A series is loaded by id through a view-model LiveData, and bindSeriesDetails
 * then fills every list. Most click handlers index into seriesDetailResponse, so it must be set
 * first. Playback sends an add-watch request, parses the returned master playlist on an IO
 * coroutine, and stores the audio languages and bandwidths in Hawk before PlayerActivity opens.
 * Downloads send the same request but fill the base class's video fields instead, and Hawk also
 * carries a login marker and the cached series.
 */
package ir.telsano.tamashakhoneh.ui.seriesDetails

import android.app.AlertDialog
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.exoplayer2.source.hls.playlist.HlsPlaylistParser
import com.google.android.material.snackbar.Snackbar
import com.orhanobut.hawk.Hawk

import ir.telsano.tamashakhoneh.R
import ir.telsano.tamashakhoneh.base.BaseDownloadFragment
import ir.telsano.tamashakhoneh.binding.EpisodesListItemBinding
import ir.telsano.tamashakhoneh.binding.FragmentSeriesDetailBinding
import ir.telsano.tamashakhoneh.data.request.AddWatchBody
import ir.telsano.tamashakhoneh.model2.Cast
import ir.telsano.tamashakhoneh.model2.AddWatchResponse
import ir.telsano.tamashakhoneh.model2.MovieDetailResponse
import ir.telsano.tamashakhoneh.model2.SeriesDetailResponse
import ir.telsano.tamashakhoneh.ui.auth.LoginActivity
import ir.telsano.tamashakhoneh.ui.buyPackage.BuyPackageActivity
import ir.telsano.tamashakhoneh.ui.cast.CastActivity
import ir.telsano.tamashakhoneh.ui.comment.CommentActivity
import ir.telsano.tamashakhoneh.ui.exoplayer.PlayerActivity
import ir.telsano.tamashakhoneh.ui.exoplayer.download.ExoDownloadState
import ir.telsano.tamashakhoneh.ui.movieDetails.CastAdapter
import ir.telsano.tamashakhoneh.ui.seriesDetails.adapters.EpisodesAdapter
import ir.telsano.tamashakhoneh.ui.seriesDetails.adapters.SeasonsAdapter
import ir.telsano.tamashakhoneh.utils.AppUtils
import ir.telsano.tamashakhoneh.utils.SpaceItemDecoration
import ir.telsano.tamashakhoneh.utils.network.DefaultResult
import ir.telsano.tamashakhoneh.utils.network.GsonUtils

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import timber.log.Timber

import java.net.URL
import java.util.regex.Matcher
import java.util.regex.Pattern

/**
 * The fragment serves as the listener for cast items, its own views, episode rows and season
 * chips, so every adapter callback lands in one of the override methods below.
 */
class SeriesDetailFragment :
    BaseDownloadFragment<SeriesDetailViewModel>(SeriesDetailViewModel::class.java, true),
    CastAdapter.OnCastClickListener, View.OnClickListener, EpisodesAdapter.EpisodeListener,
    SeasonsAdapter.SeasonListener {

    /**
     * Recreated on every showEpisodes call, so it always refers to the adapter of the season
     * currently shown.
     */
    private lateinit var episodesAdapter: EpisodesAdapter
    /**
     * Recreated by setupSeasons; onSeasonClick refreshes the seasons list through the
     * RecyclerView's adapter rather than through this field.
     */
    private lateinit var seasonAdapter: SeasonsAdapter
    /**
     * Filled by setCastList and submitted by setupCastList, so the two must run in that order.
     */
    private var mCastList: MutableList<Cast> = ArrayList()

    /**
     * Index of the season whose episodes are on screen, written by showEpisodes; onEpisodeClick
     * clears and sets the selected flag in this season.
     */
    private var selectedSeasons = 0
    private val castAdapter = CastAdapter()
    /**
     * Index of the last tapped season, written only by onSeasonClick; the episode lookups in the
     * click handlers and dialogs read from this season.
     */
    internal var seasonIndex = 0
    /**
     * Must be assigned before parseOfflineStreams runs, because the playlist parser receives it as
     * the base URI.
     */
    internal lateinit var videoUri: Uri
    internal lateinit var addWatchResponse: AddWatchResponse
    /**
     * Set either by a successful requestSeriesDetails or from the SINGLE_SERIES cache; reading it
     * before either happens throws UninitializedPropertyAccessException.
     */
    internal lateinit var seriesDetailResponse: SeriesDetailResponse
    /**
     * Guards the episode grid decoration, which would otherwise stack one more spacing on every
     * season switch, since showEpisodes runs each time.
     */
    private var firstTime = true
    /**
     * Id of this screen's series. The retry snackbar and the post-login reload both use it, and
     * onSaveInstanceState keeps it across recreation.
     */
    private var defaultSeriesId = 0

    /**
     * Playback start position passed to the add-watch request and stored as SECOND_INTERVAL;
     * nothing in this class changes it from 0.
     */
    internal var lastSecond = 0
    /**
     * Holds the most recently created purchase dialog, and the dialog buttons cancel whatever this
     * field refers to when they are clicked.
     */
    private lateinit var alert: AlertDialog
    private var _binding: FragmentSeriesDetailBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; the getter throws once _binding has been
     * cleared.
     */
    private val binding get() = _binding!!

    private fun navigateToLogin() {
        // Leaves a marker that onResume consumes to reload the details after the user comes back
        // logged in.
        Hawk.put("GOTO_LOGIN", "GOTO_LOGIN")
        Intent(requireActivity(), LoginActivity::class.java).also { startActivity(it) }
    }

    private fun openPlayer() {
        val playerIntent = Intent(requireActivity(), PlayerActivity::class.java)
        // The loading dialog shown before the add-watch request is closed here, just before the
        // player starts.
        AppUtils.dismissLoadingDialog(requireActivity())
        startActivity(playerIntent)
    }

    /**
     * Both branches store the parsed id in defaultSeriesId before loading, so a retry or a
     * post-login reload asks for the same series.
     */
    private fun handleDeepLink(uri: String) {
        if (uri.contains("series")) {
            // A URI containing "series" is split on "series/", and any other URI must carry
            // "serie/". The id is the integer after the marker: ".../series/42" gives 42, and a
            // trailing path or query is dropped. A missing marker makes index [1] throw.
            defaultSeriesId = uri.split("series/")[1].substringBefore('/').substringBefore('?').toInt()
            requestSeriesDetails(defaultSeriesId)
        } else {
            defaultSeriesId = uri.split("serie/")[1].substringBefore('/').substringBefore('?').toInt()
            requestSeriesDetails(defaultSeriesId)
        }
    }

    private fun setupCastList() {
        val layoutManager = LinearLayoutManager(requireActivity())
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        binding.run {
            recyclerViewCast.layoutManager = layoutManager
            // setupCastList runs on every bind, including reloads, so the count check keeps the
            // spacing decoration from being added twice.
            if (recyclerViewCast.itemDecorationCount == 0) {
                recyclerViewCast.addItemDecoration(SpaceItemDecoration(1, 0))
            }
            castAdapter.setCastListener(this@SeriesDetailFragment)
            recyclerViewCast.itemAnimator = DefaultItemAnimator()
            recyclerViewCast.adapter = castAdapter
            castAdapter.submitList(mCastList)
        }
    }

    private fun showEpisodes(position: Int) {
        selectedSeasons = position
        binding.run {
            // A fresh two-column grid and adapter are installed on each call, so no state carries
            // over from the season shown before.
            recyclerViewSeriesEpisodes.layoutManager = GridLayoutManager(requireActivity(), 2)
            episodesAdapter = EpisodesAdapter()
            episodesAdapter.setListener(this@SeriesDetailFragment)
            recyclerViewSeriesEpisodes.itemAnimator = DefaultItemAnimator()
            if (firstTime) {
                recyclerViewSeriesEpisodes.addItemDecoration(SpaceItemDecoration(100, 20))
                firstTime = false
            }
            recyclerViewSeriesEpisodes.adapter = episodesAdapter
            // A null seasons list submits null and leaves the grid empty; a position past the end
            // of a non-null list throws.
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
            if (recyclerViewSeasons.itemDecorationCount == 0) {
                recyclerViewSeasons.addItemDecoration(SpaceItemDecoration(10, 1))
            }
            recyclerViewSeasons.adapter = seasonAdapter
            val seasons = series.seasons
            // Marks the first season selected so it starts highlighted, which matches the
            // showEpisodes(0) call in bindSeriesDetails; a non-null list must hold at least one
            // season.
            seasons?.get(0)?.run { selected = true }
            seasonAdapter.submitList(seasons)
        }
    }

    /**
     * The red like icon is shown together with the selected dislike drawable; showDislikedState
     * uses the mirror pair.
     */
    private fun showLikedState() {
        binding.run {
            imgLike.setImageResource(R.drawable.ic_like_red)
            imgDislike.setImageResource(R.drawable.ic_dislike_selected)
        }
    }

    // Reads audio languages and video bandwidths from the master playlist before opening the player.
    private fun parseOfflineStreams(addWatchDownloadResponse: AddWatchResponse) {
        // The scope is not tied to the fragment, so the block can finish after the view is gone;
        // the handler logs any failure (network, parse, number format) and closes the loading
        // dialog on the main thread instead of crashing.
        CoroutineScope(Dispatchers.IO).launch(CoroutineExceptionHandler { _, e ->
            Timber.e(e)
            CoroutineScope(Dispatchers.Main).launch { context?.let { AppUtils.dismissLoadingDialog(it) } }
        }) {
            val inputStream = URL(addWatchDownloadResponse.m3u8Path).openStream()
            // The parsed playlist's tags list holds the raw tag lines, which are then split by
            // prefix into audio entries and everything else.
            val out = inputStream.let { HlsPlaylistParser().parse(videoUri, it) }
            val clientManifest = ArrayList<String>()
            val audios = ArrayList<String>()
            val videoStreamList = ArrayList<String>()
            for (i in 0 until out.tags.size) {
                val line = out.tags[i]
                clientManifest.add(i, line)
                // Only lines starting with TYPE=AUDIO count as audio. Every other tag, stream or
                // not, goes to videoStreamList and is filtered by the stream pattern below.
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
                        // Languages keep playlist order and stay duplicated if two audio entries
                        // share a language.
                        firstLanguage.add(listIndex, it)
                        listIndex++
                    }
                }
            }
            for (i in 0 until firstLanguage.size)
                // Strips quotes from each captured language, turning the captured "fa with its
                // leading quote into fa.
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
                // Both matchers run the same pattern on the same line, so a line adds to both
                // arrays or to neither.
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
            // Sorting ascending and then reversing leaves the bandwidths highest first, e.g.
            // [800000, 2500000, 1200000] becomes [2500000, 1200000, 800000]. An empty or single
            // list passes through unchanged.
            if (intArray.size > 1) {
                intArray.sortWith(compareBy { it })
            }
            intArray.reverse()
            Timber.d("firstLanguage: $videoStreamList")
            Timber.d("firstLanguage: $intArray")
            // Both lists are stored in Hawk before the player opens, and an empty list is stored
            // when no line matched.
            Hawk.put("LANGUAGES_SOUND", firstLanguage)
            Hawk.put("BANDWIDTH", intArray)
            // isAdded skips starting the player when the fragment has left its activity while the
            // playlist was loading.
            withContext(Dispatchers.Main) { if (isAdded) openPlayer() }
        }
    }

    /**
     * Every view here is routed to onClick, which switches on the view id.
     */
    private fun setClickListeners() {
        binding.imgLike.setOnClickListener(this)
        binding.imgDislike.setOnClickListener(this)
        binding.txtViewComment.setOnClickListener(this)
        binding.txtViewShare.setOnClickListener(this)
        binding.imgViewBackMovies.setOnClickListener(this)
    }

    private fun showSnackbar(message: String, view: View) {
        val snackbar =
            Snackbar.make(view, "", Snackbar.LENGTH_LONG)
        val snackView = layoutInflater.inflate(R.layout.content_snackbar, null)
        val snackbarLayout = snackbar.view as Snackbar.SnackbarLayout
        val txtMessage = snackView.findViewById<AppCompatTextView>(R.id.txt_message)
        txtMessage.text = message
        snackbarLayout.setPadding(0, 0, 0, 0)
        // Zero padding and insertion at index 0 let the custom view fill the snackbar ahead of its
        // default text view.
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
            // The retry reloads defaultSeriesId rather than any id captured earlier, so it follows
            // the current series.
            requestSeriesDetails(defaultSeriesId)
        }
        snackbar.show()
    }

    /**
     * Used for episodes whose packageType is 4; confirming asks for a cinema URL for the episode
     * id, and a null id does nothing.
     */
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
            // The listener reads the alert field at click time; the field is assigned a few lines
            // below, before show(), so it refers to this dialog.
            alert.cancel()
            val currentEpisodeItemId =
                seriesDetailResponse.seasons!![seasonIndex].episodes!![position].id
            currentEpisodeItemId?.let {
                requestPackageCinemaUrlEpisode(it)
            }
        }
        btnNegative.setOnClickListener {
            alert.cancel()
        }
        alert = builder.create()
        alert.show()

        // The dialog is sized to 85% of the visible width and 60% of the height, e.g. a 1080×2000
        // frame gives 918×1200. setLayout runs after show() so it overrides the window's default
        // size.
        val displayRectangle = Rect()
        val window = requireActivity().window
        window.decorView.getWindowVisibleDisplayFrame(displayRectangle)
        alert.window!!.setLayout(
            (displayRectangle.width() * 0.85f).toInt(),
            (displayRectangle.height() * 0.6f).toInt()
        )
    }

    /**
     * Used for packageType 3; it shows the same texts as the rent dialog, but confirming asks for
     * a purchase link and needs a non-null episode id.
     */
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

    /**
     * Used for packageType 0 or 2; it shows a one-line price message, and confirming asks for the
     * purchase link of that episode.
     */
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
     * The like icons are already switched in onClick before this request is sent. The Ok branch
     * shows the server message only when status is false, and the Error branch calls handleError
     * only if the server sent a message.
     */
    private fun changeLike(seriesId: Int, like: Int) {
        CoroutineScope(coroutineContext).launch {
            // The rank sent is 10 for a like and 1 for a dislike, matching updateLikeState, which
            // treats 1 as disliked.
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

    private fun updateLikeState(userRank: Int) {
        binding.run {
            // Any rank other than 1, including 10, shows the liked state; a null rank never
            // reaches here, so the icons stay at their layout defaults.
            if (userRank == 1) {
                showDislikedState()
            } else {
                showLikedState()
            }
        }
    }

    private fun setCastList(casts: List<Cast>) {
        for (i in casts.indices) {
            // Each cast's roleName is filled from its role through AppUtils; role must be non-null
            // or the loop throws.
            casts[i].roleName = AppUtils.getCastRole(casts[i].role!!)
        }
        // The cast reinterprets the list without copying it, so mCastList and the response share
        // the same Cast objects.
        mCastList = casts as MutableList<Cast>
    }

    private fun showDislikedState() {
        binding.run {
            imgLike.setImageResource(R.drawable.ic_like_selected)
            imgDislike.setImageResource(R.drawable.ic_dislike_red)
        }
    }

    private fun requestSeriesDetails(seriesID: Int) {
        // The loading dialog is shown only when the fragment still has a context; each result
        // branch closes it.
        context?.let { AppUtils.showLoadingDialog(it) }
        CoroutineScope(coroutineContext).launch {
            viewModel.fetchSeriesEpisodes(seriesID)
                .observe(viewLifecycleOwner, { response ->
                    when (response) {
                        is DefaultResult.Ok -> {
                            CoroutineScope(Dispatchers.Main).launch {
                                context?.let { AppUtils.dismissLoadingDialog(it) }
                                if (response.body.status) {
                                    // Every successful load replaces the field and also refreshes
                                    // the SINGLE_SERIES cache that onViewCreated falls back to
                                    // when no intent exists.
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
                                // This path expects the error body to carry a message and throws
                                // when it does not.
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
            // The cover URL is built from the series id mapped through AppUtils.mapDigits and the
            // type "series".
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
            // setCastList must run before setupCastList, because the second submits the list the
            // first prepares.
            setCastList(series)
            setupCastList()
            setupSeasons(seriesDetailResponse)
            // Shows the first season's episodes, matching the highlight that setupSeasons put on
            // season 0.
            showEpisodes(0)
            AppUtils.dismissLoadingDialog(requireActivity())
        }
    }

    private fun fetchAddWatch(movieId: Int, lastSecond: Int) {
        // fetch add watch.
        CoroutineScope(coroutineContext).launch {
            // The body is a JSON AddWatchBody holding the resume second; a successful reply with
            // access leads to parseOfflineStreams and then the player.
            viewModel.fetchAddWatch(movieId, GsonUtils.toJson(AddWatchBody(lastSecond)))
                .observe(viewLifecycleOwner, { response ->
                    when (response) {
                        is DefaultResult.Ok -> {
                            CoroutineScope(Dispatchers.Main).launch {
                                // Access is read with !!, so a successful reply must carry data;
                                // denied or failed replies only close the loading dialog.
                                if (response.body.status && response.body.data?.hasAccess!!) {
                                    // Removes the last chosen quality, voice and subtitle
                                    // positions before a new play starts.
                                    Hawk.delete("LAST_QUALITY_POSITION")
                                    Hawk.delete("LAST_VOICES_POSITION")

                                    Hawk.delete("LAST_SUBTITLE_POSITION")
                                    addWatchResponse = response.body.data!!
                                    Hawk.put(
                                        "SECOND_INTERVAL",
                                        this@SeriesDetailFragment.lastSecond
                                    )
                                    Hawk.put("HAS_MOVIES", "SERIES")
                                    Hawk.put("ADD_WATCH", addWatchResponse)
                                    Hawk.put("M3U8_PAth", addWatchResponse.m3u8Path)
                                    // Set here because parseOfflineStreams hands videoUri to the
                                    // playlist parser.
                                    videoUri = Uri.parse(addWatchResponse.m3u8Path)
                                    if (!addWatchResponse.subtitles.isNullOrEmpty()) {
                                        // Only the first subtitle's path is kept; with no
                                        // subtitles the SUBTITLE_PATH key is left as it was.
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
     * An internal entry point for updateDownloadState, which is private, so code elsewhere in the
     * module can reach it.
     */
    internal fun callUpdateDownloadState(binding: EpisodesListItemBinding) = updateDownloadState(binding)

    private fun updateDownloadState(binding: EpisodesListItemBinding) {
        // A row with no tag yet is treated as DOWNLOAD_START; the tag is then handed to the base
        // class's handleDownloadState.
        if (binding.downloadImage.tag == null) {
            binding.downloadImage.tag = ExoDownloadState.DOWNLOAD_START
        }
        handleDownloadState(binding.downloadImage.tag as ExoDownloadState)
    }

    /**
     * The cinema-ticket flow; a successful reply opens the returned URL with ACTION_VIEW, leaving
     * it to whichever app handles that URI.
     */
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
                            // A 401 shows a login prompt; other codes go to AppUtils.handleError
                            // with the server message, which toString turns into "null" when
                            // absent.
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

    /**
     * The same flow as requestPackageCinemaUrlEpisode, but the link comes from fetchSeriesLinks;
     * the purchase and single-episode dialogs use it.
     */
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
        // Inflated here and released in onDestroyView, which bounds the lifetime of the binding
        // getter.
        _binding = FragmentSeriesDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onEpisodeClick(note: MovieDetailResponse, position: Int) {
        // Checks run in a fixed order: coming soon shows a snackbar, a missing TOKEN sends the
        // user to login, access starts playback, and otherwise packageType picks the purchase
        // path.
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
                // The selected flag is cleared on every episode of the shown season, then set on
                // the tapped one, so at most one episode is marked.
                for (i in seriesDetailResponse.seasons!![selectedSeasons].episodes?.indices!!) {
                    seriesDetailResponse.seasons!![selectedSeasons].episodes?.get(i)?.selected =
                        false
                }
                // change item state.
                seriesDetailResponse.seasons!![selectedSeasons].episodes?.get(position)?.selected =
                    true
                val episodeId =
                    seriesDetailResponse.seasons!![seasonIndex].episodes?.get(position)?.id!!
                // These Hawk keys are written before the add-watch request, together with
                // HAS_SERIES and SHOW_TRAILER set to false.
                Hawk.put("PLAYED_MOVIE_ID", episodeId)
                Hawk.put("SECOND_INTERVAL", lastSecond)
                Hawk.put("SHOW_TRAILER", "false")
                Hawk.put("HAS_SERIES", "yes")

                AppUtils.showLoadingDialog(requireActivity())
                fetchAddWatch(episodeId, lastSecond)
            } else {
                val packageType =
                    seriesDetailResponse.seasons!![seasonIndex].episodes?.get(position)?.packageType
                // 1 opens the package screen, 0 or 2 the single-episode dialog, 3 the
                // purchase-ticket dialog, and 4 the rent dialog. A null or any other value does
                // nothing.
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

    /**
     * The download counterpart of fetchAddWatch: a successful reply fills the base class's video
     * fields and then passes the row to updateDownloadState instead of opening the player.
     */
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
                                videoName = seriesDetailResponse.seasons!![seasonIndex].episodes!![position].titleFa!!.trim()
                                videoId = seriesDetailResponse.seasons!![seasonIndex].episodes!![position].id!!
                                videoUri = Uri.parse(response.body.data!!.m3u8Path)
                                videoUrl = response.body.data!!.m3u8Path!!

                                // movieLength is in minutes, so a 45-minute episode gives 2700
                                // seconds.
                                videoDurationInSeconds =
                                    seriesDetailResponse.seasons!![seasonIndex].episodes!![position].movieLength!! * 60
                                // The first subtitle's path is used when the list is non-empty and
                                // an empty string otherwise; a null list throws at the !!.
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
            // The episode id is read from selectedSeasons, and the download always starts from
            // second 0. A missing id skips the request but leaves the loading dialog open.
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
        // Each case is matched by view id; ids with no case fall through with no action.
        when (p0!!.id) {
            R.id.txt_view_comment -> {
                val intent = Intent(requireActivity(), CommentActivity::class.java)
                val bundle = Bundle()
                bundle.run {
                    // The extras mark the comment screen as being for a series and pass the
                    // Persian title and the series id.
                    putString("series", "series")
                    putString("title", seriesDetailResponse.titleFa)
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
                    // The liked icons appear before the request answers, and changeLike reports
                    // only a failure.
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
                    if (seriesDetailResponse.seasons?.get(0)?.episodes?.get(0)?.hasAccess == true) {
                        // if user has purchased nothing should happen
                    } else {
                        // user has not purchased yet
                        startActivity(Intent(requireActivity(), BuyPackageActivity::class.java))
                    }
                }
            }
            R.id.txt_view_share -> {
                // The link is built from the series id as a string with the type "series" and
                // handed to the system share flow.
                val shareText = AppUtils.getShareLink(
                    requireActivity(),
                    seriesDetailResponse.id.toString(), "series"
                )
                AppUtils.shareText(requireActivity(), shareText)
            }
        }
    }

    override fun onSeasonClick(position: Int) {
        // seasonIndex is updated first so later episode taps read from the chosen season.
        seasonIndex = position
        val seasons = seriesDetailResponse.seasons
        seasons?.get(position)
        val size = seasons?.size!!
        // The flags are cleared on the same season objects the adapter holds, so
        // notifyDataSetChanged is needed to redraw the highlight; a diffing submit of the same
        // list would see no change.
        for (i in 0 until size) {
            seasons[i].selected = false
        }
        seasons[position].selected = true
        binding.run {
            recyclerViewSeasons.adapter?.notifyDataSetChanged()
            recyclerViewSeasons.smoothScrollToPosition(position)
        }
        // Rebuilds the episode grid for the tapped season and records it as selectedSeasons.
        showEpisodes(position)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setClickListeners()
        // Player preferences are cleared and the track selector and download manager set up before
        // any series load.
        AppUtils.clearPlayerPreferences()
        initTrackSelector()

        Hawk.delete("COMMENT")
        initDownloadManager()
        if (savedInstanceState != null) {
            // A restored id becomes the default for the intent lookup below, so it is used when
            // the intent no longer has the extra.
            defaultSeriesId = savedInstanceState.getInt("seriesId", defaultSeriesId)
        }
        // The source is chosen in this order: a deep-link URI first, then the seriesId extra (the
        // last known id when absent), and only without an intent the series cached under SINGLE_SERIES.
        if (activity?.intent?.data != null) {
            val intentUri = requireActivity().intent.data
            intentUri?.let {
                handleDeepLink(it.toString())
            }
        } else if (activity?.intent != null) {
            defaultSeriesId = activity?.intent?.getIntExtra("seriesId", defaultSeriesId)!!
            requestSeriesDetails(defaultSeriesId)
            // The extra is removed after use. After a recreation, getIntExtra falls back to the
            // restored id: a first launch with 42 loads 42, and so does a rotation.
            activity?.intent!!.removeExtra("seriesId")
        } else {
            // Reads the series cached by the last successful load; this must exist, or the
            // lateinit field would hold null.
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

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saving the id lets onViewCreated reload the same series after a process or configuration
        // restart.
        outState.putInt("seriesId", defaultSeriesId)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the binding so the destroyed view hierarchy is not held; any later binding access
        // throws.
        _binding = null
    }
}
