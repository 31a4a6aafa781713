/*
 * Shows a popup summary of one movie, loaded by the id in the fragment arguments, and turns its
 * buttons into play, bookmark, details, IMDb and purchase actions. onViewCreated shows a loading
 * dialog and calls getMovieDetails. On success it keeps the response and passes it to
 * renderMovieDetails, which fills the views and, through updateStatusLabels, closes the loading
 * dialog. A play tap opens login, routes to buy, or calls getAddWatch, which stores stream data in
 * Hawk and hands off to parseOffline and then startPlayer. Every server call observes its result
 * with viewLifecycleOwner and handles success, HTTP errors and exceptions the same way.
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
import android.view.WindowManager
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.exoplayer2.source.hls.playlist.HlsPlaylistParser
import com.orhanobut.hawk.Hawk
import ir.telsano.tamashakhoneh.R
import ir.telsano.tamashakhoneh.base.BaseFragment
import ir.telsano.tamashakhoneh.binding.FragmentMovieDetailPopupBinding
import ir.telsano.tamashakhoneh.data.request.AddWatchBody
import ir.telsano.tamashakhoneh.model2.AddWatchResponse
import ir.telsano.tamashakhoneh.model2.MovieDetailResponse
import ir.telsano.tamashakhoneh.model2.BuyPackageResponse
import ir.telsano.tamashakhoneh.ui.auth.LoginActivity
import ir.telsano.tamashakhoneh.ui.buyPackage.BuyPackageActivity
import ir.telsano.tamashakhoneh.ui.exoplayer.PlayerActivity
import ir.telsano.tamashakhoneh.ui.movieDetails.MovieDetailActivity
import ir.telsano.tamashakhoneh.utils.AppUtils
import ir.telsano.tamashakhoneh.utils.SpaceItemDecoration
import ir.telsano.tamashakhoneh.utils.network.DefaultResult
import ir.telsano.tamashakhoneh.utils.network.GsonUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.IOException
import java.net.URL
import java.util.regex.Pattern
import timber.log.Timber

/**
 * Handles its own view clicks in onClick and receives genre taps as the listener passed to
 * GenresAdapter in setupGenres; the view model class goes to BaseFragment through the constructor.
 */
