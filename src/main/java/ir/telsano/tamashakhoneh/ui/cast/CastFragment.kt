/*
 * Shows one cast member's profile: name, brief, photo, bookmark state, and grids of their movies
 * and series, all fetched by id through the view model. onViewCreated wires clicks and the
 * LiveData-to-adapter observers, then takes the id either from the launching intent's "CAST_ID"
 * extra or from a deep link and calls getCast. A successful response fills the header through
 * showCastDetails, sets up both RecyclerViews and pushes the two lists into their adapters. The
 * movie and series buttons only switch which of two layouts is visible. Adding and removing a
 * bookmark follow the same pattern as the fetch: show a loading dialog, observe the view model's
 * result, dismiss the dialog on every outcome, and swap the two bookmark icons on success.
 */
package ir.telsano.tamashakhoneh.ui.cast

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ir.telsano.tamashakhoneh.R
import ir.telsano.tamashakhoneh.base.BaseSimpleFragment
import ir.telsano.tamashakhoneh.binding.FragmentCastBinding
import ir.telsano.tamashakhoneh.model2.CastResponse
import ir.telsano.tamashakhoneh.model2.Movie
import ir.telsano.tamashakhoneh.model2.Serie
import ir.telsano.tamashakhoneh.utils.AppUtils
import ir.telsano.tamashakhoneh.utils.SpaceItemDecoration
import ir.telsano.tamashakhoneh.utils.network.DefaultResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Acts as its own click listener for the header views and as the item listener for both adapters,
 * so taps in either grid come back to onMovieClick or onItemClick.
 */
