/*
 * Shows one series, picked by the "seriesId" argument, in a popup whose dialog window is sized in
 * onResume. It loads the series details through the view model, binds them to the views and sets
 * the play label from the first episode of the first season. Every button goes through onClick:
 * details opens the full series screen, the two bookmark layouts add or remove the favorite, and
 * play leads to login, to one of three purchase dialogs chosen by packageType, or to getAddWatch.
 * getAddWatch puts the stream and subtitle into Hawk, then parseOffline reads the HLS master
 * playlist on an IO coroutine, stores languages and bandwidths, and opens PlayerActivity.
 * seriesDetailResponse is set only after a successful details load, and every click handler and
 * dialog that reads it assumes that load has finished.
 */
package ir.telsano.tamashakhoneh.ui.main.popup

import android.app.AlertDialog
import android.content.Intent
import android.graphics.Point
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.view.Display
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.exoplayer2.source.hls.playlist.HlsPlaylistParser
import com.orhanobut.hawk.Hawk
import ir.telsano.tamashakhoneh.R
import ir.telsano.tamashakhoneh.base.BaseFragment
import ir.telsano.tamashakhoneh.binding.SeriesDetailPopupBinding
import ir.telsano.tamashakhoneh.data.request.AddWatchBody
import ir.telsano.tamashakhoneh.model2.AddWatchResponse
import ir.telsano.tamashakhoneh.model2.SeriesDetailResponse
import ir.telsano.tamashakhoneh.ui.auth.LoginActivity
import ir.telsano.tamashakhoneh.ui.buyPackage.BuyPackageActivity
import ir.telsano.tamashakhoneh.ui.exoplayer.PlayerActivity
import ir.telsano.tamashakhoneh.ui.seriesDetails.SeriesDetailActivity
import ir.telsano.tamashakhoneh.utils.AppUtils
import ir.telsano.tamashakhoneh.utils.SpaceItemDecoration
import ir.telsano.tamashakhoneh.utils.network.DefaultResult
import ir.telsano.tamashakhoneh.utils.network.GsonUtils
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.net.URL
import java.util.regex.Pattern
import timber.log.Timber

/**
 * Listens for clicks on its own views and for genre taps from the genre row; all network calls go
 * through the MovieSeriesViewModel type argument.
 */