class MovieDetailsPopup : BaseFragment<MovieSeriesViewModel>(MovieSeriesViewModel::class.java), View.OnClickListener,
    GenreViewHolder.GenreClickListener {

    /**
     * Set only by a successful getMovieDetails; onStart and the play click check isInitialized so
     * they act only after the first load has finished.
     */
    private lateinit var movieDetailResponse: MovieDetailResponse
    private lateinit var addWatchResponse: AddWatchResponse
    /**
     * Parsed from the add-watch response's m3u8Path just before parseOffline, which gives it to
     * the playlist parser as the playlist URI.
     */
    private lateinit var videoUri: Uri
    private lateinit var genresAdapter: GenresAdapter
    private var parentLayout: View? = null
    private var movieId: Int = 0
    /**
     * Resume position copied from userWatchedLastSecond on each render and sent to the server in
     * the add-watch body when playback starts.
     */
    private var lastSecond: Int = 0
    /**
     * setupGenres runs again on every reload from onStart, so this flag keeps the spacing
     * decoration from being added a second time and stacking its spacing.
     */
    private var firstTime = true
    private val TAG = "MovieDetailsPopup"


    private var _binding: FragmentMovieDetailPopupBinding? = null
    /**
     * Valid only between onCreateView and onDestroy; reading it outside that span throws from the
     * !! check.
     */
    private val binding get() = _binding!!


    private fun renderMovieDetails(movieDetailResponse: MovieDetailResponse) {
        // userWatchedLastSecond, ageRange, id and genres are read with !!, so any of them being
        // null throws before the views are filled.
        lastSecond = movieDetailResponse.userWatchedLastSecond!!
        AppUtils.loadImage(AppUtils.getAgeRangeTitle(movieDetailResponse.ageRange!!), binding.ageRangeImage)
        // The poster URL is built from the id after AppUtils.mapDigits, with "movies" as the kind
        // argument.
        val poster = AppUtils.getPosterUrl(
            requireActivity(), AppUtils.mapDigits(movieDetailResponse.id!!), "movies"
        )
        AppUtils.loadImage(poster, binding.posterImage)
        binding.movieNameText.text = movieDetailResponse.titleFa
        setupGenres(movieDetailResponse)
        updateStatusLabels(movieDetailResponse)
        binding.imdbText.text = "imdb ${movieDetailResponse.imdbRank}"
        binding.yearText.text = movieDetailResponse.publishDate.toString()
        // A null description becomes an empty string, and surrounding whitespace is trimmed off.
        binding.descriptionText.text = movieDetailResponse.description?.trim().orEmpty()
    }

    private fun setupGenres(movieDetailResponse: MovieDetailResponse) {
        // Horizontal, not reversed; the layout manager and adapter are set again on every render,
        // so a reload shows the new genre list.
        binding.genresRecyclerView.layoutManager = LinearLayoutManager(requireActivity(), LinearLayoutManager.HORIZONTAL, false)
        binding.genresRecyclerView.setHasFixedSize(true)
        if (firstTime) {
            firstTime = false
            binding.genresRecyclerView.addItemDecoration(SpaceItemDecoration(40, 0))
        }
        // A fresh adapter replaces the old one each time, holding the genres list and this popup
        // as the click listener.
        genresAdapter = GenresAdapter( movieDetailResponse.genres!!, this)
        binding.genresRecyclerView.adapter = genresAdapter
    }


    private fun updateStatusLabels(movieDetailResponse: MovieDetailResponse) {
        // A missing TOKEN in Hawk takes precedence over the access flags. The same check in
        // onClick sends the user to login.
        if (Hawk.get<String>("TOKEN") == null) {
            binding.playLoginText.text = getString(R.string.play_login)
        } else {
            // Only an explicit true gives the play label. A null hasAccess falls through to the
            // packageType labels, so hasAccess null with packageType 1 shows play_buy.
            if (movieDetailResponse.hasAccess == true) binding.playLoginText.text = requireActivity().getText(R.string.play)
            else {
                // Any packageType other than 0 to 4, including null, leaves the label as it
                // already was.
                when (movieDetailResponse.packageType) {
                    0, 2 -> binding.playLoginText.text = getString(R.string.play_buy_film)
                    1 -> binding.playLoginText.text = getString(R.string.play_buy)
                    3, 4 -> binding.playLoginText.text = getString(R.string.play_buy_ticket)
                }
            }
        }

        // A null userFavorite is treated like false, so the add layout is shown.
        if (movieDetailResponse.userFavorite == true) {
            binding.removeBookmarkLayout.visibility = View.VISIBLE
            binding.bookmarkLayout.visibility = View.INVISIBLE
            binding.removeListText.text = requireContext().getText(R.string.remove_list)
        } else {
            binding.removeBookmarkLayout.visibility = View.INVISIBLE
            binding.bookmarkLayout.visibility = View.VISIBLE
            binding.addRemoveListText.text = requireContext().getText(R.string.add_list)
        }
        // A country of "IR" picks a fixed label and skips the voice and subtitle checks.
        if (movieDetailResponse.country == "IR") binding.typeText.text = "ایرانی"
        else {
            val voices = movieDetailResponse.voices
            val subtitles = movieDetailResponse.subtitles
            // Example: defaultVoice 1 with one voice picks this label, and with three voices the
            // next one. defaultVoice 1 with null or empty voices matches no branch and keeps the
            // previous text.
            if (movieDetailResponse.defaultVoice == 1 && voices != null && voices.size == 1)
                binding.typeText.text = "دوبله"
            else if  (movieDetailResponse.defaultVoice == 1 && (voices?.size ?: 0) > 1) {
                binding.typeText.text = "چندزبانه"
            } else if (movieDetailResponse.defaultVoice != 1) {
                // Any defaultVoice other than 1, including null, lands here. The label depends
                // only on whether some subtitle entry equals 1.
                if (subtitles != null && subtitles.isNotEmpty() && subtitles.any {
                        it == 1
                    }) {
                    binding.typeText.text = "زیرنویس"
                } else
                    binding.typeText.text = "زبان اصلی"
            }
        }
        // On a successful load, this is where the loading dialog from onViewCreated closes. Failed
        // loads close it in getMovieDetails' error branches.
        AppUtils.dismissLoadingDialog(requireActivity())
    }


    /**
     * Loads the movie by id and either renders it or reports the failure. The loading dialog must
     * already be showing, because every branch dismisses it.
     */
    private fun getMovieDetails(movieId: Int) {
        CoroutineScope(coroutineContext).launch {
            // Each call adds a new observer bound to viewLifecycleOwner, so callbacks stop once
            // the view is destroyed and never touch a cleared binding.
            viewModel.loadMovieInfo(movieId).observe(viewLifecycleOwner, {
                when (it) {
                    is DefaultResult.Ok -> {
                        CoroutineScope(Dispatchers.Main).launch {
                            if (it.body.status) {
                                // A true status with null data throws here.
                                movieDetailResponse = it.body.data!!
                                // The full response is cached under SINGLE_MOVIE. A null or empty
                                // trailerPath leaves any earlier TRAILER_PATH untouched.
                                Hawk.put("SINGLE_MOVIE", movieDetailResponse)
                                if (movieDetailResponse.trailerPath != null && movieDetailResponse.trailerPath != "")
                                    Hawk.put("TRAILER_PATH", movieDetailResponse.trailerPath)
                                renderMovieDetails(movieDetailResponse)
                            } else {
                                AppUtils.dismissLoadingDialog(requireActivity())
                                Toast.makeText(requireActivity(), it.body.message, Toast.LENGTH_SHORT).show()
                            }
                        }
                    }
                    is DefaultResult.Error -> {
                        AppUtils.dismissLoadingDialog(requireActivity())
                        // A 401 only shows a sign-in toast. Every other code goes to handleError
                        // with the status code and the error body's message.
                        if (it.exception.code() == 401)
                            AppUtils.showToast(requireActivity(), "لطفا ابتدا وارد شوید")
                        else
                            CoroutineScope(Dispatchers.Main).launch {
                                AppUtils.handleError(it.response.code(), it.bodyError.message.toString(), requireActivity())

                            }
                    }
                    is DefaultResult.ExceptionResult -> {
                        // Exceptions that never produced an HTTP response are turned into a
                        // message by AppUtils.getErrorMessage and shown as a toast.
                        AppUtils.dismissLoadingDialog(requireActivity())
                        CoroutineScope(Dispatchers.Main).launch {
                            val error = AppUtils.getErrorMessage(it.exception, requireActivity())
                            AppUtils.showToast(requireActivity(), error.toString())
                        }
                    }
                }
            })
        }
    }


    //get Movie Play Url
    private fun getAddWatch(movieId: Int, lastSecond: Int) {
        // Sends lastSecond as a JSON AddWatchBody to get the play data. When access is granted, it
        // stores what playback needs in Hawk and then calls parseOffline.
        CoroutineScope(coroutineContext).launch {
            val addWatch = GsonUtils.toJson(AddWatchBody(lastSecond))
            viewModel.loadSeriesPopWithLastSecond(movieId, addWatch).observe(viewLifecycleOwner, Observer {
                when (it) {
                    is DefaultResult.Ok -> {

                        CoroutineScope(Dispatchers.Main).launch {
                            if (it.body.status) {
                                AppUtils.dismissLoadingDialog(requireActivity())
                                // Throws if data or hasAccess is null. When hasAccess is false,
                                // the loading dialog is closed and nothing else happens.
                                if (it.body.data?.hasAccess!!) {
                                    addWatchResponse = it.body.data!!
                                    // Stores the field rather than the parameter. The two are
                                    // equal whenever onClick is the caller.
                                    Hawk.put("SECOND_INTERVAL", this@MovieDetailsPopup.lastSecond)
                                    Hawk.put("HAS_MOVIES", "MOVIES")
                                    if (movieDetailResponse.trailerPath != null && movieDetailResponse.trailerPath != "")
                                        Hawk.put("TRAILER_PATH", movieDetailResponse.trailerPath)
                                    Hawk.put("ADD_WATCH", addWatchResponse)
                                    // The playlist URL is stored and also parsed into videoUri.
                                    // parseOffline opens the same URL again from the response
                                    // object.
                                    Hawk.put("M3U8_PAth", it.body.data!!.m3u8Path)
                                    videoUri = Uri.parse(it.body.data!!.m3u8Path)
                                    // Only the first subtitle's path is stored. A null or empty
                                    // list stores nothing.
                                    if (addWatchResponse.subtitles != null && addWatchResponse.subtitles!!.isNotEmpty())
                                        Hawk.put("SUBTITLE_PATH", addWatchResponse.subtitles!![0].subtitlePath)
                                    // startPlayer runs only after parseOffline has stored
                                    // languages and bandwidths.
                                    parseOffline(addWatchResponse, videoUri) { startPlayer() }
                                }
                            } else {
                                AppUtils.dismissLoadingDialog(requireActivity())
                                Toast.makeText(requireActivity(), it.body.message, Toast.LENGTH_SHORT).show()
                            }
                        }
                    }
                    is DefaultResult.Error -> {
                        AppUtils.dismissLoadingDialog(requireActivity())
                        if (it.exception.code() == 401)
                            AppUtils.showToast(requireActivity(), "لطفا ابتدا وارد شوید")
                        else
                            CoroutineScope(Dispatchers.Main).launch {
                                AppUtils.handleError(it.response.code(), it.bodyError.message.toString(), requireActivity())

                            }
                    }
                    is DefaultResult.ExceptionResult -> {
                        AppUtils.dismissLoadingDialog(requireActivity())
                        CoroutineScope(Dispatchers.Main).launch {
                            val error = AppUtils.getErrorMessage(it.exception, requireActivity())
                            AppUtils.showToast(requireActivity(), error.toString())
                        }
                    }
                }
            })
        }
    }


    /**
     * addToBookmark api handler
     * @param movieId id of the movie shown in this popup
     */
    private fun addToBookmark(movieId: Int) {
        // Adds the movie to favourites with the kind "movies". On success, the layouts switch to
        // the state updateStatusLabels shows for a favourite.
        CoroutineScope(coroutineContext).launch {
            viewModel.loadSeriesPop(movieId, "movies").observe(viewLifecycleOwner, { data ->
                when (data) {
                    is DefaultResult.Ok -> {
                        CoroutineScope(Dispatchers.Main).launch {
                            // On a false status, only the server message is shown and the bookmark
                            // layouts stay as they were.
                            if (data.body.status) {
                                binding.bookmarkLayout.visibility = View.INVISIBLE
                                binding.removeBookmarkLayout.visibility = View.VISIBLE
                                binding.removeListText.text = requireContext().getText(R.string.remove_list)
                                Toast.makeText(requireActivity(), "فیلم مورد نظر با موفقیت به علاقه مندی ها اضافه گردید", Toast.LENGTH_SHORT)
                                    .show()

                            } else
                                Toast.makeText(requireActivity(), data.body.message, Toast.LENGTH_SHORT).show()

                        }
                    }

                    is DefaultResult.Error -> {
                        // Error handling matches getMovieDetails: a 401 gives a sign-in toast, and
                        // other codes go to handleError.
                        AppUtils.dismissLoadingDialog(requireActivity())
                        if (data.exception.code() == 401)
                            AppUtils.showToast(requireActivity(), "لطفا ابتدا وارد شوید")
                        else
                            CoroutineScope(Dispatchers.Main).launch {
                                AppUtils.handleError(data.response.code(), data.bodyError.message.toString(), requireActivity())
                            }
                    }
                    is DefaultResult.ExceptionResult -> {
                        AppUtils.dismissLoadingDialog(requireActivity())
                        CoroutineScope(Dispatchers.Main).launch {
                            val error = AppUtils.getErrorMessage(data.exception, requireActivity())
                            AppUtils.showToast(requireActivity(), error.toString())
                        }
                    }
                }
            })
        }
    }

    /**
     * Fetches a purchase URL for the movie and opens it with whatever app handles ACTION_VIEW. buy
     * reaches it for package types 0, 2 and 3.
     */
    private fun getPackageUrl(movieId: Int) {
        CoroutineScope(coroutineContext).launch {
            viewModel.loadBuyPackage(movieId).observe(viewLifecycleOwner, Observer {
                when (it) {
                    is DefaultResult.Ok -> {
                        CoroutineScope(Dispatchers.Main).launch {
                            if (it.body.status) {
                                AppUtils.dismissLoadingDialog(requireActivity())
                                val packageUrl: BuyPackageResponse? = it.body.data
                                val openURL = Intent(Intent.ACTION_VIEW, Uri.parse(packageUrl?.url))
                                startActivity(openURL)

                            } else {
                                // context?.let skips the dismiss when the fragment no longer has a
                                // context.
                                context?.let { it1 -> AppUtils.dismissLoadingDialog(it1) }
                                Toast.makeText(requireActivity(), it.body.message, Toast.LENGTH_SHORT).show()
                            }
                        }
                    }
                    is DefaultResult.Error -> {
                        AppUtils.dismissLoadingDialog(requireActivity())
                        if (it.exception.code() == 401)
                            AppUtils.showToast(requireActivity(), "لطفا ابتدا وارد شوید")
                        else
                            CoroutineScope(Dispatchers.Main).launch {
                                AppUtils.handleError(it.response.code(), it.bodyError.message.toString(), requireActivity())
                            }
                    }
                    is DefaultResult.ExceptionResult -> {
                        AppUtils.dismissLoadingDialog(requireActivity())
                        CoroutineScope(Dispatchers.Main).launch {
                            val error = AppUtils.getErrorMessage(it.exception, requireActivity())
                            AppUtils.showToast(requireActivity(), error.toString())
                        }
                    }
                }
            })
        }
    }

    /**
     * Same flow as getPackageUrl but through loadMovieDetail. buy uses it only for package type 4.
     */
    private fun getPackageCinemaUrl(movieId: Int) {
        CoroutineScope(coroutineContext).launch {
            viewModel.loadMovieDetail(movieId).observe(viewLifecycleOwner, {
                when (it) {
                    is DefaultResult.Ok -> {
                        CoroutineScope(Dispatchers.Main).launch {
                            if (it.body.status) {
                                AppUtils.dismissLoadingDialog(requireActivity())
                                val cinemaUrl: BuyPackageResponse? = it.body.data
                                val openURL = Intent(Intent.ACTION_VIEW, Uri.parse(cinemaUrl?.url))
                                startActivity(openURL)
                            } else {
                                context?.let { it1 -> AppUtils.dismissLoadingDialog(it1) }
                                Toast.makeText(requireActivity(), it.body.message, Toast.LENGTH_SHORT).show()
                            }
                        }
                    }
                    is DefaultResult.Error -> {
                        AppUtils.dismissLoadingDialog(requireActivity())
                        if (it.exception.code() == 401)
                            AppUtils.showToast(requireActivity(), "لطفا ابتدا وارد شوید")
                        else
                            CoroutineScope(Dispatchers.Main).launch {
                                AppUtils.handleError(it.response.code(), it.bodyError.message.toString(), requireActivity())
                            }
                    }
                    is DefaultResult.ExceptionResult -> {
                        AppUtils.dismissLoadingDialog(requireActivity())
                        CoroutineScope(Dispatchers.Main).launch {
                            val error = AppUtils.getErrorMessage(it.exception, requireActivity())
                            AppUtils.showToast(requireActivity(), error.toString())
                        }
                    }
                }
            })

        }
    }


    /**
     * deleteFromFavorite handler
     * @param movieId id of the movie shown in this popup
     */
    private fun deleteFromFavorite(movieId: Int) {
        // Mirror of addToBookmark: on success, the add layout comes back and a confirmation toast
        // is shown.
        CoroutineScope(coroutineContext).launch {
            viewModel.removeFromFavorite(movieId, "movies").observe(viewLifecycleOwner, { favorite ->
                when (favorite) {
                    is DefaultResult.Ok -> {
                        CoroutineScope(Dispatchers.Main).launch {
                            if (favorite.body.status) {
                                // Restores the layouts to the non-favourite state that
                                // updateStatusLabels would show.
                                binding.bookmarkLayout.visibility = View.VISIBLE
                                binding.removeBookmarkLayout.visibility = View.INVISIBLE
                                binding.addRemoveListText.text = requireContext().getText(R.string.add_list)
                                Toast.makeText(requireActivity(), "فیلم مورد نظر با موفقیت از علاقه مندی ها حذف شد", Toast.LENGTH_SHORT)
                                    .show()

                            } else
                                Toast.makeText(requireActivity(), favorite.body.message, Toast.LENGTH_SHORT).show()
                        }
                    }
                    is DefaultResult.Error -> {
                        AppUtils.dismissLoadingDialog(requireActivity())
                        if (favorite.exception.code() == 401)
                            AppUtils.showToast(requireActivity(), "لطفا ابتدا وارد شوید")
                        else
                            CoroutineScope(Dispatchers.Main).launch {
                                // Other error codes go to handleError with the status code and the
                                // error body's message.
                                AppUtils.handleError(favorite.response.code(), favorite.bodyError.message.toString(), requireActivity())
                            }

                    }
                    is DefaultResult.ExceptionResult -> {
                        AppUtils.dismissLoadingDialog(requireActivity())
                        CoroutineScope(Dispatchers.Main).launch {
                            val error = AppUtils.getErrorMessage(favorite.exception, requireActivity())
                            AppUtils.showToast(requireActivity(), error.toString())
                        }
                    }
                }
            }
            )
        }

    }

    /**
     * All six views share onClick, which tells them apart by view id.
     */
    private fun setClickListeners() {
        binding.detailsLayout.setOnClickListener(this)
        binding.playLayout.setOnClickListener(this)
        binding.backImage.setOnClickListener(this)
        binding.bookmarkLayout.setOnClickListener(this)
        binding.removeBookmarkLayout.setOnClickListener(this)
        binding.imdbText.setOnClickListener(this)
    }

    /**
     * Sets the GOTO_LOGIN mark before opening LoginActivity. onStart deletes it when the popup
     * starts again with details already loaded.
     */
    private fun openLogin() {
        (Hawk.put("GOTO_LOGIN", "GOTO_LOGIN"))
        startActivity(Intent(requireActivity(), LoginActivity::class.java))
    }

    /**
     * Lets the window sizing in onStart run only on the first start.
     */
    private var first = true

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // The id is read before inflation, so onViewCreated already has it for the first request.
        // requireArguments throws if no arguments were set.
        movieId = requireArguments().getInt("movieId")
        _binding = FragmentMovieDetailPopupBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the binding reference, after which the binding getter throws.
        _binding = null
    }

    override fun onStart() {
        super.onStart()
        // Runs only after a successful first load, for example on return from login. It clears the
        // login mark and reloads so labels and access reflect the current token.
        if (::movieDetailResponse.isInitialized) {
            Hawk.delete("GOTO_LOGIN")
            getMovieDetails(movieId)
        }
        if (first) {
            val display: Display?
            val window = dialog?.window

            val size = Point()
            if (window != null) {
                display = window.windowManager?.defaultDisplay
            } else display = null
            display?.getSize(size)

            val width = size.x

            // Example: on a 1080-pixel-wide display the window gets 1036 pixels (1080 × 0.96 =
            // 1036.8, truncated), with its height wrapping the content. With no dialog window,
            // size stays 0 and both calls are skipped.
            window?.setLayout((width * 0.96).toInt(), WindowManager.LayoutParams.WRAP_CONTENT)
            window?.setGravity(Gravity.CENTER)
            first = false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters: the loading dialog must be showing before getMovieDetails, whose branches
        // are what close it.
        AppUtils.clearPlayerPreferences()
        AppUtils.showLoadingDialog(requireActivity())
        setClickListeners()
        getMovieDetails(movieId)
    }

    override fun onClick(p0: View?) {
        when (p0?.id) {
            R.id.txt_view_imdb->{
                // Builds the link as the imdb_link string, a slash, the imdbCode and a trailing
                // slash.
                val imdbLink = "${requireActivity().getString(R.string.imdb_link)}/${movieDetailResponse.imdbCode}/"
                activity?.let { AppUtils.openUrl(imdbLink, it) }
            }

            //backBtn
            R.id.img_view_back -> {
                dialog?.dismiss()
            }

            R.id.relative_layout_details -> {
                val detailIntent = Intent(requireActivity(), MovieDetailActivity::class.java)
                detailIntent.putExtra("movieId", movieId)
                startActivity(detailIntent)
                // Closes the popup once the detail screen has been started with the same movieId.
                dismiss()
            }

            //// remove item from list
            R.id.relative_layout_remove_bookmark -> {
                deleteFromFavorite(movieId)
            }

            ////add item to bookMark
            R.id.relative_layout_bookmark -> {

                addToBookmark(movieId)
            }
            R.id.relative_layout_play -> {
                // Play taps are ignored until the first details load has finished.
                if (!::movieDetailResponse.isInitialized) return
                if (movieDetailResponse.isComingSoon == true) AppUtils.showToast(requireActivity(), "این فیلم به زودی در دسترس قرار می گیرد")
                else {
                    if (Hawk.get<String>("TOKEN") == null) {
                        openLogin()
                    } else {
                        // Only an explicit false goes to purchase. A null hasAccess takes the play
                        // path, matching the play label from updateStatusLabels.
                        if (movieDetailResponse.hasAccess == false) {
                            // Passes this popup's URL fetchers as function references, so buy
                            // itself works for any Fragment.
                            buy(movieDetailResponse, ::getPackageUrl, ::getPackageCinemaUrl)
                        } else {
                            AppUtils.showLoadingDialog(requireActivity())
                            Hawk.put("SHOW_TRAILER", "false")
                            // A null id skips the add-watch request.
                            movieDetailResponse.id?.let { getAddWatch(it, lastSecond) }
                        }
                    }
                }
            }
        }
    }

}