class CastFragment : BaseSimpleFragment<CastViewModel>(CastViewModel::class.java), View.OnClickListener,
    MoviePhotoAdapter.OnItemClickListener, SeriesPhotoAdapter.OnItemClickListener {
    private var _binding: FragmentCastBinding? = null
    /**
     * Starts as the intent extra (default 0) and is replaced by the deep-link id when one is
     * parsed; both the fetch and the bookmark calls use it.
     */
    private var castId: Int = 0
    /**
     * Assigned only when a fetch returns status true, so reading it before then throws.
     */
    private lateinit var castResponse: CastResponse
    private val binding get() = _binding!!
    /**
     * Backing list for the movie grid; the LiveData below is set to this same instance, and the
     * observer in bindMovies copies it with toList so the adapter receives a fresh list each time.
     */
    private var listItems: ArrayList<Movie> = ArrayList()
    private var listAllItemsLiveData = MutableLiveData<List<Movie>>()
    private var listSeriesItems: ArrayList<Serie> = ArrayList()
    private var listSeriesAllItemsLiveData = MutableLiveData<List<Serie>>()
    private var adapterMovieItem = MoviePhotoAdapter()
    private var adapterSeriesItem = SeriesPhotoAdapter()
    /**
     * These flags ensure each RecyclerView gets its spacing decoration once; onDestroyView resets
     * them to 1 because a recreated view brings new RecyclerViews without decorations.
     */
    private var firstTime = 1
    private var firstTimeSeries = 1
    private var page = 2
    /**
     * Line count restored when the expanded description is collapsed again in onClick.
     */
    private val MAX_LINES_COLLAPSED = 3
    private val INITIAL_IS_COLLAPSED = true // Initially, the text is collapsed.
    private var isCollapsed = INITIAL_IS_COLLAPSED // Track the current state

    /**
     * Sends the id with the type "casts" to the view model and reacts to the LiveData it returns;
     * the icons change only when the server reports success.
     */
    private fun addToBookmark(id: Int) {
        context?.let { AppUtils.showLoadingDialog(it) }
        CoroutineScope(coroutineContext).launch {
            viewModel.addToFavorite(id, "casts").observe(viewLifecycleOwner) { result ->
                when (result) {
                    is DefaultResult.Ok -> {
                        // The Ok branch switches to the main dispatcher before touching views and
                        // showing toasts.
                        CoroutineScope(Dispatchers.Main).launch {
                            context?.let { AppUtils.dismissLoadingDialog(it) }
                            // A response with status false keeps the current icons and shows the
                            // server's own message.
                            if (result.body.status) {
                                binding.imgBookmark.visibility = View.INVISIBLE
                                binding.imgRemoveBookmark.visibility = View.VISIBLE
                                Toast.makeText(requireActivity(), "فیلم مورد نظر با موفقیت به علاقه مندی ها اضافه گردید", Toast.LENGTH_SHORT).show()
                            } else {
                                Toast.makeText(requireActivity(), result.body.message, Toast.LENGTH_SHORT).show()
                            }
                        }
                    }

                    is DefaultResult.Error -> {
                        context?.let { AppUtils.dismissLoadingDialog(it) }
                        // Only a 401 produces a toast; any other error just closes the loading
                        // dialog.
                        if (result.response.code() == 401) {
                            AppUtils.showToast(requireActivity(), "لطفا ابتدا وارد شوید")
                        }
                    }

                    is DefaultResult.ExceptionResult -> {
                        context?.let { AppUtils.dismissLoadingDialog(it) }
                    }
                }
            }
        }
    }

    /**
     * Seeds an empty list so the adapter starts empty, then observes with the view lifecycle so
     * the observer is dropped when the view is destroyed.
     */
    private fun bindMovies() {
        listAllItemsLiveData.value = ArrayList()
        listAllItemsLiveData.observe(viewLifecycleOwner) { list ->
            adapterMovieItem.submitList(list?.toList())
        }
    }

    private fun bindSeries() {
        listSeriesAllItemsLiveData.value = ArrayList()
        listSeriesAllItemsLiveData.observe(viewLifecycleOwner) { list ->
            adapterSeriesItem.submitList(list?.toList())
        }
    }

    /**
     * Clears the grid by posting null, empties the backing list, then appends each movie and
     * reposts the same list after every item; for three movies the LiveData is set three times,
     * and the last value holds all three.
     */
    private fun setMovieItems(movies: List<Movie>?) {
        page = 1
        listAllItemsLiveData.value = null
        listItems.clear()
        // A null list throws here, before any item is added.
        for (item in movies!!) {
            listItems.add(item)
            listAllItemsLiveData.value = listItems
        }
    }

    /**
     * Fills the header from the response and picks which bookmark icon is visible from the
     * favorite flag.
     */
    private fun showCastDetails(castResponse: CastResponse) {

        loadImages(castResponse.id)
        binding.txtCastName.text = castResponse.fullnameEn
        binding.txtViewDescription.text = castResponse.brief
        if (castResponse.favorite) {
            binding.imgBookmark.visibility = View.INVISIBLE
            binding.imgRemoveBookmark.visibility = View.VISIBLE
        } else {
            binding.imgBookmark.visibility = View.VISIBLE
            binding.imgRemoveBookmark.visibility = View.INVISIBLE
        }

        // The "more" toggle appears only for briefs longer than 140 characters: a 200-character
        // brief shows it, while a null brief counts as 0 and hides it.
        if ((castResponse.brief?.length ?: 0) > 140) {
            binding.txtMore.visibility = View.VISIBLE
            binding.txtMore.text = getString(R.string.more)

        } else {
            binding.txtMore.visibility = View.GONE
        }
    }

    private fun setSeriesItems(movies: List<Serie>?) {
        page = 1
        listSeriesAllItemsLiveData.value = null
        listSeriesItems.clear()
        for (item in movies!!) {
            listSeriesItems.add(item)
            listSeriesAllItemsLiveData.value = listSeriesItems
        }
    }

    /**
     * Fetches the cast detail and, on success, builds the whole screen; the lists are set up only
     * here, after the data has arrived.
     */
    private fun getCast(id: Int) {
        context?.let { AppUtils.showLoadingDialog(it) }
        CoroutineScope(coroutineContext).launch {
            viewModel.getCastDetail(id).observe(viewLifecycleOwner) { result ->
                when (result) {
                    is DefaultResult.Ok -> {
                        CoroutineScope(Dispatchers.Main).launch {
                            context?.let { AppUtils.dismissLoadingDialog(it) }
                            if (result.body.status) {
                                // A status of true with null data throws here.
                                castResponse = result.body.data!!
                                this@CastFragment.showCastDetails(castResponse)
                                // Each successful fetch sets the adapter again and registers
                                // another scroll listener on each list.
                                binding.recyclerViewFilms.let { setupMoviesList(it) }
                                binding.recyclerViewSeries.let { setupSeriesList(it) }
                                setMovieItems(castResponse.movies)
                                setSeriesItems(castResponse.series)
                                // With no movies, the movie button is hidden and, when series
                                // exist, the screen switches to the series tab; with neither, both
                                // buttons are hidden. When movies exist, the movie tab chosen in
                                // onViewCreated stays selected.
                                if (castResponse.movies!!.isEmpty()) {
                                    binding.btnMovie.visibility = View.GONE
                                    if (castResponse.series?.isNotEmpty() == true) {
                                        binding.btnSerie.visibility = View.VISIBLE
                                        selectSeriesTab()
                                        showSeriesSection()
                                    } else {
                                        binding.btnSerie.visibility = View.GONE
                                    }
                                } else {
                                    binding.btnMovie.visibility = View.VISIBLE
                                    // When there are no series, the series button's visibility is
                                    // left as it is.
                                    if (castResponse.series?.isNotEmpty() == true) {
                                        binding.btnSerie.visibility = View.VISIBLE
                                    }
                                }

                            } else {
                                Toast.makeText(requireActivity(), result.body.message, Toast.LENGTH_SHORT).show()
                            }
                        }
                    }

                    is DefaultResult.Error -> {
                        context?.let { AppUtils.dismissLoadingDialog(it) }
                    }

                    is DefaultResult.ExceptionResult -> {
                        context?.let { AppUtils.dismissLoadingDialog(it) }
                    }
                }
            }
        }
    }

    private fun handleDeepLink(uri: String) {
        if (uri.contains("cast")) {
            // Expects "cast/" followed by digits, e.g. ".../cast/42" gives 42. The leading digits
            // after the first "cast/" give the id, and a link without them is ignored.
            val actorId = uri.substringAfter("cast/", "").takeWhile { it.isDigit() }
            castId = actorId.toIntOrNull() ?: return
            getCast(castId)
        }
    }

    /**
     * Lays the movie grid out in three columns and routes item taps back to this fragment.
     */
    private fun setupMoviesList(recyclerViewMovieList: RecyclerView) {
        recyclerViewMovieList.layoutManager = GridLayoutManager(context, 3)
        adapterMovieItem.setListener(this)
        recyclerViewMovieList.itemAnimator = DefaultItemAnimator()
        recyclerViewMovieList.adapter = adapterMovieItem

        if (firstTime == 1) {
            recyclerViewMovieList.addItemDecoration(SpaceItemDecoration(40, 30))
            firstTime++
        }
        // The listener checks whether the list can scroll further down, which is false once the
        // bottom is reached.
        val scrollListener = FilmScrollListener(recyclerViewMovieList)
        recyclerViewMovieList.addOnScrollListener(scrollListener)
    }

    private fun setupSeriesList(recyclerViewSeiesList: RecyclerView) {
        recyclerViewSeiesList.layoutManager = GridLayoutManager(context, 3)
        adapterSeriesItem.setListener(this)
        recyclerViewSeiesList.itemAnimator = DefaultItemAnimator()
        recyclerViewSeiesList.adapter = adapterSeriesItem

        if (firstTimeSeries == 1) {
            recyclerViewSeiesList.addItemDecoration(SpaceItemDecoration(40, 30))
            firstTimeSeries++
        }
        val scrollListener = SeriesScrollListener(recyclerViewSeiesList)
        recyclerViewSeiesList.addOnScrollListener(scrollListener)
    }

    /**
     * Mirrors addToBookmark through removeFromFavorite, swapping the icons the other way on
     * success.
     */
    private fun removeBookmark(id: Int) {
        context?.let { AppUtils.showLoadingDialog(it) }
        CoroutineScope(coroutineContext).launch {
            viewModel.removeFromFavorite(id, "casts").observe(viewLifecycleOwner) { result ->
                when (result) {
                    is DefaultResult.Ok -> {
                        CoroutineScope(Dispatchers.Main).launch {
                            context?.let { AppUtils.dismissLoadingDialog(it) }
                            if (result.body.status) {
                                binding.imgBookmark.visibility = View.VISIBLE
                                binding.imgRemoveBookmark.visibility = View.INVISIBLE
                                Toast.makeText(requireActivity(), "فیلم مورد نظر با موفقیت از علاقه مندی ها حذف شد", Toast.LENGTH_SHORT).show()
                            } else {
                                Toast.makeText(requireActivity(), result.body.message, Toast.LENGTH_SHORT).show()
                            }
                        }
                    }

                    is DefaultResult.Error -> {
                        context?.let { AppUtils.dismissLoadingDialog(it) }
                        if (result.response.code() == 401) {
                            AppUtils.showToast(requireActivity(), "لطفا ابتدا وارد شوید")
                        }
                    }

                    is DefaultResult.ExceptionResult -> {
                        context?.let { AppUtils.dismissLoadingDialog(it) }
                    }
                }
            }
        }
    }

    /**
     * Changes only the button backgrounds; callers pair it with showMoviesSection to change what
     * is visible.
     */
    private fun selectMoviesTab() {
        binding.btnMovie.setBackgroundResource(R.drawable.item_selector_button_selected)
        binding.btnSerie.setBackgroundResource(R.drawable.item_selector_button_unselect_default)
    }

    private fun selectSeriesTab() {
        binding.btnSerie.setBackgroundResource(R.drawable.item_selector_button_selected)
        binding.btnMovie.setBackgroundResource(R.drawable.item_selector_button_unselect_default)
    }

    /**
     * All five views send their taps to onClick, which dispatches on the view id.
     */
    private fun setClickListeners() {
        binding.btnMovie.setOnClickListener(this)
        binding.btnSerie.setOnClickListener(this)
        binding.imgRemoveBookmark.setOnClickListener(this)
        binding.imgBookmark.setOnClickListener(this)
        binding.txtMore.setOnClickListener(this)
    }

    private fun showMoviesSection() {
        binding.relativeLayoutFilm.visibility = View.VISIBLE
        binding.relativeLayoutSeries.visibility = View.GONE
    }

    private fun showSeriesSection() {
        binding.relativeLayoutFilm.visibility = View.GONE
        binding.relativeLayoutSeries.visibility = View.VISIBLE
    }

    /**
     * Maps the id's digits, builds a 200x200 "casts" image URL and loads it into both the round
     * avatar and the profile photo; a null URL skips that view.
     */
    private fun loadImages(id: Int) {
        val mappedId = AppUtils.mapDigits(id)
        AppUtils.buildImageUrl("casts", mappedId, "200x200")?.let { profileUrl ->
            AppUtils.loadImage(profileUrl, binding.circleImageView)
        }
        AppUtils.buildImageUrl("casts", mappedId, "200x200")?.let { profileUrl ->
            AppUtils.loadImage(profileUrl, binding.imgViewProfilePhoto)
        }
    }

    /**
     * Called by the series adapter; opens the series details dialog, or does nothing when the
     * fragment has no context.
     */
    override fun onItemClick(id: Int) {
        context?.let { AppUtils.showSeriesDetailsDialog(id, it) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Inflated without attaching, since the fragment manager adds the returned root to the
        // container.
        _binding = FragmentCastBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Taps routed to onMovieClick open the movie details dialog.
     */
    override fun onMovieClick(id: Int) {
        context?.let { AppUtils.showMovieDetailsDialog(id, it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Throws if the fragment has no activity; a missing extra gives 0.
        castId = activity?.intent!!.getIntExtra("CAST_ID", 0)
        setClickListeners()
        bindMovies()
        bindSeries()
        showMoviesSection()
        selectMoviesTab()
        // A deep link takes precedence over the extra; a link without a numeric cast id makes
        // handleDeepLink return without fetching anything.
        if (activity?.intent?.data != null) {
            requireActivity().intent.data?.let { handleDeepLink(it.toString()) }
        } else {
            getCast(castId)
        }
    }

    /**
     * view!! throws on a null view; ids not listed here are ignored.
     */
    override fun onClick(view: View?) {
        when (view!!.id) {
            R.id.btn_movie -> {
                showMoviesSection()
                selectMoviesTab()
            }

            R.id.btn_serie -> {
                showSeriesSection()
                selectSeriesTab()
            }

            // Both bookmark actions use castId, so after a deep link they act on the id parsed
            // from it.
            R.id.img_bookmark -> {
                addToBookmark(castId)
            }
            R.id.img_remove_bookmark -> {
                removeBookmark(castId)
            }

            R.id.txt_more -> {
                // Because the state starts collapsed, the first tap lifts the line limit and
                // changes the label, and the next tap restores three lines and the "more" string.
                if (isCollapsed) {
                    binding.txtViewDescription.maxLines = Integer.MAX_VALUE
                    binding.txtMore.text = "بستن"
                } else {
                    binding.txtViewDescription.maxLines = MAX_LINES_COLLAPSED
                    binding.txtMore.text = getString(R.string.more)
                }
                isCollapsed = !isCollapsed // Toggle the state
            }
        }
    }

    /**
     * Resets the decoration flags and drops the binding so the next view starts from a clean
     * state.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        firstTime = 1
        firstTimeSeries = 1
        _binding = null
    }

    /**
     * Reads its own stored RecyclerView rather than the callback parameter; canScrollVertically(1)
     * is false once the list is at its bottom.
     */
    class FilmScrollListener(private val recyclerView: RecyclerView) : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            if (!this.recyclerView.canScrollVertically(1)) {
            }
        }
    }

    /**
     * Same check as FilmScrollListener, for the series grid.
     */
    class SeriesScrollListener(private val recyclerView: RecyclerView) : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            if (!this.recyclerView.canScrollVertically(1)) {
            }
        }
    }
}
