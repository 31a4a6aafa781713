/*
 * Runs the search screen: a text box, tabs for movies, series and casts, a row of removable filter
 * chips and two paged grids. A change of text, tab, chip or filter-screen result first calls
 * resetSearch, which rewinds to page 1, empties the results and reloads searchFilters from the
 * Hawk key FILTER. The request for the active tab is sent after that. Each response is appended to
 * listItems or listItemsCasts and pushed through a MutableLiveData whose observer submits a copy
 * to the grid's adapter. Scrolling to the bottom of either grid requests the next page, gated by
 * the shared movieIsLoading flag.
 */
package ir.telsano.tamashakhoneh.ui.main.search

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.lifecycle.MutableLiveData
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.orhanobut.hawk.Hawk
import ir.telsano.tamashakhoneh.R
import ir.telsano.tamashakhoneh.base.BaseSimpleFragment
import ir.telsano.tamashakhoneh.binding.FragmentSearchBinding
import ir.telsano.tamashakhoneh.model2.CastSearch
import ir.telsano.tamashakhoneh.data.model.Item
import ir.telsano.tamashakhoneh.response2.AgeRangeResponse
import ir.telsano.tamashakhoneh.response2.CountriesResponse
import ir.telsano.tamashakhoneh.response2.GenreListResponse
import ir.telsano.tamashakhoneh.ui.Filter.FilterActivity
import ir.telsano.tamashakhoneh.ui.cast.CastActivity
import ir.telsano.tamashakhoneh.utils.AppUtils
import ir.telsano.tamashakhoneh.utils.SpaceItemDecoration
import ir.telsano.tamashakhoneh.utils.network.DefaultResult
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * This class implements the click interfaces of both grids, the genre chips and the plain view
 * clicks, so every callback lands here. The two onItemClick overloads are told apart by their
 * parameter lists.
 */