/**
 * The purchase route of a title the user doesn't own, taken by this popup and the movie screen;
 * [getPackageUrl] and [getPackageCinemaUrl] ask the host's server call for the payment URL.
 */
internal fun Fragment.buy(
    movieDetailResponse: MovieDetailResponse,
    getPackageUrl: (Int) -> Unit,
    getPackageCinemaUrl: (Int) -> Unit
) {
    // Type 1 opens the package screen with no server call. Types 0 and 2 show the single-film
    // dialog, 3 the package ticket dialog, and 4 the cinema ticket dialog. Any other value,
    // including null, does nothing.
    when (movieDetailResponse.packageType) {
        1 -> openBuyPackage()
        0, 2 -> showSingleFilmDialog(movieDetailResponse, getPackageUrl)
        3 -> showPackageTicketDialog(movieDetailResponse, getPackageUrl)
        4 -> showCinemaTicketDialog(movieDetailResponse, getPackageCinemaUrl)
    }
}

internal fun Fragment.openBuyPackage() {
    startActivity(Intent(requireActivity(), BuyPackageActivity::class.java))
}

/**
 * Builds a cancelable dialog from alert_dialog_view_buy_ticket, with price and cinemaExpireHour in
 * its text. Confirming cancels the dialog and passes the movie id to getPackageCinemaUrl.
 */
