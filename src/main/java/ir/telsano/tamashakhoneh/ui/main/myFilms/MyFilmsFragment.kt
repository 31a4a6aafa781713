/*
 * Shows a signed-in user's bookmarked movies, series and casts, plus their watch history, in paged
 * three-column grids, and swaps panels by whether Hawk holds a "TOKEN". A tab click sets type and
 * pageIndex, a loader observes LiveData from HomeViewModel, and each page is merged into itemList
 * or itemCastList and pushed through a LiveData that the matching adapter observes. Scroll
 * listeners request the next page only while movieIsLoading (or movieWatchIsLoading for history)
 * is true; they clear the flag before each request, and the result handlers set it again. Tapping
 * a watched item asks whether to resume or restart. addWatch then fetches playback data into Hawk,
 * parseOfflineStream reads the HLS playlist for audio languages and bandwidths, and startPlayer
 * opens PlayerActivity.
 */
package ir.telsano.tamashakhoneh.ui.main.myFilms

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.exoplayer2.source.hls.playlist.HlsPlaylistParser
import com.orhanobut.hawk.Hawk
import ir.telsano.tamashakhoneh.R
import ir.telsano.tamashakhoneh.base.BaseSimpleFragment
import ir.telsano.tamashakhoneh.binding.FragmentMyFilmsBinding
import ir.telsano.tamashakhoneh.model2.Cast
import ir.telsano.tamashakhoneh.data.model.Item
import ir.telsano.tamashakhoneh.model2.AddWatchResponse
import ir.telsano.tamashakhoneh.data.request.AddWatchBody
import ir.telsano.tamashakhoneh.response.BaseListResponse
import ir.telsano.tamashakhoneh.ui.auth.LoginActivity
import ir.telsano.tamashakhoneh.ui.cast.CastActivity
import ir.telsano.tamashakhoneh.ui.exoplayer.PlayerActivity
import ir.telsano.tamashakhoneh.ui.main.home.HomeViewModel
import ir.telsano.tamashakhoneh.ui.main.myFilms.adapters.DownloadAdapter
import ir.telsano.tamashakhoneh.ui.main.myFilms.adapters.MovieAdapter
import ir.telsano.tamashakhoneh.ui.main.myFilms.adapters.WatchedAdapter
import ir.telsano.tamashakhoneh.ui.movieDetails.CastAdapter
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
import java.util.regex.Pattern

/**
 * The buttons and all three adapters call back into this one object through the implemented
 * listener interfaces, and every request goes through the viewModel that BaseSimpleFragment
 * supplies for HomeViewModel.
 */