class SearchFragment : BaseSimpleFragment<SearchViewModel>(SearchViewModel::class.java),
    View.OnClickListener, MovieSearchAdapter.OnMovieClickListener,
    NumberViewHolder.OnNumberClickListener, CastAdapter.CastClickListener {

    private var _binding: FragmentSearchBinding? = null
    /**
     * This is valid only between onCreateView and onDestroyView. Reading it outside that window
     * throws NullPointerException from the !!.
     */
    private val binding get() = _binding!!

    /**
     * Request code for the filter screen, checked again in onActivityResult.
     */
    private val LAUNCH_SECOND_ACTIVITY = 1

    private lateinit var navController: NavController
    /**
     * These hold the genre, country and age range choices loaded by loadStoredFilters. The plain
     * lists are reloaded from Hawk before they are edited. The Edited lists carry the selected
     * flags that handleDeepLink sets and writes back under the *_EDITED keys.
     */
    lateinit var genreListSearch: List<GenreListResponse>
    lateinit var genreListSearchEdited: List<GenreListResponse>
    /**
     * Created on the first non-empty genres filter in updateGenresView. Until then any access
     * throws UninitializedPropertyAccessException, which clearGenresList and updateGenresView
     * catch. genresAdapter holds this exact list, so it is changed in place.
     */
    private lateinit var genresList: ArrayList<Int>
    private lateinit var genresAdapter: FilterAdapter
    /**
     * Set to "movies", "series" or "casts" by the tabs, or to whatever search_types holds in a
     * deep link. checkSearchType accepts only the all-lower or all-upper forms and sends nothing
     * for any other value.
     */
    private var searchType = "movies"
    private lateinit var genresList2: List<Int>

    lateinit var countriesListSearch: List<CountriesResponse>
    lateinit var countriesListSearchEdited: List<CountriesResponse>
    lateinit var ageRangeList: List<AgeRangeResponse>
    lateinit var ageRangeListEdited: List<AgeRangeResponse>
    private val search =
        "https://video-portal.example/search?age_range=26&countries=AF&dubbing=true&subtitles=0%2C1&voices=0%2C1%2C3"
    /**
     * True until the first movie request of this fragment instance, which is the only one that
     * shows the blocking loading dialog.
     */
    private var begin = true

    private var list: MutableList<Item> = mutableListOf()
    /**
     * Collects every page of movie or series results. The same ArrayList is assigned to the
     * LiveData each time, so the observer passes a copy to submitList, because ListAdapter ignores
     * a list instance it already holds.
     */
    private var listItems = ArrayList<Item>()
    private var listAllItemsLiveData = MutableLiveData<List<Item>?>()
    /**
     * Movies and series share this adapter and listItems. Switching between those tabs relies on
     * resetSearch to empty them first.
     */
    private var adapterCategoryItem = MovieSearchAdapter()

    /**
     * Cast results have their own list, LiveData and adapter, and only requestCastsSearch fills
     * them.
     */
    private var listItemsCasts = ArrayList<CastSearch>()
    private var listAllItemsLiveDataCasts = MutableLiveData<List<CastSearch>?>()
    private var adapterCategoryCast = CastAdapter()

    /**
     * 1-based page number sent with each request. resetSearch sets it back to 1, and every Ok
     * response adds one, even an empty one.
     */
    private var pageIndex = 1
    /**
     * Gate for scroll paging, shared by both grids. When true, the next bottom-of-list scroll may
     * send a request, and that request sets it to false. A non-empty later page, an error or an
     * exception sets it true again. An empty page doesn't reopen it, so scrolling sends no further
     * requests.
     */
    private var movieIsLoading = true
    /**
     * Each counter lets its grid receive the SpaceItemDecoration only on the first setup in this
     * fragment instance.
     */
    private var firstTime = 1
    private var firstTimeCast = 1

    /**
     * Text sent with every request. Only search() sets it, and search() is called from the text
     * watcher.
     */
    private var actualInputText = ""
    private var defaultError = -1

    /**
     * Query filters as key to string value, for example "genres" to "3,7" or "voices" to "0,3".
     * The remove* methods edit this map and save it to Hawk under FILTER. resetSearch replaces it
     * with the stored FILTER or clears it, so an entry added without saving, such as "text" from
     * the watcher, can be dropped there. The typed text reaches requests through actualInputText
     * instead.
     */
    private var searchFilters: HashMap<String, String> = HashMap()


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentSearchBinding.inflate(inflater, container, false)
        return binding.root
    }


    /**
     * Order matters here. Stored filters are dropped and the choice lists reloaded before any
     * search runs. Observers are attached before the grids are set up. The watcher is attached
     * before the first search starts.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        navController = Navigation.findNavController(view)
        // Deleting FILTER makes a link-free first search take resetSearch's no-filter branch, so
        // filters saved during an earlier visit don't apply to this view.
        if (Hawk.contains("FILTER")) {
            Hawk.delete("FILTER")
        }
        loadStoredFilters()
        setClickListeners()
        observeItemsResults()
        observeCastsResults()
        setupItemsRecyclerView(binding.recyclerViewSearch)
        setupCastsRecyclerView(binding.recyclerViewSearchCast)

        binding.edtSearch.addTextChangedListener(SearchTextWatcher(this))
        // A recreated view starts again from the movies tab unless the link sets search_types.
        searchType = "movies"
        // The activity's intent is read on every view creation, so a link that opened the activity
        // is applied again each time this view is recreated.
        if (activity?.intent?.data != null) {
            val deepLink = requireActivity().intent.data
            if (deepLink != null) {
                // Uri.decode turns percent escapes back into characters first. For example,
                // "genres=3%2C7" becomes "genres=3,7", so handleDeepLink can split values on
                // commas.
                handleDeepLink(Uri.decode(deepLink.toString()))
            }
        } else {
            // Without a link, a movie search runs from page 1 with no filters.
            resetSearch()
            searchMovies()
        }

    }

    /**
     * Dispatches to the request for the active tab. Every filter change and each scroll to the
     * bottom of either grid comes through here, so the page requested belongs to the active tab.
     */
    private fun checkSearchType() {
        Timber.d("search:checkSearchType")
        if (searchType == "movies" || searchType == "MOVIES")
            searchMovies()
        else if (searchType == "series" || searchType == "SERIES")
            searchSeries()
        else if (searchType == "casts" || searchType == "CASTS")
            searchCasts()
    }

    /**
     * Returns the live map, not a copy. The text watcher writes into it directly.
     */
    fun getSearchFilters() = searchFilters

    /**
     * The typed text, sent as the "text" parameter of the next requests.
     */
    fun search(text: String) {
        actualInputText = text
    }

    /**
     * Searches again from page 1 with the current text and the stored filters.
     */
    fun refreshSearchResults() {
        resetSearch()
        checkSearchType()
    }

    /**
     * Redraws the filter chips from searchFilters. The watcher calls this after
     * refreshSearchResults has reloaded that map.
     */
    fun updateSearchViews() {
        updateFilterViews()
    }


    /**
     * Removes the genre chip at position from the comma-separated genres value and from
     * genresList, clears the matching selected flag in the stored genre list, and then searches
     * again. Example: genres "3,7,12" with position 1 gives "3,12". The position indexes the split
     * string and genresList alike, because updateGenresView builds that list from the same split.
     */
    override fun onNumberClick(position: Int, id: Int) {
        var selectedGenresString = searchFilters["genres"].toString()
        var filterList = ArrayList<String>(selectedGenresString.split(","))
        filterList.removeAt(position)
        // When the last genre goes, the key is removed, but the assignment below stores "" again.
        // updateGenresView and updateDeleteFilterButton both treat "" as having no genres filter.
        if (filterList.size == 0) {
            searchFilters.remove("genres")
            selectedGenresString = ""
        }
        if (filterList.size == 1) {
            selectedGenresString = filterList[0]
        } else if (filterList.size >= 2) {
            selectedGenresString =
                filterList.joinToString(",")
        }
        searchFilters["genres"] = selectedGenresString
        // Both the single genres key and the whole map are saved, so the next resetSearch reads
        // this change back.
        Hawk.put("genres", selectedGenresString)
        Hawk.put("FILTER", searchFilters)
        genresList.removeAt(position)
        genresAdapter.notifyDataSetChanged()
        // The stored edited list is reloaded, the selected flag for this genre id is dropped, and
        // the list is written back. Only the first entry with that id is changed.
        genreListSearch = Hawk.get("GENRE_LIST_SEARCH_EDITED")
        for ((index, item) in genreListSearch.withIndex()) {
            if (item.id == id) {
                genreListSearch[index].selected = false
                break
            }
        }
        Hawk.put("GENRE_LIST_SEARCH_EDITED", genreListSearch)
        resetSearch()
        checkSearchType()

    }

    /**
     * Must run before each new search. It sets the page to 1, empties both result lists and sets
     * both LiveData values to null, which makes the observers submit null and empty the grids. It
     * then reloads searchFilters from Hawk and updates the filter button badge.
     */
    private fun resetSearch() {
        pageIndex = 1
        listAllItemsLiveData.value = null
        listItems.clear()

        listAllItemsLiveDataCasts.value = null
        listItemsCasts.clear()

        if (Hawk.contains("FILTER")) {
            searchFilters = Hawk.get("FILTER")
            updateDeleteFilterButton()
        } else {
            // With no saved filters, the plain filter icon comes back, the clear-all link hides
            // and the map is emptied in place.
            binding.btnFilter.setCompoundDrawablesRelativeWithIntrinsicBounds(
                null, null, resources.getDrawable(R.drawable.ic_filter), null
            )
            binding.txtDeleteFilters.visibility = View.GONE
            searchFilters.clear()
        }
    }

    /**
     * Cell callback from adapterCategoryItem. A null or false isSeries opens the movie dialog.
     * Nothing opens while the fragment has no activity.
     */
    override fun onItemClick(id: Int, isSeries: Boolean?) {
        activity?.let {
            if (isSeries == true)
                AppUtils.showSeriesDetailsDialog(id, it)
            else
                AppUtils.showMovieDetailsDialog(id, it)
        }
    }

    /**
     * Cast grid callback. The id goes to CastActivity as the CAST_ID extra.
     */
    override fun onItemClick(id: Int) {
        openCastActivity(id)
    }

    /**
     * A chip click removes one filter, then resetSearch and checkSearchType rerun the search from
     * page 1. The remove* call must come first, because it saves FILTER to Hawk and resetSearch
     * reads the map back from there. Reversing the two would bring back the removed filter.
     */
    override fun onClick(p0: View?) {
        when (p0?.id) {
            R.id.cnt_age_range -> {
                // Passes the chip's visible text, which removeAgeRangeFilter compares with each
                // entry's icon field.
                removeAgeRangeFilter(binding.txtAgeRange.text.toString())
                resetSearch()
                checkSearchType()
            }
            R.id.txt_dubbing -> {
                removeDubbingFilter()
                resetSearch()
                checkSearchType()
            }
            R.id.txt_subtitle_fa -> {
                // The subtitle chips are tied to code "1" (txtSubtitleFa) and code "0"
                // (txtSubtitleEn), the same codes updateSubtitlesView looks for.
                removeSubtitleFilter(1.toString(), binding.txtSubtitleFa)
                resetSearch()
                checkSearchType()
            }
            R.id.txt_subtitle_en -> {
                removeSubtitleFilter(0.toString(), binding.txtSubtitleEn)
                resetSearch()
                checkSearchType()
            }
            R.id.txt_voice_tr -> {
                // The voice chips use codes "3", "1" and "0", matching the checks in
                // updateVoicesView.
                removeVoiceFilter(3.toString(), binding.txtVoiceTr)
                resetSearch()
                checkSearchType()
            }
            R.id.txt_voice_fa -> {
                removeVoiceFilter(1.toString(), binding.txtVoiceFa)
                resetSearch()
                checkSearchType()
            }
            R.id.txt_voice_en -> {
                removeVoiceFilter(0.toString(), binding.txtVoiceEn)
                resetSearch()
                checkSearchType()
            }
            R.id.txt_year -> {
                removeYearFilter()
                resetSearch()
                checkSearchType()
            }

            // The movie and series tabs show the filter bar and the films grid. Their requests
            // send searchFilters.
            R.id.btn_film -> {
                searchType = "movies"
                showFilterControls()
                selectButton(binding.btnFilm)
                deselectButton(binding.btnCast)
                deselectButton(binding.btnSeries)

                binding.scrollViewFilms.visibility = View.VISIBLE
                binding.scrollViewCasts.visibility = View.GONE
                resetSearch()
                searchMovies()
            }
            R.id.btn_series -> {
                searchType = "series"
                showFilterControls()
                selectButton(binding.btnSeries)
                deselectButton(binding.btnCast)
                deselectButton(binding.btnFilm)

                binding.scrollViewFilms.visibility = View.VISIBLE
                binding.scrollViewCasts.visibility = View.GONE
                resetSearch()
                searchSeries()
            }
            // The cast tab hides the filter bar and shows the cast grid. requestCastsSearch sends
            // only the text and the page, so saved filters don't narrow cast results.
            R.id.btn_cast -> {
                searchType = "casts"
                hideCastFilterControls()
                selectButton(binding.btnCast)
                deselectButton(binding.btnFilm)
                deselectButton(binding.btnSeries)

                binding.scrollViewFilms.visibility = View.GONE
                binding.scrollViewCasts.visibility = View.VISIBLE
                resetSearch()
                searchCasts()
            }
            // Opens the filter screen. onActivityResult reruns the search and redraws the chips
            // from whatever is then stored under FILTER.
            R.id.btn_filter -> {
                val intent = Intent(context, FilterActivity::class.java)
                startActivityForResult(intent, LAUNCH_SECOND_ACTIVITY)
            }

            R.id.txt_country -> {
                removeCountryFilter(binding.txtCountry.text.toString())
                resetSearch()
                checkSearchType()
            }

            // Clears every filter key and hides every chip before searching again.
            R.id.txt_delete_filters -> {
                clearAllFilters()
                hideFilterViews()
                resetSearch()
                checkSearchType()
            }

            // The bottom navigation entries leave this screen through nav graph actions.
            R.id.lyt_my_films_search -> {
                navController.navigate(R.id.action_searchFragment_to_myFilmsFragment)
            }
            R.id.lyt_home_search -> {
                navController.navigate(R.id.action_searchFragment_to_mainFragment)
            }
            R.id.lyt_category_search -> {
                navController.navigate(R.id.action_searchFragment_to_categoryFragment)
            }
        }

    }

    private fun searchCasts() {
        requestCastsSearch()
    }

    private fun searchSeries() {
        requestSeriesSearch()
    }

    private fun searchMovies() {
        requestMovieSearch()
    }

    /**
     * Reads the genre, country and age range lists from Hawk and overwrites each *_EDITED copy
     * with the unedited list, which drops any selected flags set earlier. GENRE_LIST_SEARCH,
     * COUNTRIES_SEARCH and AGE_RANGE_SEARCH are expected to be stored already. The age range copy
     * lives under AGE_RANGE_EDITED, and every reader in this class uses that name.
     */
    private fun loadStoredFilters() {

        genreListSearch = Hawk.get("GENRE_LIST_SEARCH")
        genreListSearchEdited = Hawk.get("GENRE_LIST_SEARCH")
        Hawk.put("GENRE_LIST_SEARCH_EDITED", genreListSearch)
        countriesListSearch = Hawk.get("COUNTRIES_SEARCH")
        countriesListSearchEdited = Hawk.get("COUNTRIES_SEARCH")
        Hawk.put("COUNTRIES_SEARCH_EDITED", countriesListSearch)
        ageRangeList = Hawk.get("AGE_RANGE_SEARCH")
        ageRangeListEdited = Hawk.get("AGE_RANGE_SEARCH")
        Hawk.put("AGE_RANGE_EDITED", ageRangeList)
    }

    /**
     * Empties the genre chips in place. It is called whenever the genres filter is missing or
     * empty.
     */
    private fun clearGenresList() {
        try {
            genresList.clear()
            genresAdapter.notifyDataSetChanged()
        } catch (ex: Exception) {
            // genre list or adapter not created yet
        }
    }

    /**
     * Hides every chip except the genres row, which clearGenresList empties instead.
     */
    private fun hideFilterViews() {
        binding.txtYear.visibility = View.GONE
        binding.cntAgeRange.visibility = View.GONE
        binding.txtVoiceTr.visibility = View.GONE
        binding.txtVoiceFa.visibility = View.GONE
        binding.txtVoiceEn.visibility = View.GONE
        binding.txtSubtitleEn.visibility = View.GONE
        binding.txtSubtitleFa.visibility = View.GONE
        binding.txtDubbing.visibility = View.GONE
        binding.txtCountry.visibility = View.GONE
    }

    /**
     * Both grids share this setup: three columns, a new DefaultItemAnimator, and the decoration
     * added once per fragment instance. The scroll listener runs on scroll state changes. When the
     * list can't scroll further down and the gate is open, it shows the progress bar, closes the
     * gate and requests the next page for the active tab. A list too short to scroll reports no
     * room below at once, so any drag on it sends that request.
     */
    private fun setupCastsRecyclerView(recyclerViewCategoryList: RecyclerView) {
        recyclerViewCategoryList.layoutManager = GridLayoutManager(context, 3)
        adapterCategoryCast.setListener(this)
        recyclerViewCategoryList.itemAnimator = DefaultItemAnimator()
        recyclerViewCategoryList.adapter = adapterCategoryCast
        if (firstTimeCast == 1) {
            recyclerViewCategoryList.addItemDecoration(SpaceItemDecoration(30, 30))
            firstTimeCast++
        }
        recyclerViewCategoryList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // load the next page when the end of the list is reached
                if (!recyclerView.canScrollVertically(1) && movieIsLoading) {
                    binding.progressBar.visibility = View.VISIBLE
                    movieIsLoading = false
                    checkSearchType()
                }
            }
        })
    }

    /**
     * Same setup as the cast grid, used for movie and series results.
     */
    private fun setupItemsRecyclerView(recyclerViewCategoryList: RecyclerView) {
        recyclerViewCategoryList.layoutManager = GridLayoutManager(context, 3)
        adapterCategoryItem.setListener(this)
        recyclerViewCategoryList.itemAnimator = DefaultItemAnimator()
        recyclerViewCategoryList.adapter = adapterCategoryItem
        if (firstTime == 1) {
            recyclerViewCategoryList.addItemDecoration(SpaceItemDecoration(30, 30))
            firstTime++
        }
        recyclerViewCategoryList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // load the next page when the end of the list is reached
                if (!recyclerView.canScrollVertically(1) && movieIsLoading) {
                    binding.progressBar.visibility = View.VISIBLE
                    movieIsLoading = false
                    checkSearchType()
                }
            }
        })
    }

    /**
     * Shows the filter button and the chip bar. hideCastFilterControls undoes this for the cast
     * tab.
     */
    fun showFilterControls() {
        binding.btnFilter.visibility = View.VISIBLE
        binding.cntFilters.visibility = View.VISIBLE
    }

    fun hideCastFilterControls() {
        binding.btnFilter.visibility = View.GONE
        binding.cntFilters.visibility = View.GONE
    }

    /**
     * loadStoredFilters runs first, so the *_EDITED choice lists lose all their selected flags.
     * Then each single-filter key and FILTER are deleted, the map is emptied and the genre chips
     * are cleared, so the next resetSearch takes its no-filter branch.
     */
    private fun clearAllFilters() {
        loadStoredFilters()
        Hawk.delete("country")
        Hawk.delete("dubbing")
        Hawk.delete("voices")
        Hawk.delete("subtitles")
        Hawk.delete("age_range")
        Hawk.delete("genres")
        Hawk.delete("max_year")
        Hawk.delete("min_year")
        Hawk.delete("min_imdb")
        Hawk.delete("FILTER")
        searchFilters.clear()
        clearGenresList()
    }

    /**
     * name is the country chip's text. The first entry whose countryFa equals it is deselected in
     * the stored edited list. If nothing matches, that list is left unchanged.
     */
    private fun removeCountryFilter(name: String) {
        searchFilters.remove("country")
        Hawk.delete("country")
        Hawk.put("FILTER", searchFilters)
        binding.txtCountry.visibility = View.GONE
        countriesListSearch = Hawk.get("COUNTRIES_SEARCH_EDITED")
        for ((index, item) in countriesListSearch.withIndex()) {
            if (item.countryFa == name) {
                countriesListSearch[index].selected = false
                break
            }
        }
        Hawk.put("COUNTRIES_SEARCH_EDITED", countriesListSearch)
    }

    private fun removeDubbingFilter() {
        searchFilters.remove("dubbing")
        Hawk.delete("dubbing")
        Hawk.put("FILTER", searchFilters)
        binding.txtDubbing.visibility = View.GONE
    }

    /**
     * The !! relies on the subtitles key being present, which is the case while its chip is
     * visible. Example: "0,1" minus "1" leaves "0". Only the first remaining code is kept, and an
     * empty result removes the key from both the map and Hawk.
     */
    private fun removeSubtitleFilter(subtitle: String, textView: TextView) {
        var selectedSubtitlesString =
            searchFilters["subtitles"]!!
        var filterList = ArrayList<String>(selectedSubtitlesString.split(","))
        filterList.remove(subtitle)
        if (filterList.size == 0) {
            Hawk.delete("subtitles")
            searchFilters.remove("subtitles")
        } else {
            searchFilters["subtitles"] =
                filterList[0]
        }
        Hawk.put("FILTER", searchFilters)
        textView.visibility = View.GONE
    }

    /**
     * Example: "0,1,3" minus "1" gives "0,3". Results of zero to two codes are written back. Three
     * or more remaining codes, as when the code was absent from a three-code value, leave the
     * stored value unchanged.
     */
    private fun removeVoiceFilter(voice: String, textView: TextView) {
        var selectedVoice = searchFilters["voices"]!!
        var filterList = ArrayList<String>(selectedVoice.split(","))
        filterList.remove(voice)
        when (filterList.size) {
            0 -> {
                Hawk.delete("voices")
                searchFilters.remove("voices")
            }
            1 -> {
                searchFilters["voices"] = filterList[0]
            }
            2 -> {
                searchFilters["voices"] =
                    filterList[0] + "," + filterList[1]
            }
        }

        Hawk.put("FILTER", searchFilters)

        textView.visibility = View.GONE
    }

    /**
     * Drops both bounds, because updateYearView shows one chip for the pair.
     */
    private fun removeYearFilter() {
        searchFilters.remove("min_year")
        searchFilters.remove("max_year")
        Hawk.put("FILTER", searchFilters)
        binding.txtYear.visibility = View.GONE
    }

    /**
     * Deselects the first stored edited age range whose icon equals the chip text, then saves the
     * list.
     */
    private fun removeAgeRangeFilter(name: String) {
        searchFilters.remove("age_range")
        Hawk.delete("age_range")
        Hawk.put("FILTER", searchFilters)
        binding.cntAgeRange.visibility = View.GONE
        ageRangeList = Hawk.get("AGE_RANGE_EDITED")
        for ((index, item) in ageRangeList.withIndex()) {
            if (item.icon == name) {
                ageRangeList[index].selected = false
                break
            }
        }
        Hawk.put("AGE_RANGE_EDITED", ageRangeList)
    }

    /**
     * Shows the red filter icon and the clear-all link when any of subtitles, voices, dubbing,
     * genres, country, age_range or min_year has a non-empty value, and the first match wins.
     * max_year, min_imdb or max_imdb on their own leave the plain icon.
     */
    private fun updateDeleteFilterButton() {
        if (searchFilters.containsKey("subtitles") && searchFilters["subtitles"] != "") {
            binding.txtDeleteFilters.visibility = View.VISIBLE
            binding.btnFilter.setCompoundDrawablesRelativeWithIntrinsicBounds(
                null, null, resources.getDrawable(R.drawable.ic_filter_red), null
            )
        } else if (searchFilters.containsKey("voices") && searchFilters["voices"] != "") {
            binding.txtDeleteFilters.visibility = View.VISIBLE
            binding.btnFilter.setCompoundDrawablesRelativeWithIntrinsicBounds(
                null, null, resources.getDrawable(R.drawable.ic_filter_red), null
            )
        } else if (searchFilters.containsKey("dubbing") && searchFilters["dubbing"] != "") {
            binding.txtDeleteFilters.visibility = View.VISIBLE
            binding.btnFilter.setCompoundDrawablesRelativeWithIntrinsicBounds(
                null, null, resources.getDrawable(R.drawable.ic_filter_red), null
            )
        } else if (searchFilters.containsKey("genres") && searchFilters["genres"] != "") {
            binding.txtDeleteFilters.visibility = View.VISIBLE
            binding.btnFilter.setCompoundDrawablesRelativeWithIntrinsicBounds(
                null, null, resources.getDrawable(R.drawable.ic_filter_red), null
            )
        } else if (searchFilters.containsKey("country") && searchFilters["country"] != "") {
            binding.txtDeleteFilters.visibility = View.VISIBLE
            binding.btnFilter.setCompoundDrawablesRelativeWithIntrinsicBounds(
                null, null, resources.getDrawable(R.drawable.ic_filter_red), null
            )
        } else if (searchFilters.containsKey("age_range") && searchFilters["age_range"] != "") {
            binding.txtDeleteFilters.visibility = View.VISIBLE
            binding.btnFilter.setCompoundDrawablesRelativeWithIntrinsicBounds(
                null, null, resources.getDrawable(R.drawable.ic_filter_red), null
            )
        } else if (searchFilters.containsKey("min_year") && searchFilters["min_year"] != "") {
            binding.txtDeleteFilters.visibility = View.VISIBLE
            binding.btnFilter.setCompoundDrawablesRelativeWithIntrinsicBounds(
                null, null, resources.getDrawable(R.drawable.ic_filter_red), null
            )
        } else {
            binding.txtDeleteFilters.visibility = View.GONE
            binding.btnFilter.setCompoundDrawablesRelativeWithIntrinsicBounds(
                null, null, resources.getDrawable(R.drawable.ic_filter), null
            )
        }
    }

    /**
     * Redraws every chip from searchFilters. The scroll is posted so that it runs after the new
     * chips are laid out, when fullScroll can see the final width.
     */
    private fun updateFilterViews() {
        updateGenresView()
        updateCountryView()
        updateAgeRangeView()
        updateDubbingView()
        updateSubtitlesView()
        updateVoicesView()
        updateYearView()

        binding.scrollView.post {
            binding.scrollView.fullScroll(View.FOCUS_RIGHT)
        }
    }

    /**
     * Only min_year decides whether the chip is visible. The text is a fixed prefix and min_year,
     * followed by a fixed separator and max_year when max_year exists. max_year alone shows no
     * chip.
     */
    private fun updateYearView() {
        if (searchFilters.containsKey("min_year")) {
            val minYear = searchFilters["min_year"]
            val maxYear = searchFilters["max_year"]
            if (minYear != "") {
                binding.txtYear.visibility = View.VISIBLE
                binding.txtYear.text =
                    "\u0627\u0632 " + minYear + (if (maxYear != null) " \u062a\u0627 " + maxYear else "")
            } else {
                binding.txtYear.visibility = View.GONE
            }
        } else {
            binding.txtYear.visibility = View.GONE
        }
    }

    /**
     * Each voice chip shows when its code appears anywhere in the value, so "0,3" shows txtVoiceEn
     * and txtVoiceTr. A missing or empty value hides all three chips.
     */
    private fun updateVoicesView() {
        if (searchFilters.containsKey("voices")) {
            if (searchFilters["voices"] != "") {
                if (searchFilters["voices"]!!.contains(1.toString())) {
                    binding.txtVoiceFa.visibility = View.VISIBLE
                } else {
                    binding.txtVoiceFa.visibility = View.GONE
                }
                if (searchFilters["voices"]!!.contains(0.toString())) {
                    binding.txtVoiceEn.visibility = View.VISIBLE
                } else {
                    binding.txtVoiceEn.visibility = View.GONE
                }
                if (searchFilters["voices"]!!.contains(3.toString())) {
                    binding.txtVoiceTr.visibility = View.VISIBLE
                } else {
                    binding.txtVoiceTr.visibility = View.GONE
                }
            } else {
                binding.txtVoiceEn.visibility = View.GONE
                binding.txtVoiceFa.visibility = View.GONE
                binding.txtVoiceTr.visibility = View.GONE
            }
        } else {
            binding.txtVoiceEn.visibility = View.GONE
            binding.txtVoiceFa.visibility = View.GONE
            binding.txtVoiceTr.visibility = View.GONE
        }
    }

    /**
     * Same rule for subtitles: "1" shows txtSubtitleFa and "0" shows txtSubtitleEn.
     */
    private fun updateSubtitlesView() {
        if (searchFilters.containsKey("subtitles")) {
            if (searchFilters["subtitles"] != "") {
                if (searchFilters["subtitles"]!!.contains(1.toString())) {
                    binding.txtSubtitleFa.visibility = View.VISIBLE
                } else {
                    binding.txtSubtitleFa.visibility = View.GONE
                }
                if (searchFilters["subtitles"]!!.contains(0.toString())) {
                    binding.txtSubtitleEn.visibility = View.VISIBLE
                } else {
                    binding.txtSubtitleEn.visibility = View.GONE
                }
            } else {
                binding.txtSubtitleFa.visibility = View.GONE
                binding.txtSubtitleEn.visibility = View.GONE
            }
        } else {
            binding.txtSubtitleFa.visibility = View.GONE
            binding.txtSubtitleEn.visibility = View.GONE
        }
    }

    private fun updateCountryView() {
        if (searchFilters.containsKey("country")) {
            if (searchFilters["country"] != "") {
                binding.txtCountry.visibility = View.VISIBLE
                // The chip shows AppUtils.getCountryCode of the stored value. removeCountryFilter
                // later compares this text with countryFa.
                binding.txtCountry.text =
                    searchFilters["country"]?.let { AppUtils.getCountryCode(it) }
            } else {
                binding.txtCountry.visibility = View.GONE
            }
        } else {
            binding.txtCountry.visibility = View.GONE
        }
    }

    private fun updateDubbingView() {
        if (searchFilters.containsKey("dubbing")) {
            if (searchFilters["dubbing"] != "") {
                binding.txtDubbing.visibility = View.VISIBLE
            } else {
                binding.txtDubbing.visibility = View.GONE
            }
        } else {
            binding.txtDubbing.visibility = View.GONE
        }
    }

    private fun updateAgeRangeView() {
        if (searchFilters.containsKey("age_range")) {
            if (searchFilters["age_range"] != "") {
                binding.cntAgeRange.visibility = View.VISIBLE
                // The stored value must parse as an Int, or toInt throws NumberFormatException.
                // The same AppUtils.getAgeRangeTitle result is set as the chip text and passed to
                // loadImage for imgAgeRange.
                binding.txtAgeRange.text =
                    searchFilters["age_range"]?.let {
                        AppUtils.getAgeRangeTitle(it.toInt())
                    }
                searchFilters["age_range"]?.toInt()?.let {
                    AppUtils.getAgeRangeTitle(it)
                        ?.let { it1 ->
                            AppUtils.loadImage(
                                it1, binding.imgAgeRange
                            )
                        }
                }
            } else {
                binding.cntAgeRange.visibility = View.GONE
            }
        } else {
            binding.cntAgeRange.visibility = View.GONE
        }
    }

    /**
     * Turns the genres value into chip ids, so "3,7" becomes [3, 7], and every part must parse as
     * an Int. Later calls refill the existing list in place and notify its adapter. The first call
     * fails on the unset lateinit, and the catch builds the list, a horizontal layout manager and
     * the FilterAdapter.
     */
    private fun updateGenresView() {
        if (searchFilters.containsKey("genres")) {
            if (searchFilters["genres"] != "") {
                genresList2 = searchFilters["genres"]?.split(",")
                    ?.map { item -> item.toInt() }!!

                if (genresList2.isNotEmpty()) {
                    try {
                        genresList.clear()
                        genresList.addAll(genresList2)
                        genresAdapter.notifyDataSetChanged()
                    } catch (ex: Exception) {
                        // genre list and adapter are created on first use
                        genresList = ArrayList(genresList2)
                        binding.recyclerViewFilters.layoutManager = LinearLayoutManager(
                            requireActivity(),
                            LinearLayoutManager.HORIZONTAL,
                            false
                        )
                        binding.recyclerViewFilters.setHasFixedSize(true)
                        genresAdapter = FilterAdapter(
                            genresList,
                            this
                        )
                        binding.recyclerViewFilters.adapter = genresAdapter
                    }
                }
            } else {
                clearGenresList()
            }
        } else {
            clearGenresList()
        }
    }

    /**
     * Cast search goes through viewModel.searchMovies with the text, a page size of 10 and
     * pageIndex only. Each call observes a new LiveData with viewLifecycleOwner, so its handler
     * stops once the view is destroyed.
     */
    private fun requestCastsSearch() {
        CoroutineScope(coroutineContext).launch {
            val responseLiveData =
                viewModel.searchMovies(
                    actualInputText, 10, pageIndex
                )
            responseLiveData.observe(viewLifecycleOwner) { result ->
                when (result) {
                    is DefaultResult.Ok -> {

                        CoroutineScope(Dispatchers.Main).launch {
                            context?.let { AppUtils.dismissLoadingDialog(it) }
                            // Incremented before the branch below, so the next scroll request asks
                            // for the following page.
                            pageIndex++
                            if (result.body.data.isNullOrEmpty()) {
                                // An empty or null page hides the progress bar and shows the
                                // no-results text only when nothing was loaded before. The paging
                                // gate is not reopened.
                                binding.progressBar.visibility = View.INVISIBLE
                                if (listItemsCasts.isEmpty()) {
                                    binding.txtNoItem.visibility = View.VISIBLE
                                }

                            } else {
                                if (pageIndex == 1) {
                                    binding.txtNoItem.visibility = View.GONE
                                    list.clear()
                                    defaultError = -1
                                    result.body.data!!.forEach {
                                        listItemsCasts.add(it)
                                        listAllItemsLiveDataCasts.value = listItemsCasts
                                    }
                                } else {
                                    binding.progressBar.visibility = View.INVISIBLE
                                    binding.txtNoItem.visibility = View.GONE
                                    defaultError = -1
                                    result.body.data!!.forEach {
                                        listItemsCasts.add(it)
                                        // setValue notifies the observer immediately, so each
                                        // added element triggers a submitList with a copy of
                                        // everything loaded so far.
                                        listAllItemsLiveDataCasts.value = listItemsCasts
                                    }
                                    movieIsLoading = true
                                }
                            }
                        }
                    }
                    is DefaultResult.Error -> {
                        // An error hides the progress bar and reopens the gate, so the next scroll
                        // can try again.
                        binding.progressBar.visibility = View.INVISIBLE
                        movieIsLoading = true

                        // bodyError.message must be present, or the !! throws.
                        AppUtils.handleError(
                            errorCode = result.response.code(),
                            msg = result.bodyError.message!!,
                            requireActivity()
                        )
                    }
                    is DefaultResult.ExceptionResult -> {
                        binding.progressBar.visibility = View.INVISIBLE
                        movieIsLoading = true
                        CoroutineScope(Dispatchers.Main).launch {
                            val error = AppUtils.getErrorMessage(
                                exception = result.exception,
                                requireActivity()
                            )
                            AppUtils.showToast(requireActivity(), error.toString())
                        }
                    }
                }
            }
        }
    }

    /**
     * The empty list set first is what the observer submits when it attaches. Later values come
     * from the cast request or from resetSearch.
     */
    private fun observeCastsResults() {
        listAllItemsLiveDataCasts.value = ArrayList()
        listAllItemsLiveDataCasts.observe(viewLifecycleOwner) {
            adapterCategoryCast.submitList(it?.toMutableList())
        }
    }

    /**
     * Same pattern for the grid shared by movies and series.
     */
    private fun observeItemsResults() {
        listAllItemsLiveData.value = ArrayList()
        listAllItemsLiveData.observe(viewLifecycleOwner) {
            adapterCategoryItem.submitList(it?.toMutableList())
        }
    }

    /**
     * Parses the link by plain string search, not a URI parser. For each key found, the value is
     * the text after the first "key=" up to the next "&". Example: "...?genres=3,7&dubbing=true"
     * gives genres "3,7" and dubbing "true". Values are kept as they appear in the link string,
     * which the caller has already percent-decoded.
     */
    private fun handleDeepLink(deepLink: String) {
        // This local map shadows the searchFilters field. It is saved under FILTER at the end, and
        // resetSearch then loads it into the field. A key counts as present when its name appears
        // anywhere in the link.
        val searchFilters = HashMap<String, String>()
        if (deepLink.contains("genres")) {
            val deepLinkArray = deepLink.split("genres=")
            val selectedValue = deepLinkArray[1].split("&")
            searchFilters["genres"] = selectedValue[0]
            // Each listed genre id is marked selected in genreListSearchEdited. The loop bounds
            // come from genreListSearch, which was read from the same Hawk key, so the indices
            // line up. Ids with no match are skipped.
            for (i in selectedValue[0]
                .split(",").indices) {
                for (j in genreListSearch.indices) {
                    if (genreListSearchEdited[j].id == selectedValue[0].split(",")[i]
                            .toInt()
                    ) {
                        genreListSearchEdited[j].selected = true
                        break
                    }
                }
            }
            Hawk.put("GENRE_LIST_SEARCH_EDITED", genreListSearchEdited)
        }
        if (deepLink.contains("search_types")) {
            val deepLinkArray = deepLink.split("search_types=")
            val selectedValue = deepLinkArray[1].split("&")
            searchType = selectedValue[0]
        }
        if (deepLink.contains("min_year")) {
            val deepLinkArray = deepLink.split("min_year=")
            val selectedValue = deepLinkArray[1].split("&")
            searchFilters["min_year"] = selectedValue[0]
        }
        if (deepLink.contains("max_year")) {
            val deepLinkArray = deepLink.split("max_year=")
            val selectedValue = deepLinkArray[1].split("&")
            searchFilters["max_year"] = selectedValue[0]
        }
        if (deepLink.contains("min_imdb")) {
            val deepLinkArray = deepLink.split("min_imdb=")
            val selectedValue = deepLinkArray[1].split("&")
            searchFilters["min_imdb"] = selectedValue[0]
        }
        if (deepLink.contains("max_imdb")) {
            val deepLinkArray = deepLink.split("max_imdb=")
            val selectedValue = deepLinkArray[1].split("&")
            searchFilters["max_imdb"] = selectedValue[0]
        }
        if (deepLink.contains("age_range")) {
            val deepLinkArray = deepLink.split("age_range=")
            val selectedValue = deepLinkArray[1].split("&")
            searchFilters["age_range"] = selectedValue[0]
            // age_range must be an integer; for example, "12" becomes 12 and is compared with each
            // entry's id. The matching index is marked in ageRangeListEdited.
            for (i in ageRangeList.indices) {
                if (ageRangeList[i].id == selectedValue[0].toInt()) {
                    ageRangeListEdited[i].selected = true
                    break
                }
            }
            Hawk.put("AGE_RANGE_EDITED", ageRangeListEdited)
        }
        if (deepLink.contains("countries")) {
            val deepLinkArray = deepLink.split("countries=")
            val selectedValue = deepLinkArray[1].split("&")
            // The link's countries value is stored under the key country, which is the name the
            // rest of this class reads.
            searchFilters["country"] = selectedValue[0]

            // Matched by exact countryCode, and only the first match is marked.
            for (i in countriesListSearch.indices) {
                if (countriesListSearch[i].countryCode == selectedValue[0]) {
                    countriesListSearchEdited[i].selected = true
                    break
                }
            }
            Hawk.put("COUNTRIES_SEARCH_EDITED", countriesListSearchEdited)
        }
        if (deepLink.contains("dubbing")) {
            val deepLinkArray = deepLink.split("dubbing=")
            val selectedValue = deepLinkArray[1].split("&")
            searchFilters["dubbing"] = selectedValue[0]
        }
        if (deepLink.contains("subtitles")) {
            val deepLinkArray = deepLink.split("subtitles=")
            val selectedValue = deepLinkArray[1].split("&")
            searchFilters["subtitles"] = selectedValue[0]
        }
        if (deepLink.contains("voices")) {
            val deepLinkArray = deepLink.split("voices=")
            val selectedValue = deepLinkArray[1].split("&")
            searchFilters["voices"] = selectedValue[0]

        }

        // Order: the link's filters are saved, resetSearch loads them into the field, the request
        // for searchType runs, and only then are the chips drawn.
        Hawk.put("FILTER", searchFilters)
        resetSearch()
        checkSearchType()
        updateFilterViews()
    }

    /**
     * Every listener is this fragment, so all these clicks go through onClick and are dispatched
     * on the view id.
     */
    private fun setClickListeners() {
        binding.btnFilm.setOnClickListener(this)
        binding.btnSeries.setOnClickListener(this)
        binding.btnCast.setOnClickListener(this)
        binding.btnFilter.setOnClickListener(this)

        binding.txtCountry.setOnClickListener(this)
        binding.cntAgeRange.setOnClickListener(this)
        binding.txtDubbing.setOnClickListener(this)
        binding.txtSubtitleEn.setOnClickListener(this)
        binding.txtSubtitleFa.setOnClickListener(this)
        binding.txtVoiceEn.setOnClickListener(this)
        binding.txtVoiceFa.setOnClickListener(this)
        binding.txtVoiceTr.setOnClickListener(this)
        binding.txtYear.setOnClickListener(this)

        binding.layoutMyFilmsSearch.setOnClickListener(this)
        binding.layoutHomeSearch.setOnClickListener(this)
        binding.layoutCategorySearch.setOnClickListener(this)
        binding.txtDeleteFilters.setOnClickListener(this)
    }

    /**
     * Movie search sends the filters, the text, a page size of 10 and pageIndex. Only the first
     * call in this fragment instance shows the loading dialog, and every Ok, Error or exception
     * result dismisses it.
     */
    private fun requestMovieSearch() {
        if (begin) {
            begin = false
            AppUtils.showLoadingDialog(requireActivity())
        }
        CoroutineScope(coroutineContext).launch {
            val responseLiveData =
                viewModel.searchByFilters(
                    getSearchFilters(), actualInputText, 10, pageIndex
                )
            responseLiveData.observe(viewLifecycleOwner) { result ->
                when (result) {
                    is DefaultResult.Ok -> {
                        CoroutineScope(Dispatchers.Main).launch {
                            AppUtils.dismissLoadingDialog(requireActivity())
                            pageIndex++
                            Timber.d("canScrollVertically:0000000")
                            // An empty or null page ends paging: the gate isn't reopened, and the
                            // no-results text shows only when listItems is empty.
                            if (result.body.data.isNullOrEmpty()) {
                                binding.progressBar.visibility = View.INVISIBLE
                                if (listItems.isEmpty()) {
                                    binding.txtNoItem.visibility = View.VISIBLE
                                }

                            } else {
                                if (pageIndex == 1) {
                                    binding.txtNoItem.visibility = View.GONE
                                    list.clear()
                                    defaultError = -1
                                    result.body.data!!.forEach {
                                        listItems.add(it)
                                        listAllItemsLiveData.value = listItems
                                    }
                                } else {
                                    AppUtils.dismissLoadingDialog(requireActivity())
                                    binding.progressBar.visibility = View.INVISIBLE
                                    binding.txtNoItem.visibility = View.GONE
                                    defaultError = -1
                                    result.body.data!!.forEach {
                                        listItems.add(it)
                                        listAllItemsLiveData.value = listItems
                                    }
                                    movieIsLoading = true
                                    Timber.d("canScrollVertically:movieIsLoading$movieIsLoading")
                                }
                            }
                        }
                    }
                    is DefaultResult.Error -> {
                        AppUtils.dismissLoadingDialog(requireActivity())
                        binding.progressBar.visibility = View.INVISIBLE
                        movieIsLoading = true
                        // result.bodyError.message must be non-null here too, or the !! throws
                        // before the error is shown.
                        AppUtils.handleError(
                            errorCode = result.response.code(),
                            msg = result.bodyError.message!!,
                            requireActivity()
                        )
                    }
                    is DefaultResult.ExceptionResult -> {
                        AppUtils.dismissLoadingDialog(requireActivity())
                        binding.progressBar.visibility = View.INVISIBLE
                        movieIsLoading = true
                        CoroutineScope(Dispatchers.Main).launch {
                            val error = AppUtils.getErrorMessage(
                                exception = result.exception,
                                requireActivity()
                            )
                            AppUtils.showToast(requireActivity(), error.toString())
                        }
                    }
                }
            }
        }
    }

    /**
     * Same shape as the movie search, but it calls searchByFiltersPaged and shows no loading
     * dialog. It fills the same listItems and adapter as the movie search.
     */
    private fun requestSeriesSearch() {
        CoroutineScope(coroutineContext).launch {
            val responseLiveData =
                viewModel.searchByFiltersPaged(
                    getSearchFilters(), actualInputText, 10, pageIndex
                )
            responseLiveData.observe(viewLifecycleOwner) { result ->
                when (result) {
                    is DefaultResult.Ok -> {
                        CoroutineScope(Dispatchers.Main).launch {
                            pageIndex++
                            if (result.body.data.isNullOrEmpty()) {
                                binding.progressBar.visibility = View.INVISIBLE
                                if (listItems.isEmpty()) {
                                    binding.txtNoItem.visibility = View.VISIBLE
                                }

                            } else {
                                if (pageIndex == 1) {
                                    binding.txtNoItem.visibility = View.GONE
                                    list.clear()
                                    defaultError = -1
                                    result.body.data!!.forEach {
                                        listItems.add(it)
                                        listAllItemsLiveData.value = listItems
                                    }
                                } else {
                                    binding.progressBar.visibility = View.INVISIBLE
                                    binding.txtNoItem.visibility = View.GONE
                                    defaultError = -1
                                    result.body.data!!.forEach {
                                        listItems.add(it)
                                        listAllItemsLiveData.value = listItems
                                    }

                                    movieIsLoading = true
                                }
                            }
                        }
                    }
                    is DefaultResult.Error -> {
                        binding.progressBar.visibility = View.INVISIBLE
                        movieIsLoading = true

                        AppUtils.handleError(
                            errorCode = result.response.code(),
                            msg = result.bodyError.message!!,
                            requireActivity()
                        )
                    }
                    is DefaultResult.ExceptionResult -> {
                        binding.progressBar.visibility = View.INVISIBLE
                        movieIsLoading = true
                        CoroutineScope(Dispatchers.Main).launch {
                            val error = AppUtils.getErrorMessage(
                                exception = result.exception,
                                requireActivity()
                            )
                            AppUtils.showToast(requireActivity(), error.toString())
                        }
                    }
                }
            }
        }
    }

    /**
     * Only the background drawable changes. Each tab handler calls this once and deselectButton
     * twice, so exactly one tab is marked.
     */
    private fun selectButton(btn: AppCompatButton) {
        btn.setBackgroundResource(R.drawable.item_selector_button_selected)
    }

    private fun deselectButton(btn: AppCompatButton) {
        btn.setBackgroundResource(R.drawable.item_selector_button_unselect)
    }

    /**
     * Any return from the filter screen reloads FILTER, searches from page 1 and redraws the
     * chips, whatever resultCode says.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == LAUNCH_SECOND_ACTIVITY) {
            resetSearch()
            checkSearchType()
            updateFilterViews()
        }
    }

    private fun openCastActivity(castId: Int) {
        val intent = Intent(requireActivity(), CastActivity::class.java)
        intent.putExtra("CAST_ID", castId)
        startActivity(intent)
    }

    /**
     * Drops the binding so the destroyed view isn't held. Any binding access after this throws.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}

/**
 * Debounces typing. Each change cancels the pending timer task and search job and schedules a new
 * task 500 ms ahead. That task launches a main-thread coroutine that stores the text and reruns
 * the search.
 */