class SeriesDetailsPopup : BaseFragment<MovieSeriesViewModel>(MovieSeriesViewModel::class.java),
    View.OnClickListener, GenreViewHolder.GenreClickListener {

    /**
     * Set in onCreateView and cleared in onDestroy; the binding getter throws through !! if it is
     * read outside that span.
     */
    private var _binding: SeriesDetailPopupBinding? = null

    /**
     * Assigned only when a details response reports status true, so reading it earlier throws
     * UninitializedPropertyAccessException; onResume checks isInitialized before refreshing.
     */
    private lateinit var seriesDetailResponse: SeriesDetailResponse
    /**
     * Rebuilt on every setupGenres call, so a refresh replaces the genre list instead of mutating
     * it.
     */
    private lateinit var genresAdapter: GenresAdapter
    /**
     * The last watch response that granted access; the same object is also written to Hawk under
     * "ADD_WATCH".
     */
    private lateinit var addWatchResponse: AddWatchResponse
    /**
     * The purchase dialog currently on screen; each show*Dialog method replaces it, and its button
     * listeners cancel it.
     */
    private lateinit var alert: AlertDialog
    /**
     * Parsed from the m3u8 path in getAddWatch before parseOffline runs, where it is passed to the
     * playlist parser together with the downloaded stream.
     */
    private lateinit var videoUri: Uri
    /**
     * True until the genre row's item decoration has been added once.
     */
    private var firstTime: Boolean = true
    /**
     * Read from the fragment arguments and reused for the details, bookmark and details-screen
     * requests.
     */
    private var seriesId: Int = 0
    private val TAG = "SeriesDetailsPopup"

    private val binding get() = _binding!!
    /**
     * Makes onResume size and centre the dialog window only on its first call.
     */
    private var first = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // requireArguments throws if the popup was created without arguments; a bundle without the
        // "seriesId" key reads as 0.
        seriesId = requireArguments().getInt("seriesId")
        _binding = SeriesDetailPopupBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    /**
     * A refetch happens here only after a first load has succeeded; the first load itself starts
     * in onViewCreated. Returning from login or a purchase screen therefore reloads access and
     * favorite state.
     */
    override fun onResume() {
        super.onResume()
        if (this::seriesDetailResponse.isInitialized) {
            // Clears the flag that openLogin sets before it leaves for the login screen.
            Hawk.delete("GOTO_LOGIN")
            getSeriesDetails(seriesId)
        }

        if (first) {
            val window: Window? = dialog?.window
            val size = Point()

            // Store dimensions of the screen in `size`
            val display: Display? = window?.windowManager?.defaultDisplay
            display?.getSize(size)

            val screenWidth = size.x

            if (window != null) {
                // 96% of the screen width, truncated: a 1080 px wide screen gives 1036.8, stored
                // as 1036. The height follows the content.
                val width = (screenWidth * 0.96).toInt()
                window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
            window?.setGravity(Gravity.CENTER)

            first = false
        }


    }

    /**
     * The loading dialog shown here is dismissed by one of getSeriesDetails's result branches.
     * Player preferences are cleared before any watch request can store new ones.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AppUtils.clearPlayerPreferences()
        AppUtils.showLoadingDialog(requireActivity())
        setClickListeners()
        getSeriesDetails(seriesId)
    }

    /**
     * Every listener is this fragment, so the ids matched in onClick must belong to these six
     * bound views.
     */
    private fun setClickListeners() {
        binding.run {
            backImage.setOnClickListener(this@SeriesDetailsPopup)
            detailsLayout.setOnClickListener(this@SeriesDetailsPopup)
            bookmarkLayout.setOnClickListener(this@SeriesDetailsPopup)
            playLayout.setOnClickListener(this@SeriesDetailsPopup)
            removeBookmarkLayout.setOnClickListener(this@SeriesDetailsPopup)
            imdbText.setOnClickListener(this@SeriesDetailsPopup)
        }
    }

    /**
     * Dispatches on the clicked view's id. Every branch that reads seriesDetailResponse needs the
     * details load to have finished.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.txt_view_imdb_series -> {
                // Built as the imdb_link string, a slash, the series' imdbCode and a trailing
                // slash.
                val imdbUrl =
                    "${requireActivity().getString(R.string.imdb_link)}/${seriesDetailResponse.imdbCode}/"
                activity?.let {
                    AppUtils.openUrl(imdbUrl, it)
                }
            }

            R.id.relative_layout_details -> {
                val openSeriesDetail = Intent(requireActivity(), SeriesDetailActivity::class.java)
                openSeriesDetail.putExtra("seriesId", seriesId)
                startActivity(openSeriesDetail)
                // Dismissed right after starting the details screen, so this popup is not on
                // screen when the user returns.
                dismiss()
            }
            R.id.relative_layout_remove_bookmark -> {
                deleteFromFavorite(seriesId)
            }
            R.id.relative_layout_bookmark -> {
                addToBookmark(seriesId)
            }
            R.id.img_view_back -> dialog?.dismiss()

            // Only the first episode of the first season is checked, in this order: coming soon
            // shows a toast, no stored TOKEN opens login, access starts a watch request, and no
            // access picks a purchase route. For example, hasAccess false with packageType 2 shows
            // the single-episode dialog. A packageType outside 0 to 4 does nothing.
            R.id.relative_layout_play -> {
                if (seriesDetailResponse.seasons!!.first().episodes!!.first().isComingSoon == true) {
                    AppUtils.showToast(
                        requireActivity(),
                        "این قسمت از سریال به زودی در دسترس قرار می گیرد"
                    )
                } else if (Hawk.get<Any>("TOKEN") == null) {
                    openLogin()
                } else {
                    if (seriesDetailResponse.seasons!!.first().episodes!!.first().hasAccess == true) {
                        // This loading dialog stays up through getAddWatch, which dismisses it
                        // when its result arrives.
                        AppUtils.showLoadingDialog(requireActivity())
                        val seriesEpisodeId =
                            seriesDetailResponse.seasons!!.first().episodes!!.first().id
                        // Clears the selected flag on every first-season episode and then sets it
                        // on the first one, so that episode is the only one selected.
                        for (episodeList in seriesDetailResponse.seasons!!.first().episodes!!) {
                            episodeList?.selected = false
                        }
                        seriesDetailResponse.seasons!!.first().episodes?.first()?.selected = true
                        if (seriesEpisodeId != null) {
                            // lastSecond 0 asks for a watch session from the start. No request is
                            // made when the episode id is null.
                            getAddWatch(seriesEpisodeId, 0)
                        }
                    } else {
                        when (seriesDetailResponse.seasons!!.first().episodes!!.first().packageType) {
                            1 -> {
                                openBuyPackage()
                            }
                            0, 2 -> {
                                showEpisodeTicketDialog()
                            }

                            3 -> {
                                showPackageTicketDialog()
                            }
                            4 -> {
                                showCinemaTicketDialog()
                            }
                        }

                    }
                }
            }
        }
    }

    /**
     * Sets the play label with the same per-packageType split onClick uses, except that types 3
     * and 4 share one label while onClick opens different dialogs for them. Unknown types leave
     * the label unchanged. It then shows exactly one of the two bookmark layouts and fills the
     * remaining fields.
     */
    private fun bindSeriesDetails(seriesDetailResponse: SeriesDetailResponse) {
        if (Hawk.get<Any>("TOKEN") == null) {

            binding.playLoginText.text = getString(R.string.play_login)
        } else {
            val season = seriesDetailResponse.seasons!!.first()
            val episode = season.episodes!!.first()
            // A null hasAccess counts as no access here, just as the == true test in onClick
            // treats it.
            if (episode.hasAccess != true) {
                when (episode.packageType) {
                    1 -> {
                        binding.playLoginText.text = getString(R.string.play_buy)
                    }

                    0, 2 -> {
                        binding.playLoginText.text = getString(R.string.play_buy_film)
                    }
                    3, 4 -> {
                        binding.playLoginText.text = getString(R.string.play_buy_ticket)
                    }
                }
            } else {
                binding.playLoginText.text = requireActivity().getText(R.string.play)
            }
        }

        // INVISIBLE rather than GONE keeps both bookmark layouts' space reserved, so switching
        // between them does not move the other views.
        if (seriesDetailResponse.favorite == true) {
            binding.run {
                removeBookmarkLayout.visibility = View.VISIBLE
                bookmarkLayout.visibility = View.INVISIBLE
                removeListText.text = resources.getText(R.string.remove_list)
            }
        } else {
            binding.run {
                removeBookmarkLayout.visibility = View.INVISIBLE
                bookmarkLayout.visibility = View.VISIBLE
                addRemoveListText.text = resources.getText(R.string.add_list)

            }
        }

        // The poster URL is built from the series id after it passes through AppUtils.mapDigits,
        // with "series" as the kind.
        AppUtils.loadImage(
            AppUtils.getPosterUrl(
                requireActivity(),
                AppUtils.mapDigits(seriesDetailResponse.id!!),
                "series"
            ), binding.posterImage
        )
        binding.seriesNameText.text = seriesDetailResponse.titleFa
        AppUtils.loadImage(
            AppUtils.getAgeRangeTitle(seriesDetailResponse.ageRange!!),
            binding.ageRangeImage
        )
        // Prefixes the rank with "imdb ", so a rank of 7.8 reads "imdb 7.8".
        binding.imdbText.text = StringBuilder("imdb ").append(seriesDetailResponse.imdbRank)
        // The StringBuilder turns publishDate into text whatever its type.
        binding.yearSeriesText.text = StringBuilder().append(seriesDetailResponse.publishDate)
        binding.descriptionText.text = seriesDetailResponse.description
        setupGenres(seriesDetailResponse)
    }

    /**
     * Observes the view model's LiveData with viewLifecycleOwner, so callbacks stop once the
     * popup's view is destroyed. Each call adds an observer to the LiveData that this call
     * returns. A success stores the response in the field and in Hawk under "SINGLE_SERIES", then
     * binds it. A false status shows the server message instead.
     */
    private fun getSeriesDetails(series_id: Int) {
        CoroutineScope(coroutineContext).launch {
            viewModel.loadSeriesDetail(series_id).observe(viewLifecycleOwner) { result ->
                when (result) {
                    is DefaultResult.Ok -> {
                        // UI work in the Ok branch is moved onto the Main dispatcher before it
                        // touches views or dialogs.
                        CoroutineScope(Dispatchers.Main).launch {
                            if (result.body.status) {
                                AppUtils.dismissLoadingDialog(requireActivity())
                                seriesDetailResponse = result.body.data!!
                                Hawk.put("SINGLE_SERIES", result.body.data)
                                bindSeriesDetails(seriesDetailResponse)
                            } else {
                                AppUtils.dismissLoadingDialog(requireActivity())
                                Toast.makeText(requireActivity(), result.body.message, Toast.LENGTH_SHORT)
                                    .show()
                            }
                        }
                    }

                    is DefaultResult.Error -> {
                        AppUtils.dismissLoadingDialog(requireActivity())
                        // A 401 only shows a toast; every other HTTP error goes to
                        // AppUtils.handleError with the status code and the error body's data as
                        // text.
                        if (result.exception.code() == 401) {
                            AppUtils.showToast(requireActivity(), "لطفا ابتدا وارد شوید")
                        } else {
                            CoroutineScope(Dispatchers.Main).launch {
                                AppUtils.handleError(
                                    result.response.code(),
                                    result.bodyError.data.toString(),
                                    requireActivity()
                                )
                            }
                        }
                    }
                    is DefaultResult.ExceptionResult -> {
                        // The loading dialog is dismissed before the error message is built, so
                        // the popup is usable again even if showing the toast fails.
                        AppUtils.dismissLoadingDialog(requireActivity())
                        CoroutineScope(Dispatchers.Main).launch {
                            val errorMessage =
                                AppUtils.getErrorMessage(result.exception, requireActivity())
                            AppUtils.showToast(requireActivity(), errorMessage.toString())
                        }
                    }
                }
            }
        }
    }

    /**
     * The intent carries no extras; getAddWatch and parseOffline put what the watch path needs
     * into Hawk before this runs.
     */
    private fun openPlayer() {
        val openPlayerIntent = Intent(requireActivity(), PlayerActivity::class.java)
        AppUtils.dismissLoadingDialog(requireActivity())
        startActivity(openPlayerIntent)
    }

    /**
     * The "GOTO_LOGIN" value stays stored until onResume deletes it when the user comes back to
     * this popup after a successful load.
     */
    private fun openLogin() {
        Hawk.put("GOTO_LOGIN", "GOTO_LOGIN")
        val openLoginIntent = Intent(requireActivity(), LoginActivity::class.java)
        startActivity(openLoginIntent)
    }

    /**
     * Single-episode purchase. It shares the ticket layout with the other two purchase dialogs and
     * sets its own title and text, with the first episode's price formatted by
     * AppUtils.formatNumber. Confirming cancels the dialog and asks getPackageUrl for a payment
     * link.
     */
    private fun showEpisodeTicketDialog() {
        val builder = AlertDialog.Builder(context)
        val inflater = layoutInflater
        val dialogLayout = inflater.inflate(R.layout.alert_dialog_view_buy_ticket, null)
        builder.setView(dialogLayout)
        builder.setCancelable(true)


        val positiveButton = dialogLayout.findViewById<TextView>(R.id.btn_positive)
        val negativeButton = dialogLayout.findViewById<TextView>(R.id.btn_negative)
        val describeText = dialogLayout.findViewById<TextView>(R.id.txt_view_describe_dialog)
        val titleText = dialogLayout.findViewById<TextView>(R.id.txt_view_title)
        titleText.text = "خرید تک قسمت"

        val price = seriesDetailResponse.seasons!!.first().episodes?.first()?.price
        val formattedPrice = AppUtils.formatNumber(price.toString())
        describeText.text = "کاربر عزیز بعد از خرید، به صورت نامحدود به این قسمت دسترسی خواهید داشت. هزینه خرید فیلم $formattedPrice تومان است."

        positiveButton.setOnClickListener {
            // The listener can only run after show(), by which point alert has been assigned
            // below, so the lateinit field is set here.
            alert.cancel()
            val seriesEpisodeId = seriesDetailResponse.seasons!!.first().episodes?.first()?.id
            // A null episode id throws here through !!.
            getPackageUrl(seriesEpisodeId!!)
        }
        negativeButton.setOnClickListener { alert.cancel() }

        alert = builder.create()
        alert.show()
        val rect = Rect()
        requireActivity().window.decorView.getWindowVisibleDisplayFrame(rect)

        // 85% of the visible frame's width and 60% of its height: a 1080 x 2000 frame gives 918 x
        // 1200.
        alert.window!!.setLayout((0.85F * rect.width()).toInt(), (0.6F * rect.height()).toInt())
    }

    /**
     * Requests a purchase link for the episode through loadBuyPackage. On success it opens the
     * returned URL with ACTION_VIEW, so whichever app handles that URI takes over. A false status
     * dismisses the loading dialog through context?.let, which skips the dismissal when the
     * fragment has no context, and then shows the server message.
     */
    private fun getPackageUrl(seriesEpisodeId: Int) {
        CoroutineScope(coroutineContext).launch {
            viewModel.loadBuyPackage(seriesEpisodeId).observe(viewLifecycleOwner) { result ->
                when (result) {
                    is DefaultResult.Ok -> {
                        CoroutineScope(Dispatchers.Main).launch {
                            if (result.body.status) {
                                AppUtils.dismissLoadingDialog(requireActivity())
                                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(result.body.data?.url)))
                            } else {
                                context?.let { appContext ->
                                    AppUtils.dismissLoadingDialog(
                                        appContext
                                    )
                                }
                                Toast.makeText(requireActivity(), result.body.message, Toast.LENGTH_SHORT)
                                    .show()
                            }
                        }
                    }

                    is DefaultResult.Error -> {
                        AppUtils.dismissLoadingDialog(requireActivity())
                        if (result.exception.code() == 401) {
                            AppUtils.showToast(requireActivity(), "لطفا ابتدا وارد شوید")
                        } else {
                            CoroutineScope(Dispatchers.Main).launch {
                                AppUtils.handleError(
                                    result.response.code(),
                                    result.bodyError.data.toString(),
                                    requireActivity()
                                )
                            }
                        }
                    }
                    is DefaultResult.ExceptionResult -> {
                        AppUtils.dismissLoadingDialog(requireActivity())
                        CoroutineScope(Dispatchers.Main).launch {
                            val errorMessage =
                                AppUtils.getErrorMessage(result.exception, requireActivity())
                            AppUtils.showToast(requireActivity(), errorMessage.toString())
                        }
                    }
                }
            }
        }
    }

    /**
     * Cinema-ticket purchase. Its text states the access window from cinemaExpireHour and the
     * formatted price. Confirming goes to getPackageCinemaUrl, and a null episode id closes the
     * dialog without a request.
     */
    private fun showCinemaTicketDialog() {

        val builder = AlertDialog.Builder(context)
        val inflater = layoutInflater
        val dialogLayout = inflater.inflate(R.layout.alert_dialog_view_buy_ticket, null)
        builder.setView(dialogLayout)
        builder.setCancelable(true)


        val positiveButton = dialogLayout.findViewById<TextView>(R.id.btn_positive)
        val negativeButton = dialogLayout.findViewById<TextView>(R.id.btn_negative)
        val describeText = dialogLayout.findViewById<TextView>(R.id.txt_view_describe_dialog)
        val titleText = dialogLayout.findViewById<TextView>(R.id.txt_view_title)
        titleText.text = "خرید بلیط"

        val price = seriesDetailResponse.seasons!!.first().episodes?.first()?.price
        val formattedPrice = AppUtils.formatNumber(price.toString())
        val expireHour = seriesDetailResponse.seasons!!.first().episodes?.first()?.cinemaExpireHour
        describeText.text = "مدت زمان دسترسی به فیلم های خریداری شده سینمایی  $expireHour ساعت خواهد بود و کاربران در این مدت می توانند فیلم خریداری شده را به صورت نامحدود تماشا کنند. پس از اتمام این مدت، فیلم از دسترسی کاربران گرامی خارج خواهد شد. قیمت این فیلم $formattedPrice خواهد بود."

        positiveButton.setOnClickListener {
            alert.cancel()
            val seriesEpisodeId = seriesDetailResponse.seasons!!.first().episodes!!.first().id
            if (seriesEpisodeId != null) {
                getPackageCinemaUrl(seriesEpisodeId)
            }
        }
        negativeButton.setOnClickListener { alert.cancel() }

        alert = builder.create()
        alert.show()
        val rect = Rect()
        requireActivity().window.decorView.getWindowVisibleDisplayFrame(rect)

        alert.window!!.setLayout((0.85F * rect.width()).toInt(), (0.6F * rect.height()).toInt())
    }

    /**
     * Passes the episode id to loadMovieDetail and reads a url from the response data, which it
     * opens with ACTION_VIEW. Error handling matches the other requests in this class.
     */
    private fun getPackageCinemaUrl(seriesEpisodeId: Int) {
        CoroutineScope(coroutineContext).launch {
            viewModel.loadMovieDetail(seriesEpisodeId).observe(viewLifecycleOwner) { result ->
                when (result) {
                    is DefaultResult.Ok -> {
                        CoroutineScope(Dispatchers.Main).launch {
                            if (result.body.status) {
                                AppUtils.dismissLoadingDialog(requireActivity())
                                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(result.body.data?.url)))
                            } else {
                                context?.let { appContext -> AppUtils.dismissLoadingDialog(appContext) }
                                Toast.makeText(requireActivity(), result.body.message, Toast.LENGTH_SHORT)
                                    .show()
                            }
                        }
                    }

                    is DefaultResult.Error -> {
                        AppUtils.dismissLoadingDialog(requireActivity())
                        if (result.exception.code() == 401) {
                            AppUtils.showToast(requireActivity(), "لطفا ابتدا وارد شوید")
                        } else {
                            CoroutineScope(Dispatchers.Main).launch {
                                AppUtils.handleError(
                                    result.response.code(),
                                    result.bodyError.data.toString(),
                                    requireActivity()
                                )
                            }
                        }
                    }
                    is DefaultResult.ExceptionResult -> {
                        AppUtils.dismissLoadingDialog(requireActivity())
                        CoroutineScope(Dispatchers.Main).launch {
                            val errorMessage =
                                AppUtils.getErrorMessage(result.exception, requireActivity())
                            AppUtils.showToast(requireActivity(), errorMessage.toString())
                        }
                    }
                }
            }
        }
    }

    /**
     * Ticket-package purchase. Its title and text are the same as the cinema dialog, but
     * confirming sends the episode id to getPackageUrl, as the single-episode dialog does.
     */
    private fun showPackageTicketDialog() {
        val builder = AlertDialog.Builder(context)
        val inflater = layoutInflater
        val dialogLayout = inflater.inflate(R.layout.alert_dialog_view_buy_ticket, null)
        builder.setView(dialogLayout)
        builder.setCancelable(true)


        val positiveButton = dialogLayout.findViewById<TextView>(R.id.btn_positive)
        val negativeButton = dialogLayout.findViewById<TextView>(R.id.btn_negative)
        val describeText = dialogLayout.findViewById<TextView>(R.id.txt_view_describe_dialog)
        val titleText = dialogLayout.findViewById<TextView>(R.id.txt_view_title)
        titleText.text = "خرید بلیط"

        val price = seriesDetailResponse.seasons!!.first().episodes?.first()?.price
        val formattedPrice = AppUtils.formatNumber(price.toString())
        val expireHour = seriesDetailResponse.seasons!!.first().episodes?.first()?.cinemaExpireHour
        describeText.text = "مدت زمان دسترسی به فیلم های خریداری شده سینمایی  $expireHour ساعت خواهد بود و کاربران در این مدت می توانند فیلم خریداری شده را به صورت نامحدود تماشا کنند. پس از اتمام این مدت، فیلم از دسترسی کاربران گرامی خارج خواهد شد. قیمت این فیلم $formattedPrice خواهد بود."

        positiveButton.setOnClickListener {
            alert.cancel()
            val seriesEpisodeId = seriesDetailResponse.seasons!!.first().episodes?.first()?.id
            getPackageUrl(seriesEpisodeId!!)
        }
        negativeButton.setOnClickListener { alert.cancel() }

        alert = builder.create()
        alert.show()
        val rect = Rect()
        requireActivity().window.decorView.getWindowVisibleDisplayFrame(rect)

        alert.window!!.setLayout((0.85F * rect.width()).toInt(), (0.6F * rect.height()).toInt())
    }


    /**
     * Starts the package screen with no extras and leaves this popup open; onResume reloads the
     * details when the user comes back.
     */
    private fun openBuyPackage() {
        val openBuyPackageIntent = Intent(requireActivity(), BuyPackageActivity::class.java)
        startActivity(openBuyPackageIntent)
    }

    /**
     * Fills the horizontal genre row from the series' genre ids, with a fresh adapter on each
     * call.
     */
    private fun setupGenres(seriesDetailResponse: SeriesDetailResponse) {
        var genres: MutableList<Int> = ArrayList()
        // Drops genre id 0, so [3, 0, 7] becomes [3, 7].
        genres = seriesDetailResponse.genres?.filter { it != 0 } as MutableList<Int>
        val layoutManagerGenre =
            LinearLayoutManager(requireActivity(), LinearLayoutManager.HORIZONTAL, false)
        binding.seriesGenresRecycler.layoutManager = layoutManagerGenre
        // setHasFixedSize tells the RecyclerView that adapter changes do not alter its own size.
        binding.seriesGenresRecycler.setHasFixedSize(true)
        if (firstTime) {
            firstTime = false
            // Decorations stack on a RecyclerView, so the spacing is added only on the first call
            // to keep refreshes from widening the gaps.
            binding.seriesGenresRecycler.addItemDecoration(SpaceItemDecoration(50, 0))
        }
        genresAdapter = GenresAdapter(genres, this)
        binding.seriesGenresRecycler.adapter = genresAdapter

    }

    /**
     * Forwards to the interface's own implementation; this popup adds no handling for genre taps.
     */
    override fun onGenreClick(position: Int, list: List<Int>) {
        super.onGenreClick(position, list)
    }


    /**
     * Despite the parameter name, onClick passes an episode id here. The request body is
     * AddWatchBody(lastSecond) serialized to JSON. When the response grants access, it resets
     * "SECOND_INTERVAL" to 0, marks "HAS_MOVIES" as "SERIES", stores the response and its m3u8
     * path, then hands over to parseOffline. A response without access only dismisses the loading
     * dialog.
     */
    private fun getAddWatch(movieId: Int, lastSecond: Int) {
        CoroutineScope(coroutineContext).launch {
            val addWatchBody = AddWatchBody(lastSecond)
            val jsonObject = GsonUtils.toJson(addWatchBody)
            viewModel.loadSeriesPopWithLastSecond(movieId, jsonObject).observe(viewLifecycleOwner) { result ->
                when (result) {
                    is DefaultResult.Ok -> {
                        CoroutineScope(Dispatchers.Main).launch {
                            if (result.body.status) {
                                AppUtils.dismissLoadingDialog(requireActivity())
                                // The loading dialog is already dismissed at this point, although
                                // parseOffline still has to download and parse the playlist before
                                // the player opens.
                                if (result.body.data?.hasAccess!!) {
                                    addWatchResponse = result.body.data!!
                                    Hawk.put("SECOND_INTERVAL", 0)
                                    Hawk.put("HAS_MOVIES", "SERIES")
                                    Hawk.put("ADD_WATCH", addWatchResponse)
                                    Hawk.put("M3U8_PAth", addWatchResponse.m3u8Path)
                                    // videoUri has to be set before parseOffline, which passes it
                                    // to the playlist parser.
                                    videoUri = Uri.parse(addWatchResponse.m3u8Path)
                                    // Only the first subtitle's path is stored; with no subtitles,
                                    // this call leaves "SUBTITLE_PATH" untouched.
                                    if (!addWatchResponse.subtitles.isNullOrEmpty()) {
                                        Hawk.put(
                                            "SUBTITLE_PATH",
                                            addWatchResponse.subtitles!![0].subtitlePath
                                        )
                                    }
                                    parseOffline(addWatchResponse)
                                }
                            } else {
                                AppUtils.dismissLoadingDialog(requireActivity())
                                Toast.makeText(requireActivity(), result.body.message, Toast.LENGTH_SHORT)
                                    .show()
                            }
                        }
                    }

                    is DefaultResult.Error -> {
                        AppUtils.dismissLoadingDialog(requireActivity())
                        if (result.exception.code() == 401) {
                            AppUtils.showToast(requireActivity(), "لطفا ابتدا وارد شوید")
                        } else {
                            CoroutineScope(Dispatchers.Main).launch {
                                AppUtils.handleError(
                                    result.response.code(),
                                    result.bodyError.data.toString(),
                                    requireActivity()
                                )
                            }
                        }
                    }
                    is DefaultResult.ExceptionResult -> {
                        AppUtils.dismissLoadingDialog(requireActivity())
                        CoroutineScope(Dispatchers.Main).launch {
                            val errorMessage =
                                AppUtils.getErrorMessage(result.exception, requireActivity())
                            AppUtils.showToast(requireActivity(), errorMessage.toString())
                        }
                    }
                }
            }
        }
    }


    /**
     * Sends the add request with the "series" kind. On success it swaps the two bookmark layouts
     * in place without reloading the details, so favorite in seriesDetailResponse keeps its old
     * value until the next refresh.
     */
    private fun addToBookmark(seriesId: Int) {
        CoroutineScope(coroutineContext).launch {
            viewModel.loadSeriesPop(seriesId, "series").observe(viewLifecycleOwner) { result ->
                when (result) {
                    is DefaultResult.Ok -> {
                        CoroutineScope(Dispatchers.Main).launch {
                            if (result.body.status) {
                                binding.bookmarkLayout.visibility = View.INVISIBLE
                                binding.removeBookmarkLayout.visibility = View.VISIBLE
                                binding.removeListText.text = resources.getText(R.string.remove_list)
                                Toast.makeText(
                                    requireActivity(),
                                    "فیلم مورد نظر با موفقیت به علاقه مندی ها اضافه گردید",
                                    Toast.LENGTH_SHORT
                                ).show()
                            } else {
                                Toast.makeText(
                                    requireActivity(),
                                    result.body.message,
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        }
                    }

                    is DefaultResult.Error -> {
                        AppUtils.dismissLoadingDialog(requireActivity())
                        if (result.exception.code() == 401) {
                            AppUtils.showToast(requireActivity(), "لطفا ابتدا وارد شوید")
                        } else {
                            CoroutineScope(Dispatchers.Main).launch {
                                AppUtils.handleError(
                                    result.response.code(),
                                    result.bodyError.data.toString(),
                                    requireActivity()
                                )
                            }
                        }
                    }
                    is DefaultResult.ExceptionResult -> {
                        AppUtils.dismissLoadingDialog(requireActivity())
                        CoroutineScope(Dispatchers.Main).launch {
                            val errorMessage =
                                AppUtils.getErrorMessage(result.exception, requireActivity())
                            AppUtils.showToast(requireActivity(), errorMessage.toString())
                        }
                    }
                }
            }
        }
    }

    /**
     * Mirrors addToBookmark for removal: on success it shows the add layout again and restores its
     * label.
     */
    private fun deleteFromFavorite(seriesId: Int) {
        CoroutineScope(coroutineContext).launch {
            viewModel.removeFromFavorite(seriesId, "series").observe(viewLifecycleOwner) { result ->
                when (result) {
                    is DefaultResult.Ok -> {
                        CoroutineScope(Dispatchers.Main).launch {
                            if (result.body.status) {
                                binding.bookmarkLayout.visibility = View.VISIBLE
                                binding.removeBookmarkLayout.visibility = View.INVISIBLE
                                binding.addRemoveListText.text = resources.getText(R.string.add_list)
                                Toast.makeText(
                                    requireActivity(),
                                    "فیلم مورد نظر با موفقیت از علاقه مندی ها حذف شد",
                                    Toast.LENGTH_SHORT
                                ).show()
                            } else {
                                Toast.makeText(
                                    requireActivity(),
                                    result.body.message,
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        }
                    }

                    is DefaultResult.Error -> {
                        AppUtils.dismissLoadingDialog(requireActivity())
                        if (result.exception.code() == 401) {
                            AppUtils.showToast(requireActivity(), "لطفا ابتدا وارد شوید")
                        } else {
                            CoroutineScope(Dispatchers.Main).launch {
                                AppUtils.handleError(
                                    result.response.code(),
                                    result.bodyError.data.toString(),
                                    requireActivity()
                                )
                            }
                        }
                    }
                    is DefaultResult.ExceptionResult -> {
                        AppUtils.dismissLoadingDialog(requireActivity())
                        CoroutineScope(Dispatchers.Main).launch {
                            val errorMessage =
                                AppUtils.getErrorMessage(result.exception, requireActivity())
                            AppUtils.showToast(requireActivity(), errorMessage.toString())
                        }
                    }
                }
            }
        }
    }

    // Reads the HLS master playlist to collect audio languages and stream bandwidths before opening the player
    private fun parseOffline(movie: AddWatchResponse) {

        // Any exception from the download or parsing below is logged and the loading dialog is
        // dismissed on Main, and the player is then not opened. context?.let skips the dismissal
        // if the fragment is no longer attached.
        CoroutineScope(Dispatchers.IO + CoroutineExceptionHandler { _, e ->
            Timber.e(e)
            CoroutineScope(Dispatchers.Main).launch { context?.let { AppUtils.dismissLoadingDialog(it) } }
        }).launch {

            // A blocking network read, which is why this block runs on Dispatchers.IO.
            val inputStream = URL(movie.m3u8Path).openStream()
            val hlsPlaylist = HlsPlaylistParser().parse(videoUri, inputStream)

            val cuts: MutableList<String> = ArrayList()
            val audios: MutableList<String> = ArrayList()
            val variants: MutableList<String> = ArrayList()
            // Sorts each raw tag line into one of two lists: audio media lines go to audios, and
            // every other tag, stream-info lines included, goes to variants.
            for (i in hlsPlaylist.tags.indices) {
                cuts.add(i, hlsPlaylist.tags[i])
                if (cuts[i].contains("#EXT-X-MEDIA:TYPE=AUDIO")) {
                    audios.add(cuts[i])
                } else {
                    variants.add(cuts[i])
                }
            }
            // Group 1 takes one character after LANGUAGE= followed by 1 to 9 Latin or
            // Arabic-script letters. LANGUAGE="fa" yields "fa with its leading quote, and the loop
            // below removes that quote.
            val regexLang =
                Pattern.compile("^#EXT-X-MEDIA:TYPE=AUDIO.*GROUP-ID=.*LANGUAGE=(.[A-Za-z\u0600-\u06FF]{1,9})")
            val langList: MutableList<String> = ArrayList()
            var langIndex = 0

            for (i in audios.indices) {

                val matcherLang = regexLang.matcher(audios[i])
                regexLang.matcher(audios[i])
                if (matcherLang.find()) {
                    val firstLanguage = matcherLang.group(1)
                    Timber.d("firstLanguage: $firstLanguage")
                    // langIndex always equals the list size, so each language is appended in
                    // playlist order.
                    langList.add(langIndex, firstLanguage)
                    langIndex++
                }
            }

            for (i in langList.indices) {
                // Removes every double quote, turning "fa into fa.
                langList[i] = langList[i].replace("\"", "")
            }

            Timber.d("firstLanguage: $audios")
            Timber.d("firstLanguage: $langList")
            // Matches only stream-info lines starting with PROGRAM-ID=1 that have BANDWIDTH before
            // RESOLUTION. For
            // "#EXT-X-STREAM-INF:PROGRAM-ID=1,BANDWIDTH=800000,RESOLUTION=640x360", group 1 is
            // 800000 and group 2 is 640x360.
            val regexBandwidth =
                Pattern.compile("^#EXT-X-STREAM-INF:PROGRAM-ID=1.*BANDWIDTH=(\\d+).*RESOLUTION=([\\dx]+).*")
            val bandwidthList: MutableList<String> = ArrayList()
            val resolutionList: MutableList<String> = ArrayList()

            for (i in variants.indices) {
                val matcherBandwidth = regexBandwidth.matcher(variants[i])
                // A second matcher is used because find() on the same matcher would resume after
                // the first match, which covers the whole line because of the trailing .*, and so
                // would fail.
                val matcherResolution = regexBandwidth.matcher(variants[i])
                regexBandwidth.matcher(variants[i])

                if (matcherBandwidth.find()) {
                    val bandwidth = matcherBandwidth.group(1)
                    bandwidthList.add(bandwidth)
                }
                if (matcherResolution.find()) {
                    val resolution = matcherResolution.group(2)
                    resolutionList.add(resolution)
                }
            }
            val bandwidths = ArrayList<Int>()
            for (i in bandwidthList.indices) {
                // A bandwidth above 2147483647 throws NumberFormatException here, which reaches
                // the exception handler above.
                bandwidths.add(i, bandwidthList[i].toInt())
            }

            // Highest bandwidth first, as the movie popup and the player's quality list expect.
            if (bandwidths.size > 1) bandwidths.sortWith(compareByDescending { it })

            Timber.d("firstLanguage: $variants")
            Timber.d("firstLanguage: $bandwidths")

            // Both lists are stored before the player opens, so openPlayer runs after they are in
            // Hawk.
            Hawk.put("LANGUAGES_SOUND", langList)
            Hawk.put("BANDWIDTH", bandwidths)

            // Switches to Main because openPlayer dismisses a dialog and starts an activity.
            withContext(Dispatchers.Main) { openPlayer() }

        }

    }

}