private fun Fragment.showCinemaTicketDialog(movieDetailResponse: MovieDetailResponse, getPackageCinemaUrl: (Int) -> Unit) {
    lateinit var alert: AlertDialog
    val builder = AlertDialog.Builder(context)
    val inflater = layoutInflater
    val dialogTitle: View = inflater.inflate(R.layout.alert_dialog_view_buy_ticket, null)
    builder.setView(dialogTitle)
    builder.setCancelable(true)
    val btnPositive = dialogTitle.findViewById<View>(R.id.btn_positive) as TextView
    val btnNegative = dialogTitle.findViewById<View>(R.id.btn_negative) as TextView
    val txtDescribeDialog = dialogTitle.findViewById<View>(R.id.txt_view_describe_dialog) as TextView
    val txtTitle = dialogTitle.findViewById<View>(R.id.txt_view_title) as TextView
    txtTitle.text = "خرید بلیط"
    // The price is turned into a string before AppUtils.formatNumber, so the formatter always
    // receives text.
    val price = AppUtils.formatNumber(movieDetailResponse.price.toString())
    val describe = "مدت زمان دسترسی به فیلم های خریداری شده سینمایی " +
            " ${movieDetailResponse.cinemaExpireHour} ساعت خواهد بود و کاربران در این مدت می توانند فیلم خریداری شده را به صورت " +
            "نامحدود تماشا کنند. پس از اتمام این مدت، فیلم از دسترسی کاربران گرامی خارج خواهد شد. قیمت این فیلم $price تومان است."

    txtDescribeDialog.text = describe
    btnPositive.setOnClickListener {
        // The dialog closes before the request starts. A null id closes it without any request.
        alert.cancel()
        movieDetailResponse.id?.let { getPackageCinemaUrl(it) }
    }

    btnNegative.setOnClickListener {
        alert.cancel()
    }

    // The button listeners read this variable. They can only fire after show(), by which time it
    // has been assigned.
    alert = builder.create()
    alert.show()

    val rect = Rect()
    val win = requireActivity().window
    win.decorView.getWindowVisibleDisplayFrame(rect)
    // Example: a visible frame of 1080 × 2200 gives a dialog of 918 × 1320 (85% of the width, 60%
    // of the height, truncated).
    alert.window!!.setLayout((0.85f * rect.width()).toInt(), (.6f * rect.height()).toInt())
}