class MyFilmsFragment :
    BaseSimpleFragment<HomeViewModel>(HomeViewModel::class.java), View.OnClickListener,
    MovieAdapter.MovieClickListener, CastAdapter.OnCastClickListener, WatchedAdapter.WatchedClickListener {

    private val TAG = "MyFilmsFragment"
    /**
     * Next page to request for the current bookmark tab; a tab click resets it to 1, and it grows
     * only when a page comes back with at least one item. Item and cast loading share it, and it
     * is internal so BookMarkLoader can log it.
     */
    internal var pageIndex = 1
    /**
     * Next watch-history page; it is incremented on every Ok result, whatever the page held, and
     * is never reset here.
     */
    private var pageHistoryIndex = 1
    /**
     * Makes sure the items grid gets its SpaceItemDecoration only once; RecyclerView stacks
     * decorations, so a second one would double the spacing.
     */
    private var firstTime = true
    /**
     * True means another bookmark or cast page may be requested. Scroll listeners set it false
     * before calling a loader, error and status-false branches set it true again, and an empty
     * page leaves it false so paging stops.
     */
    internal var movieIsLoading = true
    /**
     * The same request gate as movieIsLoading, but for the watch-history grid only.
     */
    private var movieWatchIsLoading = true
    private lateinit var navController: NavController
    /**
     * Records whether the history panel is selected, so onResume restores that panel rather than
     * the bookmarks.
     */
    private var watchHistory = false
    /**
     * Set once bookmark page 1 has been requested, so onResume does not request it a second time.
     */
    private var first = false
    /**
     * Guards the one-time decoration of the watched grid.
     */
    private var firstWatchTime = true
    /**
     * Category sent to the server: "movies", "series" or "casts".
     */
    private var type = ""
    /**
     * The resume/restart dialog; it is assigned in onItemClick before show(), and its button
     * handlers cancel it.
     */
    lateinit var alert: AlertDialog
    /**
     * The last playback response that granted access; it is read by parseOfflineStream.
     */
    private lateinit var addWatchResponse: AddWatchResponse

    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private var _binding: FragmentMyFilmsBinding? = null
    /**
     * All bookmark pages loaded so far for the current type; a page-1 result replaces it.
     */
    internal var itemList: MutableList<Item> = ArrayList()
    internal var itemCastList: MutableList<Cast> = ArrayList()
    /**
     * Watch history in the order the watched adapter shows it; onItemClick uses the adapter
     * position as an index into this list.
     */
    private var itemWatchList: MutableList<Item> = ArrayList()
    /**
     * The most recent bookmark page; on page 1 itemList becomes this same list instance.
     */
    internal var newList: MutableList<Item> = ArrayList()
    private var newWatchList: MutableList<Item> = ArrayList()
    /**
     * Feeds the bookmark adapter. The observer submits a fresh copy, so later appends to itemList
     * never change the list the adapter already holds.
     */
    internal val listAllItemsLiveData = MutableLiveData<MutableList<Item>>()
    private val listAllWatchedItemsLiveData = MutableLiveData<MutableList<Item>>()

    /**
     * The adapters belong to the fragment rather than the view, so the setup methods attach them
     * again to each new recycler.
     */
    private val itemBookmarkAdapter = MovieAdapter()
    private val itemWatchAdapter = WatchedAdapter()
    private val itemDownloadsAdapter = DownloadAdapter()
    private var firstTimeDownload = true

    private val adapterCategoryCast = CastAdapter()
    internal val listAllItemsLiveDataCasts = MutableLiveData<MutableList<Cast>>()
    /**
     * 1 until the cast grid has its decoration, then 0.
     */
    private var firstTimeCast = 1
    private var runnableCode: Runnable? = null

    /**
     * Set in addWatch from the m3u8 path before parseOfflineStream runs, which passes it to
     * HlsPlaylistParser; reading it before that assignment throws, because it is lateinit.
     */
    private lateinit var videoUri: Uri

    /**
     * Throws outside the view lifecycle, so every asynchronous callback that touches it is
     * observed with viewLifecycleOwner.
     */
    internal val binding get() = _binding!!

    /**
     * The fragment's HomeViewModel, for the bookmark loaders outside this class.
     */
    internal val homeViewModel: HomeViewModel get() = viewModel

    /**
     * Launches on the fragment's coroutineContext and observes the LiveData that loadTypedMovies
     * returns; every result hides the progress bar. Example: page 1 with 10 items gives itemList
     * size 10 and pageIndex 2; page 2 with 4 items gives 14 and 3; an empty page 3 leaves
     * pageIndex at 3.
     */
    private fun loadItems(type: String, page: Int, limit: Int) {
        CoroutineScope(coroutineContext).launch {
            viewModel.loadTypedMovies(type, page, limit).observe(viewLifecycleOwner) { result ->
                binding.progressBar.visibility = View.GONE
                when (result) {
                    is DefaultResult.Ok -> {
                        if (result.body.status) {
                            // A null data list is handled as an empty page.
                            newList = result.body.data?.toMutableList() ?: ArrayList()
                            // Page 1 rebuilds the grid through showItemList, while later pages
                            // only append and republish.
                            if (pageIndex == 1) {
                                itemList = newList
                                showItemList(itemList)
                            } else {
                                itemList.addAll(newList)
                                // Publishes the whole accumulated list, not just the new page.
                                listAllItemsLiveData.value = itemList
                            }
                            // After an empty page movieIsLoading stays false, so scrolling to the
                            // end requests nothing more until a tab click sets it true again.
                            if (newList.isNotEmpty()) {
                                pageIndex++
                                movieIsLoading = true
                            }
                        } else {
                            // A status-false response dismisses the loader and re-opens the gate
                            // without advancing pageIndex, so the next scroll to the end asks for
                            // the same page.
                            AppUtils.dismissLoadingDialog(requireActivity())
                            movieIsLoading = true
                            Toast.makeText(context, result.body.message, Toast.LENGTH_SHORT).show()
                        }
                    }
                    is DefaultResult.Error -> {
                        AppUtils.dismissLoadingDialog(requireActivity())
                        movieIsLoading = true
                        // Passes the HTTP code and the server's error message to the shared
                        // handler.
                        AppUtils.handleError(
                            result.response.code(),
                            result.bodyError.message.toString(),
                            requireActivity()
                        )
                    }
                    is DefaultResult.ExceptionResult -> {
                        AppUtils.dismissLoadingDialog(requireActivity())
                        movieIsLoading = true
                        // The exception is turned into a user message and shown as a toast.
                        val message = AppUtils.getErrorMessage(result.exception, requireActivity())
                        AppUtils.showToast(requireActivity(), message.toString())
                    }
                }
            }
        }
    }

    /**
     * Works like loadItems but calls loadTypedItems and keeps Cast records. It calls showCastList
     * for every page, which reconfigures the recycler and republishes itemCastList. It shares
     * pageIndex and movieIsLoading with the bookmark tabs.
     */
    private fun loadCasts(type: String, page: Int, limit: Int) {
        CoroutineScope(coroutineContext).launch {
            viewModel.loadTypedItems(type, page, limit).observe(viewLifecycleOwner) { result ->
                binding.progressBar.visibility = View.GONE
                when (result) {
                    is DefaultResult.Ok -> {
                        if (result.body.status) {
                            val casts = result.body.data?.toMutableList() ?: ArrayList()
                            if (pageIndex == 1) {
                                itemCastList = casts
                            } else {
                                itemCastList.addAll(casts)
                            }
                            // showCastList publishes the itemCastList field, which is the list
                            // passed here.
                            showCastList(itemCastList)
                            // As for the other lists, only a page with casts moves paging on.
                            if (casts.isNotEmpty()) {
                                pageIndex++
                                movieIsLoading = true
                            }
                        } else {
                            AppUtils.dismissLoadingDialog(requireActivity())
                            movieIsLoading = true
                            Toast.makeText(context, result.body.message, Toast.LENGTH_SHORT).show()
                        }
                    }
                    is DefaultResult.Error -> {
                        AppUtils.dismissLoadingDialog(requireActivity())
                        movieIsLoading = true
                        AppUtils.handleError(
                            result.response.code(),
                            result.bodyError.message.toString(),
                            requireActivity()
                        )
                    }
                    is DefaultResult.ExceptionResult -> {
                        AppUtils.dismissLoadingDialog(requireActivity())
                        movieIsLoading = true
                        val message = AppUtils.getErrorMessage(result.exception, requireActivity())
                        AppUtils.showToast(requireActivity(), message.toString())
                    }
                }
            }
        }
    }

    /**
     * Sends the start second as a JSON AddWatchBody to loadMovieDetail(id, json) and observes the
     * result. On success with access it stores the playback data in Hawk, sets videoUri and then
     * calls parseOfflineStream, which must come after videoUri is set. The loading dialog shown by
     * onItemClick is dismissed by each failure branch here, or by startPlayer on success.
     */
    private fun addWatch(id: Int, intervals: Int) {
        CoroutineScope(coroutineContext).launch {
            val add = AddWatchBody(intervals)
            val json = GsonUtils.toJson(add)
            val liveData = viewModel.loadMovieDetail(id, json)
            liveData.observe(viewLifecycleOwner) { addWatch ->
                when (addWatch) {
                    is DefaultResult.Ok -> {
                        CoroutineScope(Dispatchers.Main).launch {
                            if (addWatch.body.status) {
                                // A false hasAccess skips playback and shows the subscription
                                // toast below.
                                if (addWatch.body.data?.hasAccess!!) {
                                    addWatchResponse = addWatch.body.data!!
                                    // Stored under Hawk keys so that later screens can read the
                                    // start second, the full response and the stream path.
                                    Hawk.put("SECOND_INTERVAL", intervals)
                                    Hawk.put("ADD_WATCH", addWatchResponse)
                                    Hawk.put("M3U8_PAth", addWatchResponse.m3u8Path)
                                    videoUri = Uri.parse(addWatchResponse.m3u8Path)
                                    // Only the first subtitle's path is stored.
                                    if (!addWatchResponse.subtitles.isNullOrEmpty()) {
                                        Hawk.put("SUBTITLE_PATH", addWatchResponse.subtitles!![0].subtitlePath)
                                    }
                                    parseOfflineStream(addWatchResponse)
                                } else {
                                    AppUtils.dismissLoadingDialog(requireActivity())
                                    AppUtils.showToast(
                                        requireActivity(),
                                        "شما اشتراک ندارید، لطفا ابتدا اشتراک را خریداری نمایید."
                                    )
                                }
                            } else {
                                AppUtils.dismissLoadingDialog(requireActivity())
                                Toast.makeText(context, addWatch.body.message, Toast.LENGTH_SHORT).show()
                            }
                        }
                    }
                    is DefaultResult.Error -> {
                        AppUtils.dismissLoadingDialog(requireActivity())
                        // A 401 shows a fixed toast; every other code goes to handleError.
                        if (addWatch.response.code() != 401) {
                            CoroutineScope(Dispatchers.Main).launch {
                                AppUtils.handleError(
                                    addWatch.response.code(),
                                    addWatch.bodyError.message.toString(),
                                    requireActivity()
                                )
                            }
                        } else {
                            AppUtils.showToast(
                                requireActivity(),
                                "لطفا ابتدا وارد شوید"
                            )
                        }
                    }
                    is DefaultResult.ExceptionResult -> {
                        AppUtils.dismissLoadingDialog(requireActivity())
                        CoroutineScope(Dispatchers.Main).launch {
                            val message = AppUtils.getErrorMessage(addWatch.exception, requireActivity())
                            AppUtils.showToast(requireActivity(), message.toString())
                        }
                    }
                }
            }
        }
    }

    /**
     * Called by the watched adapter. The dialog's positive button resumes at the item's lastSecond
     * and the negative button restarts at 0. Both write the same Hawk keys and then call addWatch.
     * PLAYED_MOVIE_ID comes from itemWatchList[position], while the id argument is what addWatch
     * sends.
     */
    override fun onItemClick(id: Int, isSeries: Boolean, position: Int) {
        val dialogBuilder = AlertDialog.Builder(context)
        val inflater = layoutInflater
        val dialogView = inflater.inflate(R.layout.alert_dialog_view_watch_history, null)
        dialogBuilder.setView(dialogView)
        dialogBuilder.setCancelable(true)
        val positiveBtn = dialogView.findViewById<RelativeLayout>(R.id.rel_positive)
        val negativeBtn = dialogView.findViewById<RelativeLayout>(R.id.rel_negative)
        // The dialog is cancelled first, so it is gone before the loading dialog appears.
        positiveBtn.setOnClickListener {
            alert.cancel()
            Hawk.put("SHOW_TRAILER", "false")
            Hawk.put("PLAYED_MOVIE_ID", itemWatchList[position].id)
            Hawk.put("SECOND_INTERVAL", itemWatchList[position].lastSecond)
            AppUtils.showLoadingDialog(requireActivity())
            if (isSeries) {
                Hawk.put("HAS_MOVIES", "SERIES")
                // lastSecond must be non-null here, or the !! throws.
                addWatch(id, itemWatchList[position].lastSecond!!)
            } else {
                Hawk.put("HAS_MOVIES", "MOVIES")
                addWatch(id, itemWatchList[position].lastSecond!!)
            }
        }
        negativeBtn.setOnClickListener {
            alert.cancel()
            Hawk.put("SHOW_TRAILER", "false")
            Hawk.put("PLAYED_MOVIE_ID", itemWatchList[position].id)
            // Restarting stores 0 seconds, matching the 0 passed to addWatch.
            Hawk.put("SECOND_INTERVAL", 0)
            AppUtils.showLoadingDialog(requireActivity())
            if (isSeries) {
                Hawk.put("HAS_MOVIES", "SERIES")
                addWatch(id, 0)
            } else {
                Hawk.put("HAS_MOVIES", "MOVIES")
                addWatch(id, 0)
            }
        }
        alert = dialogBuilder.create()
        alert.show()
        // The width comes from the visible display frame; for example, a 1080-pixel-wide frame
        // gives a 918-pixel dialog.
        val rect = Rect()
        requireActivity().window.decorView.getWindowVisibleDisplayFrame(rect)
        // set the custom dialog window width to 85% of the current screen width
        alert.window!!.setLayout((0.85f * rect.width()).toInt(), alert.window!!.attributes.height)
    }

    /**
     * Called by the bookmark adapter; activity?.let skips the dialog when the fragment is
     * detached.
     */
    override fun onItemClick(id: Int, isSeries: Boolean) {
        if (isSeries) {
            activity?.let { AppUtils.showSeriesDetailsDialog(id, it) }
        } else {
            activity?.let { AppUtils.showMovieDetailsDialog(id, it) }
        }
    }

    /**
     * castId must be non-null, or the !! throws.
     */
    override fun onCastClick(note: Cast, position: Int) {
        openCastActivity(note.castId!!)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentMyFilmsBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Only the binding is released; the adapters and lists survive and are attached to the next
     * view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Checks the token again on every resume, for example after returning from LoginActivity. A
     * user who signed in after onViewCreated ran without a token still has first false, so this
     * branch sets up the grid and loads page 1 of movies.
     */
    override fun onResume() {
        super.onResume()
        if (Hawk.get<String>("TOKEN") != null) {
            if (watchHistory) {
                binding.relativeLayoutLogin.visibility = View.INVISIBLE
                binding.relativeLayoutBook.visibility = View.INVISIBLE
                binding.relativeLayoutWatched.visibility = View.VISIBLE
            } else {
                binding.relativeLayoutLogin.visibility = View.INVISIBLE
                binding.relativeLayoutBook.visibility = View.VISIBLE
                binding.relativeLayoutWatched.visibility = View.INVISIBLE
                if (!first) {
                    setupItemsRecycler()
                    observeItems()
                    type = "movies"
                    // pageIndex is still 1 here, because nothing has been loaded since it was
                    // first set.
                    loadItems(type, pageIndex, 10)
                    first = true
                }
            }
        } else {
            binding.relativeLayoutLogin.visibility = View.VISIBLE
            binding.relativeLayoutWatched.visibility = View.INVISIBLE
            binding.relativeLayoutBook.visibility = View.INVISIBLE
        }
    }

    /**
     * Clears the player preferences, then builds either the signed-in movies view or the login
     * panel. The scroll listeners are attached in both cases, so paging works once a later
     * onResume loads data.
     */
    @SuppressLint("UseCompatLoadingForColorStateLists")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        navController = Navigation.findNavController(view)
        AppUtils.clearPlayerPreferences()

        if (Hawk.get<String>("TOKEN") != null) {
            binding.relativeLayoutLogin.visibility = View.INVISIBLE
            binding.relativeLayoutBook.visibility = View.VISIBLE
            binding.textViewMovies.setTextColor(requireActivity().resources.getColor(R.color.red_default))
            binding.textViewSeries.setTextColor(requireActivity().resources.getColor(R.color.white))

            setupItemsRecycler()
            observeItems()
            setClickListeners()
            pageIndex = 1
            type = "movies"
            loadItems(type, pageIndex, 10)
            // Page 1 is requested here, so the first onResume must not request it again.
            first = true
            // This dialog is dismissed by showItemList when page 1 succeeds, or by any failure
            // branch in loadItems.
            AppUtils.showLoadingDialog(requireActivity())
        } else {
            binding.relativeLayoutLogin.visibility = View.VISIBLE
            binding.relativeLayoutWatched.visibility = View.INVISIBLE
            binding.relativeLayoutBook.visibility = View.INVISIBLE
            binding.relativeLayoutMoviesSeries.visibility = View.GONE
        }
        // Runs in both branches, so the login button responds even without a token.
        setClickListeners()

        // Movies Scrolling
        binding.recyclerViewItems.addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            // canScrollVertically(1) is false at the bottom of the list, or when the content is
            // shorter than the view.
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (!binding.recyclerViewItems.canScrollVertically(1)) {
                    if (movieIsLoading) {
                        binding.progressBar.visibility = View.VISIBLE
                        // Because the gate is cleared before the request, only one page request is
                        // in flight at a time, even with several listeners on this recycler.
                        movieIsLoading = false
                        loadItems(type, pageIndex, 10)
                    }
                }
            }
        })

        // Watch History Scrolling
        binding.recyclerViewWatched.addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // The history grid has its own page counter and gate, but it shares the progress
                // bar with the other grids.
                if (!binding.recyclerViewWatched.canScrollVertically(1)) {
                    if (movieWatchIsLoading) {
                        binding.progressBar.visibility = View.VISIBLE
                        movieWatchIsLoading = false
                        loadWatchHistory(pageHistoryIndex)
                    }
                }
            }
        })
    }

    @SuppressLint("UseCompatLoadingForColorStateLists")
    override fun onClick(v: View?) {
        when (v?.id) {
            // With a token this only switches panels and clears watchHistory; the list already
            // loaded stays and is not reloaded.
            R.id.btn_bookmark -> {
                if (Hawk.get<String>("TOKEN") != null) {
                    binding.btnBookmark.setBackgroundResource(R.drawable.item_selector_button_selected)
                    binding.btnWatchedHistory.setBackgroundResource(R.drawable.item_selector_button_unselect_default)

                    binding.relativeLayoutWatched.visibility = View.INVISIBLE
                    binding.relativeLayoutMoviesSeries.visibility = View.VISIBLE
                    binding.relativeLayoutBook.visibility = View.VISIBLE
                    watchHistory = false
                } else {
                    binding.btnBookmark.setBackgroundResource(R.drawable.item_selector_button_selected)
                    binding.btnWatchedHistory.setBackgroundResource(R.drawable.item_selector_button_unselect_default)

                    binding.relativeLayoutMoviesSeries.visibility = View.GONE
                    binding.relativeLayoutBook.visibility = View.INVISIBLE
                    binding.relativeLayoutWatched.visibility = View.INVISIBLE
                    binding.relativeLayoutLogin.visibility = View.VISIBLE
                    // Without a token the tab state is reset to movies at page 1, so signing in
                    // starts from a clean state.
                    type = "movies"
                    pageIndex = 1
                    resetTabColors()
                    binding.textViewMovies.setTextColor(requireActivity().resources.getColor(R.color.red_default))
                    binding.relativeLayoutWatched.visibility = View.INVISIBLE
                    binding.relativeLayoutBook.visibility = View.INVISIBLE
                    binding.underlineMovie.visibility = View.VISIBLE
                    binding.underlineSerie.visibility = View.GONE
                }
            }
            // With a token the history panel is shown, and refreshWatchHistory loads data only if
            // none is held yet.
            R.id.btn_watched_history -> {
                if (Hawk.get<String>("TOKEN") != null) {
                    binding.relativeLayoutBook.visibility = View.INVISIBLE
                    binding.relativeLayoutMoviesSeries.visibility = View.GONE
                    binding.btnBookmark.setBackgroundResource(R.drawable.item_selector_button_unselect_default)
                    binding.btnWatchedHistory.setBackgroundResource(R.drawable.item_selector_button_selected)
                    watchHistory = true
                    resetTabColors()
                    showWatchHistoryLayout()
                    refreshWatchHistory()
                } else {
                    resetTabColors()
                    binding.btnBookmark.setBackgroundResource(R.drawable.item_selector_button_unselect_default)
                    binding.btnWatchedHistory.setBackgroundResource(R.drawable.item_selector_button_selected)
                    binding.btnWatchedHistory.visibility
                    binding.relativeLayoutMoviesSeries.visibility = View.GONE
                    binding.relativeLayoutBook.visibility = View.INVISIBLE
                    binding.relativeLayoutWatched.visibility = View.INVISIBLE
                    binding.relativeLayoutLogin.visibility = View.VISIBLE
                }
            }
            // Starts the movies tab over from page 1; loadMoviesAndSeries reattaches the adapter,
            // clears the grid and requests the page.
            R.id.btn_movies -> {
                type = "movies"
                pageIndex = 1
                resetTabColors()
                binding.textViewMovies.setTextColor(requireActivity().resources.getColor(R.color.red_default))
                binding.relativeLayoutWatched.visibility = View.INVISIBLE
                binding.relativeLayoutBook.visibility = View.VISIBLE
                binding.relativeLayoutCast.visibility = View.INVISIBLE
                binding.underlineMovie.visibility = View.VISIBLE
                binding.underlineSerie.visibility = View.GONE
                binding.underlineCast.visibility = View.GONE
                loadMoviesAndSeries()
                watchHistory = false
            }
            // Same as the movies tab, but with type "series".
            R.id.btn_series -> {
                type = "series"
                pageIndex = 1
                resetTabColors()
                binding.textViewSeries.setTextColor(requireActivity().resources.getColor(R.color.red_default))
                binding.relativeLayoutWatched.visibility = View.INVISIBLE
                binding.relativeLayoutCast.visibility = View.INVISIBLE
                binding.relativeLayoutBook.visibility = View.VISIBLE
                binding.underlineMovie.visibility = View.GONE
                binding.underlineCast.visibility = View.GONE
                binding.underlineSerie.visibility = View.VISIBLE
                watchHistory = false
                loadMoviesAndSeries()
            }
            // The cast tab has its own grid; setupCastScrollLoading requests page 1 and registers
            // the paging listeners.
            R.id.btn_cast -> {
                type = "casts"
                pageIndex = 1
                resetTabColors()
                binding.textViewCast.setTextColor(requireActivity().resources.getColor(R.color.red_default))
                binding.relativeLayoutWatched.visibility = View.INVISIBLE
                binding.relativeLayoutBook.visibility = View.INVISIBLE
                binding.relativeLayoutCast.visibility = View.VISIBLE
                binding.underlineMovie.visibility = View.GONE
                binding.underlineSerie.visibility = View.GONE
                binding.underlineCast.visibility = View.VISIBLE
                watchHistory = false
                setupCastScrollLoading()
            }
            R.id.layout_category -> {
                navController.navigate(R.id.action_myFilmsFragment_to_categoryFragment)
            }
            R.id.lyt_my_films_search -> {
                navController.navigate(R.id.action_myFilmsFragment_to_searchFragment)
            }
            R.id.layout_home -> {
                navController.navigate(R.id.action_myFilmsFragment_to_mainFragment)
            }
            // Login Button
            R.id.btn_login_my_films -> {
                // When the user returns, onResume reads the new token.
                startActivity(Intent(requireActivity(), LoginActivity::class.java))
            }
        }
    }

    /**
     * Must run on the main thread; parseOfflineStream switches to Dispatchers.Main before calling
     * it.
     */
    private fun startPlayer() {
        val playerIntent = Intent(requireActivity(), PlayerActivity::class.java)
        AppUtils.dismissLoadingDialog(requireActivity())
        startActivity(playerIntent)
    }

    /**
     * Runs on Dispatchers.Default because it opens a network stream. Any exception goes to the
     * handler, which logs it and, if an activity is still attached, dismisses the loader and shows
     * a toast on the UI thread. The parsed tags are split into audio-media tags and every other
     * tag. Languages and sorted bandwidths are stored in Hawk before the player starts.
     */
    private fun parseOfflineStream(addWatchItem: AddWatchResponse) {
        CoroutineScope(Dispatchers.Default).launch(CoroutineExceptionHandler { _, e ->
            Timber.e(e)
            activity?.let { a ->
                a.runOnUiThread {
                    AppUtils.dismissLoadingDialog(a)
                    AppUtils.showToast(a, AppUtils.getErrorMessage(e, a).toString())
                }
            }
        }) {
            val hlsUrl = URL(addWatchItem.m3u8Path)
            val inputStream = hlsUrl.openStream()
            // videoUri serves as the playlist's base URI, and the stream supplies its text.
            val hlsPlaylist = HlsPlaylistParser().parse(videoUri, inputStream)

            val tagList = mutableListOf<String>()

            val audioLang = ArrayList<String>()
            val subtitles = ArrayList<String>()

            // A tag containing "#EXT-X-MEDIA:TYPE=AUDIO" goes to audioLang; every other tag,
            // including stream-info lines, goes to subtitles.
            for (i in hlsPlaylist.tags.indices) {
                tagList.add(i, hlsPlaylist.tags[i])
                if (!tagList[i].contains("#EXT-X-MEDIA:TYPE=AUDIO")) {
                    subtitles.add(tagList[i])
                } else {
                    audioLang.add(tagList[i])
                }
            }

            // AudioLang list
            val langPattern =
                Pattern.compile("^#EXT-X-MEDIA:TYPE=AUDIO.*GROUP-ID=.*LANGUAGE=(.[A-Za-z\u0600-\u06ff]{1,9})")
            // Group 1 is one character and then up to 9 letters from the pattern's class. For
            // #EXT-X-MEDIA:TYPE=AUDIO,GROUP-ID="aud",LANGUAGE="en" it captures "en with its
            // opening quote, and the loop below strips the quote to give en.
            val soundLanguage = ArrayList<String>()

            for (i in audioLang.indices) {
                val matcherLanguage = langPattern.matcher(audioLang[i])
                langPattern.matcher(audioLang[i])
                if (matcherLanguage.find()) {
                    val firstLanguage = matcherLanguage.group(1)
                    Timber.d("firstLanguage: $firstLanguage")
                    // Adding at index count() appends, so the languages keep the playlist's order.
                    soundLanguage.add(soundLanguage.count(), firstLanguage!!)
                }
            }

            // Removes every double quote left over from the capture.
            for (i in soundLanguage.indices) {
                soundLanguage[i] = soundLanguage[i].replace("\"", "")
            }

            Timber.d("firstLanguage: $audioLang")
            Timber.d("firstLanguage: $soundLanguage")

            val bandWidthPattern =
                Pattern.compile("^#EXT-X-STREAM-INF:PROGRAM-ID=1.*BANDWIDTH=(\\d+).*RESOLUTION=([\\dx]+).*")
            // The pattern needs PROGRAM-ID=1, then BANDWIDTH, then RESOLUTION. For
            // #EXT-X-STREAM-INF:PROGRAM-ID=1,BANDWIDTH=1280000,RESOLUTION=1280x720 it yields
            // 1280000 and 1280x720; a tag without PROGRAM-ID=1 adds nothing.
            val bandwidth = ArrayList<String>()
            val resolution = ArrayList<String>()

            for (i in subtitles.indices) {
                // Each matcher keeps its own find position, so two are used. Both succeed or both
                // fail on the same tag, which keeps bandwidth and resolution the same length.
                val matcherBandWidth = bandWidthPattern.matcher(subtitles[i])
                val matcherResolution = bandWidthPattern.matcher(subtitles[i])
                bandWidthPattern.matcher(subtitles[i])
                if (matcherBandWidth.find()) {
                    val bandwidthCount = matcherBandWidth.group(1)
                    bandwidth.add(bandwidthCount!!)

                }
                if (matcherResolution.find()) {
                    val resolutionCount = matcherResolution.group(2)
                    resolution.add(resolutionCount!!)
                }
            }

            val bandwidthValue = ArrayList<Int>()
            for (i in bandwidth.indices) {
                // toInt throws NumberFormatException for a value above 2147483647, such as
                // 3000000000, and the exception handler then reports the error.
                bandwidthValue.add(i, bandwidth[i].toInt())
            }
            // Sorting from largest down and then reversing gives ascending order. For example,
            // [800000, 2400000, 1200000] becomes [2400000, 1200000, 800000] and then [800000,
            // 1200000, 2400000]. Lists with zero or one entry pass through unchanged.
            if (bandwidthValue.size > 1)
                bandwidthValue.sortWith(compareByDescending { it })

            bandwidthValue.reverse()

            Timber.d("firstLanguage: $subtitles")
            Timber.d("firstLanguage: $bandwidthValue")

            // Only the languages and bandwidths are stored; the resolutions stay in this method.
            Hawk.put("LANGUAGES_SOUND", soundLanguage)
            Hawk.put("BANDWIDTH", bandwidthValue)

            // The activity has to start on the main thread.
            withContext(Dispatchers.Main) { startPlayer() }
        }
    }

    /**
     * Sets all three tab labels to white; callers then color the selected one red.
     */
    private fun resetTabColors() {
        binding.textViewMovies.setTextColor(requireActivity().resources.getColor(R.color.white))
        binding.textViewSeries.setTextColor(requireActivity().resources.getColor(R.color.white))
        binding.textViewCast.setTextColor(requireActivity().resources.getColor(R.color.white))
    }

    /**
     * Adds a bottom-of-list listener to the cast grid; it uses the same movieIsLoading gate and
     * pageIndex as the bookmark tabs.
     */
    private fun setupCastScroll() {
        binding.recyclerViewCast.addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(rv: RecyclerView, newState: Int) {
                super.onScrollStateChanged(rv, newState)
                if (!rv.canScrollVertically(1)) {
                    if (movieIsLoading) {
                        binding.progressBar.visibility = View.VISIBLE
                        movieIsLoading = false
                        loadCasts(type, pageIndex, 10)
                    }
                }
            }
        })
    }

    /**
     * Registers the paging listeners, resets the cast LiveData and requests the current cast page,
     * which is 1 after a tab click.
     */
    private fun setupCastScrollLoading() {
        setupCastScroll()
        observeCasts()
        loadCasts(type, pageIndex, 10)
        movieIsLoading = true
        binding.recyclerViewCast.addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(rv: RecyclerView, newState: Int) {
                super.onScrollStateChanged(rv, newState)
                if (!binding.recyclerViewCast.canScrollVertically(1)) {
                    if (movieIsLoading) {
                        binding.progressBar.visibility = View.VISIBLE
                        movieIsLoading = false
                        loadCasts(type, pageIndex, 10)
                    }
                }
            }
        })
    }

    /**
     * Every control is sent to onClick, which dispatches on the view id.
     */
    private fun setClickListeners() {
        binding.btnBookmark.setOnClickListener(this)
        binding.btnWatchedHistory.setOnClickListener(this)
        binding.lytMyFilmsSearch.setOnClickListener(this)
        binding.layoutCategory.setOnClickListener(this)
        binding.layoutHome.setOnClickListener(this)
        binding.btnLoginMyFilms.setOnClickListener(this)
        binding.relativeLayoutMoviesSeries.setOnClickListener(this)
        binding.btnMovies.setOnClickListener(this)
        binding.btnSeries.setOnClickListener(this)
        binding.btnCast.setOnClickListener(this)
    }

    /**
     * Reattaches the bookmark adapter, clears its LiveData, requests the current page and adds a
     * bottom-of-list listener gated by movieIsLoading.
     */
    private fun loadMoviesAndSeries() {
        setupItemsRecycler()
        observeItems()
        setClickListeners()
        loadItems(type, pageIndex, 10)
        movieIsLoading = true
        binding.recyclerViewItems.addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(rv: RecyclerView, newState: Int) {
                super.onScrollStateChanged(rv, newState)
                if (!binding.recyclerViewItems.canScrollVertically(1)) {
                    if (movieIsLoading) {
                        binding.progressBar.visibility = View.VISIBLE
                        movieIsLoading = false
                        loadItems(type, pageIndex, 10)
                    }
                }
            }
        })
    }

    private fun showWatchHistoryLayout() {
        binding.relativeLayoutBook.visibility = View.INVISIBLE
        binding.relativeLayoutWatched.visibility = View.VISIBLE
    }

    /**
     * Loads history only while itemWatchList is empty, so switching back to the tab reuses what is
     * already loaded. The request uses pageHistoryIndex, which is 1 on the first load.
     */
    private fun refreshWatchHistory() {
        if (itemWatchList.isEmpty()) {
            AppUtils.showLoadingDialog(requireActivity())
            setupWatchedRecycler()
            observeWatchedItems()
            loadWatchHistory(pageHistoryIndex)
        }
    }

    private fun setupItemsRecycler() {
        binding.recyclerViewItems.layoutManager = GridLayoutManager(context, 3)
        binding.recyclerViewItems.adapter = itemBookmarkAdapter
    }

    /**
     * Publishing an empty list first clears the grid until the new page's result arrives.
     */
    private fun observeItems() {
        listAllItemsLiveData.value = ArrayList()
        listAllItemsLiveData.observe(viewLifecycleOwner) { itemList ->
            itemBookmarkAdapter.submitList(itemList?.toMutableList())
        }
    }

    /**
     * The page-1 path: it configures the recycler, adds the decoration once, publishes the list,
     * registers this fragment as click listener, shows the panels and dismisses the loading
     * dialog.
     */
    internal fun showItemList(itemList: MutableList<Item>) {
        binding.recyclerViewItems.layoutManager = GridLayoutManager(context, 3)
        binding.recyclerViewItems.itemAnimator = DefaultItemAnimator()
        binding.recyclerViewItems.setHasFixedSize(true)
        binding.recyclerViewItems.isNestedScrollingEnabled = false
        binding.recyclerViewItems.adapter = itemBookmarkAdapter
        if (firstTime) {
            val deco = SpaceItemDecoration(30, 30)
            binding.recyclerViewItems.addItemDecoration(deco)
            firstTime = false
        }
        listAllItemsLiveData.value = itemList
        itemBookmarkAdapter.setListener(this@MyFilmsFragment)
        binding.relativeLayoutMoviesSeries.visibility = View.VISIBLE
        binding.relativeLayoutBook.visibility = View.VISIBLE
        AppUtils.dismissLoadingDialog(requireActivity())
    }

    private fun setupWatchedRecycler() {
        binding.recyclerViewWatched.layoutManager = GridLayoutManager(context, 3)
        binding.recyclerViewWatched.adapter = itemWatchAdapter
    }

    private fun observeWatchedItems() {
        listAllWatchedItemsLiveData.value = ArrayList()
        listAllWatchedItemsLiveData.observe(viewLifecycleOwner) { itemList ->
            itemWatchAdapter.submitList(itemList?.toMutableList())
        }
    }

    /**
     * The watched-grid version of showItemList; it publishes the list it is given and dismisses
     * the loading dialog.
     */
    private fun showWatchedList(itemWatchList: MutableList<Item>) {
        binding.recyclerViewWatched.layoutManager = GridLayoutManager(context, 3)
        binding.recyclerViewWatched.itemAnimator = DefaultItemAnimator()
        binding.recyclerViewWatched.setHasFixedSize(true)
        binding.recyclerViewWatched.isNestedScrollingEnabled = false
        binding.recyclerViewWatched.adapter = itemWatchAdapter
        if (firstWatchTime) {
            val deco = SpaceItemDecoration(30, 1)
            binding.recyclerViewWatched.addItemDecoration(deco)
            firstWatchTime = false
        }
        listAllWatchedItemsLiveData.value = itemWatchList
        itemWatchAdapter.setListener(this@MyFilmsFragment)
        AppUtils.dismissLoadingDialog(requireActivity())
    }

    /**
     * Launches on the fragment's coroutineContext; UserWatchedLoader does the observing.
     */
    private fun loadWatchHistory(page: Int) {
        CoroutineScope(coroutineContext).launch { UserWatchedLoader(page).load() }
    }

    /**
     * This accessor and the ones below give the inner observer access to fragment state.
     */
    private val bindingFromFragment get() = binding

    private fun showWatchedListFromFragment(itemWatchList: MutableList<Item>) = showWatchedList(itemWatchList)

    private fun setNewWatchList(list: MutableList<Item>) {
        newWatchList = list
    }

    private fun setMovieWatchIsLoading(loading: Boolean) {
        movieWatchIsLoading = loading
    }

    /**
     * Captures the requested page at construction, so the observer compares against the page asked
     * for and not against pageHistoryIndex, which has already moved on.
     */
    inner class UserWatchedLoader(private val page:Int ) {
        suspend fun load() {
            // Observing with viewLifecycleOwner keeps results from arriving after the binding has
            // been cleared.
            viewModel.loadMovieFeed(10,page).observe(viewLifecycleOwner, UserWatchedObserver())
        }

        inner class UserWatchedObserver : Observer<DefaultResult<BaseListResponse<Item>>> {
            override fun onChanged(result: DefaultResult<BaseListResponse<Item>>) {
                when (result) {
                    is DefaultResult.Ok -> {
                        // Increments on every Ok result, even an empty page or status false.
                        // Example: an empty page 3 moves the index to 4 and leaves
                        // movieWatchIsLoading false, so no more history is requested.
                        pageHistoryIndex++
                        CoroutineScope(Dispatchers.Main).launch {
                            if (result.body.status) {
                                // movieWatchIsLoading starts true, so page 1 does not need to
                                // re-open the gate.
                                if (page == 1) {
                                    // Page 1 replaces the whole history list and rebuilds the
                                    // grid.
                                    itemWatchList = result.body.data as MutableList<Item>
                                    showWatchedListFromFragment(itemWatchList)
                                    bindingFromFragment.progressBar.visibility = View.INVISIBLE
                                } else {
                                    AppUtils.dismissLoadingDialog(requireActivity())
                                    // On later pages data must be non-null, or the !! throws; an
                                    // empty page only hides the progress bar.
                                    if (result.body.data!!.isNotEmpty()) {
                                        setNewWatchList(result.body.data as MutableList<Item>)
                                        itemWatchList.addAll(result.body.data!!)
                                        bindingFromFragment.progressBar.visibility = View.INVISIBLE
                                        listAllWatchedItemsLiveData.value = itemWatchList
                                        setMovieWatchIsLoading(true)
                                    } else {
                                        bindingFromFragment.progressBar.visibility = View.INVISIBLE
                                    }
                                }
                            } else {
                                AppUtils.dismissLoadingDialog(requireActivity())
                                bindingFromFragment.progressBar.visibility = View.INVISIBLE
                                setMovieWatchIsLoading(true)
                                Toast.makeText(context, result.body.message, Toast.LENGTH_SHORT).show()
                            }
                        }
                    }
                    is DefaultResult.Error -> {
                        AppUtils.dismissLoadingDialog(requireActivity())
                        bindingFromFragment.progressBar.visibility = View.INVISIBLE
                        setMovieWatchIsLoading(true)
                        // A 401 still hides the loaders and re-opens the gate, but it shows no
                        // message.
                        if (result.response.code() != 401) {
                            CoroutineScope(Dispatchers.Main).launch {
                                AppUtils.handleError(result.response.code(), result.bodyError.message.toString(), requireActivity())
                            }
                        }
                    }
                    is DefaultResult.ExceptionResult -> {
                        AppUtils.dismissLoadingDialog(requireActivity())
                        bindingFromFragment.progressBar.visibility = View.INVISIBLE
                        setMovieWatchIsLoading(true)
                        CoroutineScope(Dispatchers.Main).launch {
                            val errorMessage = AppUtils.getErrorMessage(result.exception, requireActivity())
                            AppUtils.showToast(requireActivity(), errorMessage.toString())
                        }
                    }
                }
            }
        }
    }

    /**
     * Clears the cast grid and binds the cast adapter to its LiveData for this view.
     */
    private fun observeCasts() {
        listAllItemsLiveDataCasts.value = ArrayList()
        listAllItemsLiveDataCasts.observe(viewLifecycleOwner) { itemList ->
            adapterCategoryCast.submitList(itemList?.toMutableList())
        }
    }

    /**
     * Called for every cast page; it reapplies the recycler setup, publishes itemCastList and
     * shows only the cast panel.
     */
    internal fun showCastList(itemList: MutableList<Cast>) {
        binding.recyclerViewCast.layoutManager = GridLayoutManager(context, 3)
        binding.recyclerViewCast.itemAnimator = DefaultItemAnimator()
        binding.recyclerViewCast.setHasFixedSize(true)
        binding.recyclerViewCast.isNestedScrollingEnabled = false
        binding.recyclerViewCast.adapter = adapterCategoryCast
        if (firstTimeCast == 1) {
            val deco = SpaceItemDecoration(30, 30)
            binding.recyclerViewCast.addItemDecoration(deco)
            firstTimeCast = 0
        }
        listAllItemsLiveDataCasts.value = itemCastList
        adapterCategoryCast.setCastListener(this@MyFilmsFragment)
        binding.relativeLayoutMoviesSeries.visibility = View.VISIBLE
        binding.relativeLayoutBook.visibility = View.INVISIBLE
        binding.relativeLayoutWatched.visibility = View.INVISIBLE
        binding.relativeLayoutCast.visibility = View.VISIBLE
        AppUtils.dismissLoadingDialog(requireActivity())
    }

    /**
     * The chosen cast's id goes to CastActivity as the "CAST_ID" extra.
     */
    private fun openCastActivity(castId: Int) {
        val intent = Intent(requireActivity(), CastActivity::class.java)
        intent.putExtra("CAST_ID", castId)
        startActivity(intent)
    }

    // Orders integers from largest to smallest
    class ReverseIntComparator : Comparator<Int> {
        /**
         * compare(3, 5) returns compareValues(5, 3), which is positive, so 5 sorts before 3.
         */
        override fun compare(o1: Int, o2: Int): Int {
            return compareValues(o2, o1)
        }
    }
}

/**
 * Requests one page of bookmarked items of the given type and hands each result to
 * BookMarkObserver while the fragment's view lifecycle is active.
 */
class BookMarkLoader(
    val fragment: MyFilmsFragment,
    val type: String,
    val page: Int,
    val pageSize: Int
) {
    /**
     * Logs the fragment's pageIndex, not the page argument, so the two can differ. It must be
     * called while the fragment has a view, because viewLifecycleOwner throws otherwise.
     */
    suspend operator fun invoke() {
        Timber.d("PageIndex = ${fragment.pageIndex}")
        fragment.homeViewModel.loadTypedMovies(type, page, pageSize)
            .observe(fragment.viewLifecycleOwner, BookMarkObserver(this))
    }
}