class SearchTextWatcher(private val fragment: SearchFragment) : TextWatcher {
        /**
         * A cancelled Timer can't schedule again, so a new one replaces it on every change.
         */
        private var timer = Timer()
        @Volatile
        private var searchJob: Job? = null
        private val DELAY: Long = 500
        override fun onTextChanged(
            s: CharSequence,
            start: Int,
            before: Int,
            count: Int
        ) {
            Timber.d("search:onTextChanged")
            // restart the countdown on every change so only the last input is searched
            timer.cancel()
            searchJob?.cancel()
            timer = Timer()
            timer.schedule(
                SearchTask(s), DELAY
            )
        }

        override fun afterTextChanged(editable: Editable?) {
        }

        override fun beforeTextChanged(
            sequence: CharSequence?,
            start: Int,
            count: Int,
            after: Int
        ) {
        }
        inner class SearchTask(val query: CharSequence) :
            TimerTask() {
            override fun run() {
                // run() executes on the Timer's own thread. The extra one-second delay makes a
                // search start about 1.5 s after the last keystroke. The next change cancels a
                // search still waiting here.
                searchJob = CoroutineScope(Dispatchers.Main).launch {
                    delay(1000)
                    // Typing can outlast the view. A job that wakes after onDestroyView does
                    // nothing.
                    if (fragment.view == null) return@launch
                    // Order: the text is stored, refreshSearchResults resets and searches, and
                    // updateSearchViews then draws the chips from the reloaded map.
                    fragment.getSearchFilters()["text"] = query.toString()
                    fragment.search(query.toString())
                    fragment.refreshSearchResults()
                    fragment.updateSearchViews()
                }
            }
        }
    }