/**
 * Same layout and text as the cinema dialog, but confirming goes through getPackageUrl.
 */
private fun Fragment.showPackageTicketDialog(movieDetailResponse: MovieDetailResponse, getPackageUrl: (Int) -> Unit) {
    lateinit var alert: AlertDialog
    val builder = AlertDialog.Builder(context)
    val inflater = layoutInflater
    val dialogTitle: View = inflater.inflate(R.layout.alert_dialog_view_buy_ticket, null)
    builder.setView(dialogTitle)
    builder.setCancelable(true)
    val btnPositive = dialogTitle.findViewById<View>(R.id.btn_positive) as TextView
    val btnNegative = dialogTitle.findViewById<View>(R.id.btn_negative) as TextView
    val txtDescribeDialog = dialogTitle.findViewById<View>(R.id.txt_view_describe_dialog) as TextView
    val txtTitle = dialogTitle.findViewById<View>(R.id.txt_view_title) as TextView
    txtTitle.text = "خرید بلیط"
    val price = AppUtils.formatNumber(movieDetailResponse.price.toString())
    val describe = "مدت زمان دسترسی به فیلم های خریداری شده سینمایی " +
            " ${movieDetailResponse.cinemaExpireHour} ساعت خواهد بود و کاربران در این مدت می توانند فیلم خریداری شده را به صورت " +
            "نامحدود تماشا کنند. پس از اتمام این مدت، فیلم از دسترسی کاربران گرامی خارج خواهد شد. قیمت این فیلم $price تومان است."

    txtDescribeDialog.text = describe
    btnPositive.setOnClickListener {
        alert.cancel()
        movieDetailResponse.id?.let { getPackageUrl(it) }

    }

    btnNegative.setOnClickListener {
        alert.cancel()
    }

    alert = builder.create()
    alert.show()

    val rect = Rect()
    val win = requireActivity().window
    win.decorView.getWindowVisibleDisplayFrame(rect)
    // Sized like the cinema dialog: 85% of the visible frame's width and 60% of its height.
    alert.window!!.setLayout((0.85f * rect.width()).toInt(), (.6f * rect.height()).toInt())
}

/**
 * Single-film purchase dialog. Its text holds only the price, and confirming passes the id to
 * getPackageUrl.
 */
private fun Fragment.showSingleFilmDialog(movieDetailResponse: MovieDetailResponse, getPackageUrl: (Int) -> Unit) {
    lateinit var alert: AlertDialog
    val builder = AlertDialog.Builder(context)
    val inflater = layoutInflater
    val dialogTitle: View = inflater.inflate(R.layout.alert_dialog_view_buy_ticket, null)
    builder.setView(dialogTitle)
    builder.setCancelable(true)
    val btnPositive = dialogTitle.findViewById<View>(R.id.btn_positive) as TextView
    val btnNegative = dialogTitle.findViewById<View>(R.id.btn_negative) as TextView
    val txtDescribeDialog = dialogTitle.findViewById<View>(R.id.txt_view_describe_dialog) as TextView
    val txtTitle = dialogTitle.findViewById<View>(R.id.txt_view_title) as TextView
    txtTitle.text = "خرید تک فیلم"
    val price = AppUtils.formatNumber(movieDetailResponse.price.toString())
    val describe = "کاربر عزیز بعد از خرید، به صورت نامحدود به این فیلم دسترسی خواهید داشت. هزینه خرید فیلم $price تومان است."

    txtDescribeDialog.text = describe
    btnPositive.setOnClickListener {
        alert.cancel()
        movieDetailResponse.id?.let { getPackageUrl(it) }
    }

    btnNegative.setOnClickListener {
        alert.cancel()
    }

    alert = builder.create()
    alert.show()

    val rect = Rect()
    val win = requireActivity().window
    win.decorView.getWindowVisibleDisplayFrame(rect)
    // Same 85% by 60% sizing as the ticket dialogs.
    alert.window!!.setLayout((0.85f * rect.width()).toInt(), (.6f * rect.height()).toInt())
}

/**
 * Reads the HLS playlist to collect the audio languages and the bandwidths,
 * stores them and then starts the player.
 */
internal fun Fragment.parseOffline(addWatchDownloadResponse: AddWatchResponse, videoUri: Uri, startPlayer: () -> Unit) {
    // The loading dialog closes before the playlist download, so none is shown while it runs.
    AppUtils.dismissLoadingDialog(requireActivity())
    // Runs on Dispatchers.Default because it opens a network stream and parses it.
    CoroutineScope(Dispatchers.Default).launch {
        val out = try {
            val inputStream = URL(addWatchDownloadResponse.m3u8Path).openStream()
            inputStream.let { HlsPlaylistParser().parse(videoUri, it) }
        } catch (e: IOException) {
            Timber.e(e)
            return@launch
        }
        val tags = ArrayList<String>()
        val audioTags = ArrayList<String>()
        val otherTags = ArrayList<String>()
        // Splits the playlist tags by prefix. Audio media tags go to one list, and everything
        // else, including stream-info lines, goes to the other.
        for (i in 0 until out.tags.size) {
            tags.add(i, out.tags[i])
            if (tags[i].startsWith("#EXT-X-MEDIA:TYPE=AUDIO"))
                audioTags.add(tags[i])
            else
                otherTags.add(tags[i])
        }

        // Example: for #EXT-X-MEDIA:TYPE=AUDIO,GROUP-ID="aud",LANGUAGE="fa", group 1 is the
        // opening quote plus fa. The leading dot takes the quote, and up to nine Latin or
        // Arabic-block letters follow. GROUP-ID must come before LANGUAGE.
        val languagePattern = Pattern.compile("^#EXT-X-MEDIA:TYPE=AUDIO.*GROUP-ID=.*LANGUAGE=(.[A-Za-z\u0600-\u06ff]{1,9})")
        val languages = ArrayList<String>()
        var index = 0
        for (i in 0 until audioTags.size) {
            val matcher = languagePattern.matcher(audioTags[i])
            languagePattern.matcher(audioTags[i])
            if (matcher.find()) {
                matcher.group(1).let {
                    Timber.d("firstLanguage: $it")
                    // Only matching tags are added, so languages keeps the playlist order of the
                    // audio tags that have a LANGUAGE.
                    languages.add(index, it)
                    index++
                }
            }
        }
        for (i in 0 until languages.size) {
            // Removes the quote taken by the pattern, so the earlier example becomes fa.
            languages[i] = languages[i].replace("\"", "")
        }
        Timber.d("firstLanguage: $audioTags")
        Timber.d("firstLanguage: $languages")

        // Example: #EXT-X-STREAM-INF:PROGRAM-ID=1,BANDWIDTH=1500000,RESOLUTION=1280x720 gives
        // group 1 as 1500000 and group 2 as 1280x720. Lines without PROGRAM-ID=1 right after the
        // colon, or without RESOLUTION after BANDWIDTH, match nothing.
        val bandwidthPattern = Pattern.compile("^#EXT-X-STREAM-INF:PROGRAM-ID=1.*BANDWIDTH=(\\d+).*RESOLUTION=([\\dx]+).*")
        val bandwidths = ArrayList<String>()
        val resolutions = ArrayList<String>()
        for (i in 0 until otherTags.size) {
            val bandwidthMatcher = bandwidthPattern.matcher(otherTags[i])
            val resolutionMatcher = bandwidthPattern.matcher(otherTags[i])
            bandwidthPattern.matcher(otherTags[i])
            // Both matchers use the same pattern on the same line, so a line either adds both a
            // bandwidth and a resolution or adds neither.
            if (bandwidthMatcher.find()) {
                bandwidthMatcher.group(1).let { bandwidths.add(it) }
            }
            if (resolutionMatcher.find()) {
                resolutionMatcher.group(2).let { resolutions.add(it) }
            }
        }
        val bandwidthValues = ArrayList<Int>()
        for (i in 0 until bandwidths.size) {
            // A BANDWIDTH above 2147483647 makes toInt throw NumberFormatException, which is
            // outside the try around the download.
            bandwidthValues.add(i, bandwidths[i].toInt())
        }
        // highest bandwidth first
        bandwidthValues.sortBy { it }
        // Example: [800000, 2500000, 1500000] sorts to [800000, 1500000, 2500000] and reverses to
        // [2500000, 1500000, 800000].
        bandwidthValues.reverse()
        Timber.d("firstLanguage: $otherTags")
        Timber.d("firstLanguage: $bandwidthValues")
        // Both lists are stored before the switch to the main thread, so they are in Hawk before
        // the player activity starts.
        Hawk.put("LANGUAGES_SOUND", languages)
        Hawk.put("BANDWIDTH", bandwidthValues)
        // Switches to the main thread because startPlayer starts an activity.
        withContext(Dispatchers.Main) { startPlayer() }
    }
}

internal fun Fragment.startPlayer() {
    // The intent carries no extras. The loading dialog is closed before the player activity
    // starts.
    val intent = Intent(requireActivity(), PlayerActivity::class.java)
    AppUtils.dismissLoadingDialog(requireActivity())
    startActivity(intent)
}
