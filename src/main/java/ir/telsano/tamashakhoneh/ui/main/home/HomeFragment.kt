/*
 * Drives a home screen that loads a page of sections by id, feeds its first full-width banner
 * section into an image slider and its category sections into a horizontal title list, and shows
 * the selected category's items in a three-column grid. getPageIndex fetches a page and calls
 * showBanners and then showCategories. showCategories selects the first category, and
 * onCategoryTitleClick resets paging and fills the grid from that category's own items. Reaching
 * the bottom of the grid calls loadMoreItems, which appends further items to listItems and
 * republishes them through listAllItemsLiveData, with movieIsLoading as the gate. Filter buttons,
 * pull-to-refresh, slider clicks and launch links all lead into getPageIndex or handleDeepLink,
 * and onResume rebuilds the shared state after the view has been destroyed.
 */
package ir.telsano.tamashakhoneh.ui.main.home

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.messaging.FirebaseMessaging
import ir.telsano.tamashakhoneh.R
import ir.telsano.tamashakhoneh.base.BaseSimpleFragment
import ir.telsano.tamashakhoneh.binding.FragmentHome2Binding
import ir.telsano.tamashakhoneh.model2.SecondData
import ir.telsano.tamashakhoneh.model2.LoadMoreItemMainPage
import ir.telsano.tamashakhoneh.data.model.Item
import ir.telsano.tamashakhoneh.data.model.FirstPageResponse
import ir.telsano.tamashakhoneh.section.Section
import ir.telsano.tamashakhoneh.response.BaseResponse
import ir.telsano.tamashakhoneh.response.BaseListResponse
import ir.telsano.tamashakhoneh.utils.AppUtils
import ir.telsano.tamashakhoneh.utils.SpaceItemDecoration
import ir.telsano.tamashakhoneh.utils.imageslider.constants.SliderTouchEvent
import ir.telsano.tamashakhoneh.utils.imageslider.interfaces.SliderItemClickListener
import ir.telsano.tamashakhoneh.utils.imageslider.interfaces.SliderPageChangeListener
import ir.telsano.tamashakhoneh.utils.imageslider.interfaces.SliderTouchListener
import ir.telsano.tamashakhoneh.utils.imageslider.model.SliderItem
import ir.telsano.tamashakhoneh.utils.network.DefaultResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Serves as the listener for its own buttons, both list adapters, the swipe refresh layout and the
 * image slider; the listeners are attached in onViewCreated, setupClickListeners,
 * setupCategoryTitles, setupCategoryList and showBanners.
 */
class HomeFragment : BaseSimpleFragment<HomeViewModel>(HomeViewModel::class.java),
    View.OnClickListener,
    CategoryTitleAdapter.OnCategoryTitleClickListener,
    MovieAdapter.OnMovieClickListener,
    SwipeRefreshLayout.OnRefreshListener,
    SliderItemClickListener,
    SliderPageChangeListener,
    SliderTouchListener,
    HomeSliderListener {
    /**
     * Set in onCreateView and cleared in onDestroyView; reading binding outside that window throws
     * NullPointerException.
     */
    private var _binding: FragmentHome2Binding? = null
    private val binding: FragmentHome2Binding get() = _binding!!
    /**
     * Id of the category whose items fill the grid, 0 until one is selected; loadMoreItems drops
     * responses that were requested for any other id.
     */
    private var categoryId = 0
    /**
     * Set in onDestroyView and cleared in resetState; onResume uses it to rebuild state, and
     * onViewCreated uses it to skip the intent's link on later views.
     */
    private var destroyesView = false

    private lateinit var loadMoreItemtResponse: List<LoadMoreItemMainPage>
    /**
     * Assigned only by a successful page load; resetState writes to its data, so that call needs a
     * page to have loaded first.
     */
    private lateinit var pageItemsResponse: FirstPageResponse

    /**
     * Category sections in page order; a position in this list is the same position in the title
     * adapter.
     */
    private val listCategory = ArrayList<SecondData>()
    /**
     * Items shown in the grid for the current category, which grows as more pages arrive.
     */
    private val listItems = ArrayList<Item>()

    /**
     * Each emission is copied with toMutableList before submitList, so the adapter gets a new list
     * instance even though listItems is always the same object.
     */
    private val listAllItemsLiveData = MutableLiveData<List<Item>?>()

    /**
     * Declared var because resetState replaces both adapters with new instances.
     */
    private var adapterCategoryItem = MovieAdapter()
    private var adapterCategoryTitle = CategoryTitleAdapter()
    /**
     * Next page to request for the current category. It starts at 2, since the first batch comes
     * from the category section's own items, and it rises by one after each successful load.
     */
    var page = 2
    /**
     * Sort field and direction sent with each load-more request; onCategoryTitleClick overwrites
     * both from the selected category.
     */
    var itemSort = "imdb_rank"
    var sortType = "DESC"
    private val slideModels = java.util.ArrayList<SliderItem>()
    /**
     * True means no item request is in flight, so scrolling to the bottom may start one. It is set
     * false before a request and back to true once that request finishes.
     */
    private var movieIsLoading = true
    /**
     * Counter that lets setupCategoryList add the spacing decoration once per view; resetState
     * sets it back to 1.
     */
    private var firstTime = 1
    private val adapter = HomeSliderAdapter(context)

    /**
     * Shared by all instances and set in onViewCreated; onClick and handleDeepLink use it, so they
     * need a view to have been created first.
     */
    companion object {
        @SuppressLint("StaticFieldLeak")
        lateinit var navController: NavController
    }

    /**
     * Subscribes the device to two Firebase Cloud Messaging topics, and runs on every view
     * creation.
     */
    private fun subscribeToTopics() {
        FirebaseMessaging.getInstance().subscribeToTopic("public_release")
            .addOnCompleteListener { task ->
                task.isSuccessful
            }
        FirebaseMessaging.getInstance().subscribeToTopic("android_release")
            .addOnCompleteListener { task ->
                task.isSuccessful
            }
    }

    /**
     * Takes the items of the first banner section whose style is full and turns each one into a
     * SliderItem. The image URL is built from the banner id after AppUtils.mapDigits, at size
     * 500x400, and is null while the fragment has no context. A null section list, section data or
     * style throws NullPointerException.
     */
    private fun showBanners(list: FirstPageResponse) {
        slideModels.clear()
        val bannerItems: MutableList<Item> = mutableListOf()
        // only the first full-width banner section is shown in the slider
        for (i in list.data?.indices!!) {
            if (list.data!![i].type == "banner" && list.data!![i].data!!.style!!.type == "full") {
                list.data!![i].data!!.items?.let { it1 -> bannerItems.addAll(0, it1) }
                break
            }
        }
        bannerItems.forEach { banner->

            slideModels.add(
                SliderItem(
                imageUrl = AppUtils.mapDigits(banner.id!!)
                    .let { id -> context?.let { AppUtils.buildSizedBannerUrl(id, "500x400", "full") } },
                url = banner.url.toString(),
                title = banner.titleFa
            )
            )
        }
        // The slider receives a copy, so the next clear of slideModels does not change the list it
        // holds.
        binding.imgSlider.setImageList(slideModels.toList(), null)
        binding.imgSlider.setItemClickListener(this)
        binding.imgSlider.setPageChangeListener(this)
        AppUtils.dismissLoadingDialog(requireActivity())

    }

    /**
     * Collects every section of type category, in page order, into listCategory and then selects
     * the first one. The index i always equals listCategory.size, so add(i, ...) appends. A page
     * with no category sections makes selectFirstCategory throw on listCategory[0].
     */
    private fun showCategories(list: FirstPageResponse){
        listCategory.clear()
        var i = 0
        binding.apply {
            // Cached title views are dropped before the list is rebuilt.
            recyclerViewCategoryTitle.recycledViewPool.clear()
            recyclerViewCategoryTitle.adapter?.notifyDataSetChanged()
        }

        for (j in list.data?.indices!!) {
            if (list.data!![j].type == "category") {
                listCategory.add(i, list.data!![j].data!!)
                i++
            }
        }
        selectFirstCategory()
    }

    /**
     * Seeds the LiveData with an empty list and observes it with the view lifecycle, so the grid
     * stops receiving updates at onDestroyView.
     */
    private fun observeAllItems() {
        listAllItemsLiveData.value = arrayListOf()
        listAllItemsLiveData.observe(
            viewLifecycleOwner,
        ) { allVms ->
            adapterCategoryItem.submitList(allVms?.toMutableList())
        }
    }

    /**
     * Called from the slider's page-scroll callback, so pull-to-refresh works only while the
     * slider is idle.
     */
    private fun setRefreshEnabled(enable: Boolean) {
        if (binding.swipeRefreshLayout != null) {
                binding.swipeRefreshLayout.isEnabled = enable
        }

    }

    override fun onSliderTouch(touched: SliderTouchEvent) {
    }

    /**
     * Requests one page of a category's items and appends them to the grid. The result is observed
     * with the fragment itself as owner, not the view lifecycle. On success every item of every
     * returned section is appended, and listAllItemsLiveData is set after each one. Every outcome
     * dismisses the loading dialog.
     */
    private fun loadMoreItems(categoryId: Int, limit: Int, pageParam: Int, sort: String, sortType: String) {
        AppUtils.showLoadingDialog(requireActivity())
        CoroutineScope(coroutineContext).launch {
            viewModel.loadCategoryItems(
                categoryId,
                limit,
                pageParam,
                sort,
                sortType
            ).observe(
                this@HomeFragment,
                Observer { result: DefaultResult<BaseListResponse<LoadMoreItemMainPage>> ->
                    when (result) {
                        is DefaultResult.Ok -> {
                            CoroutineScope(Dispatchers.Main).launch {
                                AppUtils.dismissLoadingDialog(requireActivity())
                                // A response for a category that is no longer selected is dropped
                                // before page, the gate or the progress bar are touched, because
                                // onCategoryTitleClick has already reset those. Example: page 2 of
                                // category 5 is requested, the user switches to 7, and the
                                // response for 5 is ignored.
                                if (categoryId != this@HomeFragment.categoryId) return@launch
                                // Example: after the first load of page 2 succeeds, the next
                                // bottom-of-list scroll requests page 3.
                                page += 1
                                loadMoreItemtResponse = result.body.data!!
                                for (dataRespons in 0..loadMoreItemtResponse.size-1) {
                                    for (i in loadMoreItemtResponse[dataRespons].data!!.items!!) {
                                        listItems.add(i)
                                        listAllItemsLiveData.value = listItems
                                    }
                                }
                                binding.progressBar.visibility = View.GONE
                                // Reopening the gate lets the next scroll to the bottom request
                                // the following page.
                                movieIsLoading = true
                            }
                        }
                        is DefaultResult.Error -> {
                            AppUtils.dismissLoadingDialog(requireActivity())
                            binding.progressBar.visibility = View.GONE
                            // The gate reopens only for the current category, since switching
                            // category has already reset it.
                            if (categoryId == this@HomeFragment.categoryId) movieIsLoading = true
                            val errorMessage = result.bodyError.message
                            if (errorMessage != null) {
                                context?.let {
                                    AppUtils.handleError(result.response.code(), errorMessage, it)
                                }
                            }
                        }
                        is DefaultResult.ExceptionResult -> {
                            AppUtils.dismissLoadingDialog(requireActivity())
                            binding.progressBar.visibility = View.GONE
                            if (categoryId == this@HomeFragment.categoryId) movieIsLoading = true
                        }
                    }
                })
        }
    }

    /**
     * Loads the page with the given id, which is 1 for the home page or a Section value. A true
     * status rebuilds the slider and the category list, and a false status shows the server
     * message as a toast. Every branch dismisses the loading dialog and stops the refresh spinner.
     */
    private fun getPageIndex(id: Int) {
        AppUtils.showLoadingDialog(requireActivity())
        CoroutineScope(coroutineContext).launch {
            viewModel.loadPage(id).observe(viewLifecycleOwner,
                Observer<DefaultResult<BaseResponse<FirstPageResponse>>>{ result ->
                    when (result) {
                        is DefaultResult.Ok -> {
                            CoroutineScope(Dispatchers.Main).launch {
                                if (result.body.status) {
                                    AppUtils.dismissLoadingDialog(requireActivity())
                                    binding.swipeRefreshLayout.isRefreshing = false
                                    pageItemsResponse = result.body.data!!
                                    showBanners(pageItemsResponse)
                                    showCategories(pageItemsResponse)
                                } else {
                                    AppUtils.dismissLoadingDialog(requireActivity())
                                    binding.swipeRefreshLayout.isRefreshing = false
                                    Toast.makeText(context, result.body.message, Toast.LENGTH_SHORT).show()
                                }
                            }
                        }
                        is DefaultResult.Error -> {
                            AppUtils.dismissLoadingDialog(requireActivity())
                            binding.swipeRefreshLayout.isRefreshing = false
                            val errorMessage = result.bodyError.message
                            if (errorMessage != null) {
                                context?.let {
                                    AppUtils.handleError(result.response.code(), errorMessage, it)
                                }
                            }
                        }
                        is DefaultResult.ExceptionResult -> {
                            binding.swipeRefreshLayout.isRefreshing = false
                            AppUtils.dismissLoadingDialog(requireActivity())

                            // An exception shows an indefinite snackbar whose action reloads home
                            // page 1, whatever id failed.
                            CoroutineScope(Dispatchers.Main).launch {
                                val errorMessage = AppUtils.getErrorMessage(result.exception, requireActivity())
                                showErrorSnackbar(errorMessage, binding.rootLayout)
                            }
                        }
                        else -> {
                            AppUtils.dismissLoadingDialog(requireActivity())
                            binding.swipeRefreshLayout.isRefreshing = false
                        }
                    }
                }
            )
            }


    }

    /**
     * Routes a link by the first keyword it contains, in the order below, so a link holding both
     * series and category goes to series. The videos branch comes before category because a videos
     * link carries category_id, which also contains category. A link that matches nothing opens
     * through AppUtils.openUrl.
     */
    private fun handleDeepLink(uri: String) {
        when {
            uri.contains("search") -> {
                navController.navigate(R.id.action_mainFragment_to_searchFragment)
            }

            uri.contains("movies") -> {
                // The id is the integer right after "movies/", as in ".../movies/42" giving 42.
                // Any trailing path or query after it is dropped, here and in the branches below,
                // and a missing id throws IndexOutOfBoundsException.
                val id = uri.split("movies/")[1].substringBefore('/').substringBefore('?').toInt()
                AppUtils.openMovieDetail(id, activity as AppCompatActivity)
            }

            uri.contains("series") -> {
                val id = uri.split("series/")[1].substringBefore('/').substringBefore('?').toInt()
                AppUtils.openSeriesDetail(id, activity as AppCompatActivity)
            }

            uri.contains("cast") -> {
                val id = uri.split("cast/")[1].substringBefore('/').substringBefore('?').toInt()
                AppUtils.openCast(id, activity as AppCompatActivity)
            }

            uri.contains("page") -> {
                val id = uri.split("page/")[1].substringBefore('/').substringBefore('?').toInt()
                AppUtils.openCategoryItems(id, activity as AppCompatActivity)
            }

            uri.contains("videos") -> {
                // Reads the number after category_id= in the text before the first &. For example,
                // videos?category_id=12&sort=new gives 12. category_id has to come before any &,
                // or the index [1] throws.
                val cat = uri.split("&")[0].split("category_id=")[1].toInt()
                AppUtils.openCategory(cat, activity as AppCompatActivity)
            }

            uri.contains("category") -> {
                val id = uri.split("category/")[1].substringBefore('/').substringBefore('?').toInt()
                AppUtils.openCategory(id, activity as AppCompatActivity)
            }

            uri.contains("packages") -> {
                AppUtils.openPackages(activity as AppCompatActivity)
            }

            uri.contains("order") -> {
                val id = uri.split("order/")[1].substringBefore('/').substringBefore('?').toInt()
                AppUtils.openBuyPackage(id, activity as AppCompatActivity)
            }

            // Reloads home page 1 in place instead of navigating.
            uri.contains("index") -> {
                observeAllItems()
                getPageIndex(1)
            }

            else -> {
                activity?.let { AppUtils.openUrl(uri, it) }
            }
        }
    }

    /**
     * Sets up the item grid with three columns and this fragment as the click listener. It runs on
     * every category selection, so old scroll listeners are cleared first and only one remains on
     * the list.
     */
    private fun setupCategoryList(
        categoryList: RecyclerView
    ) {
        categoryList.layoutManager = GridLayoutManager(context, 3)
        adapterCategoryItem.setClickListener(this)
        categoryList.itemAnimator = DefaultItemAnimator()
        categoryList.adapter = adapterCategoryItem
        // the spacing decoration is added only once
        if (firstTime == 1) {
            categoryList.addItemDecoration(SpaceItemDecoration(40, 30))
            firstTime++
        }
        categoryList.clearOnScrollListeners()
        categoryList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // canScrollVertically(1) is false at the bottom of the list. Together with
                // movieIsLoading this allows one request at a time, sending limit 10 and the
                // current page, sort and direction.
                if (!categoryList.canScrollVertically(1)) {
                    if (movieIsLoading) {
                        binding.progressBar.visibility = View.VISIBLE
                        movieIsLoading = false
                        loadMoreItems(categoryId, limit = 10, page, itemSort, sortType)
                    }
                }
            }
        })
    }

    /**
     * Lays the titles out in one horizontal row. onResume runs it again after resetState, because
     * resetState replaces adapterCategoryTitle.
     */
    private fun setupCategoryTitles(
        recyclerViewCategoryTitle: RecyclerView
    ) {
        recyclerViewCategoryTitle.layoutManager = LinearLayoutManager(
            context,
            RecyclerView.HORIZONTAL,
            false
        )
        adapterCategoryTitle.setClickListener(this)
        recyclerViewCategoryTitle.adapter = adapterCategoryTitle
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated with attachToRoot false, since the fragment manager adds the returned root view
        // to the container.
        _binding = FragmentHome2Binding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Enables pull-to-refresh only while the slider page is idle; an exception here is only
     * logged.
     */
    override fun onPageScrollStateChanged(state: Int) {
        binding?.run {
            val enable = state == ViewPager.SCROLL_STATE_IDLE
            try {
                setRefreshEnabled(enable)
            } catch (e: Exception) {
                Timber.d("onPageScrollStateChanged: ${e.message}")
            }
        }

    }

    /**
     * Each section button highlights itself, clears the other two and loads its Section's page.
     * layout_main_page loads home page 1 and deselects every category title and every button.
     */
    override fun onClick(p0: View?) {
        when (p0?.id) {
            R.id.layout_category -> navController.navigate(R.id.action_mainFragment_to_categoryFragment)
            R.id.layout_my_films -> navController.navigate(R.id.action_mainFragment_to_myFilmsFragment)
            R.id.layout_search -> navController.navigate(R.id.action_mainFragment_to_searchFragment)
            R.id.btn_child -> {
                selectButton(binding.btnChild)
                unselectButton(binding.btnFilm)
                unselectButton(binding.btnSeries)
                getPageIndex(Section.KIDS.value)

            }
            R.id.btn_film -> {
                selectButton(binding.btnFilm)
                unselectButton(binding.btnChild)
                unselectButton(binding.btnSeries)
                getPageIndex(Section.MOVIE.value)

            }
            R.id.btn_series -> {
                selectButton(binding.btnSeries)
                unselectButton(binding.btnChild)
                unselectButton(binding.btnFilm)
                getPageIndex(Section.SERIES.value)

            }
            R.id.layout_main_page -> {
                getPageIndex(1)
                listCategory.indices.forEach {
                    listCategory[it].selected = false
                }
                adapterCategoryTitle.notifyDataSetChanged()
                unselectButton(binding.btnChild)
                unselectButton(binding.btnSeries)
                unselectButton(binding.btnFilm)
            }
        }
    }

    /**
     * Pull-to-refresh clears the filter buttons and reloads home page 1 through initFilterButtons.
     */
    override fun onRefresh() {
        binding.run {
            initFilterButtons()
        }
    }

    /**
     * Marks only the tapped title as selected and switches categoryId, sort and direction to its
     * category. It reopens the gate, resets page to 2 and replaces the grid contents with the
     * section's own items, publishing null first and then listItems after each added item. A null
     * category, sort field, sort type or items list throws NullPointerException.
     */
    override fun onCategoryTitleClick(note: SecondData, position: Int) {
        for (i in 0 until listCategory.size) {
            listCategory[i].selected = false
        }
        listCategory[position].selected = true
        adapterCategoryTitle.notifyDataSetChanged()

        categoryId = note!!.category?.id!!
        itemSort = note.category!!.itemSort!!
        sortType = note.category!!.sortType!!
        movieIsLoading = true
        page = 2
        listAllItemsLiveData.value = null
        listItems.clear()
        // Rebinding the grid here replaces its scroll listener for the new category.
        setupCategoryList(binding.recyclerViewCategoryList)
        note.items!!.forEach { item ->
            listItems.add(item)
            listAllItemsLiveData.value = listItems
        }
    }

    /**
     * A slider item click is routed as a link through handleDeepLink.
     */
    override fun onItemClick(position: Int, url: String) {
        Timber.d("$position : $url")
        handleDeepLink(url)
    }

    /**
     * Opens the series or movie details dialog; nothing happens while the fragment is detached
     * from an activity.
     */
    override fun onMovieClick(id: Int, isSeries: Boolean) {
        if (isSeries) {
            activity?.let {
                AppUtils.showSeriesDetailsDialog(id, it)
            }
        } else {
            activity?.let {
                AppUtils.showMovieDetailsDialog(id, it)
            }
        }
    }

    /**
     * Puts the fields back to their first values after the view has been destroyed. New adapter
     * instances start with no items, and firstTime returns to 1 so the new grid gets its spacing
     * decoration again.
     */
    private fun resetState() {
        pageItemsResponse.data = null
        listCategory.clear()
        listItems.clear()
        adapterCategoryItem = MovieAdapter()
        adapterCategoryTitle = CategoryTitleAdapter()
        categoryId = 0
        page = 2
        itemSort = "imdb_rank"
        sortType = "DESC"
        slideModels.clear()
        movieIsLoading = true
        firstTime = 1
        destroyesView = false
    }

    override fun onPause() {
        super.onPause()
        Timber.d("paused")
    }

    /**
     * On a recreated view, onViewCreated has already run with the old adapters, so the state is
     * reset and the new title adapter is bound here.
     */
    override fun onResume() {
        super.onResume()
        if (destroyesView) {
            resetState()
            setupCategoryTitles(binding.recyclerViewCategoryTitle)
        }

    }

    /**
     * The slider's auto cycle is stopped while binding is still set, before the binding is
     * released and the destroyed flag is raised.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding.imgSlider.stopAutoCycle()
        _binding = null
        destroyesView = true
    }

    /**
     * navController is first looked up from the view and then replaced with the controller of the
     * activity's NavHostFragment.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        subscribeToTopics()
        navController = Navigation.findNavController(view)
        val navHostFragment =
            requireActivity().supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        navController = navHostFragment.navController

        binding.apply {
            setupClickListeners()
            adapter.setListener(this@HomeFragment)
            setupCategoryTitles(recyclerViewCategoryTitle)
            swipeRefreshLayout.setOnRefreshListener(this@HomeFragment)
            // Pull-to-refresh is enabled only while the app bar is fully expanded, at vertical
            // offset 0.
            appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
                swipeRefreshLayout.isEnabled = verticalOffset == 0
            })
        }
        val firstPage = requireActivity().intent.getSerializableExtra("FIRST_PAGE")
        // A link in the launching intent is handled on the first view only, and home page 1 is
        // loaded unless the link is an "index" link, which loads it itself. The link stays on the
        // intent for the search screen, which reads it too.
        val data = activity?.intent?.data?.takeUnless { destroyesView }
        if (data != null) {
            handleDeepLink(data.toString())
        }
        if (data == null || !data.toString().contains("index")) {
            observeAllItems()
            getPageIndex(1)
        }
    }

    /**
     * The three section buttons and the four layouts all go to onClick.
     */
    private fun setupClickListeners() {
        binding.apply {
            layoutCategory.setOnClickListener(this@HomeFragment)
            layoutSearch.setOnClickListener(this@HomeFragment)
            btnFilm.setOnClickListener(this@HomeFragment)
            btnSeries.setOnClickListener(this@HomeFragment)
            btnChild.setOnClickListener(this@HomeFragment)
            layoutMyFilms.setOnClickListener(this@HomeFragment)
            layoutMainPage.setOnClickListener(this@HomeFragment)
        }
    }

    private fun selectButton(btn: AppCompatButton) {
        btn.setBackgroundResource(R.drawable.item_selector_button_selected)
    }

    /**
     * Shows an indefinite snackbar with a yellow background and white text; the colours are set
     * only while a context exists, and its action reloads home page 1.
     */
    private fun showErrorSnackbar(message: String, view: View) {
        val snackbar = Snackbar.make(view, message, Snackbar.LENGTH_INDEFINITE)
        this.context?.let {
            snackbar.view.setBackgroundColor(ContextCompat.getColor(
                it, R.color.yellow_default))
        }
        this.context?.let { snackbar.setTextColor(ContextCompat.getColor(it, R.color.white)) }
        snackbar.setAction("تلاش دوباره") {
            getPageIndex(1)
        }
        snackbar.show()
    }

    /**
     * Marks the first category, submits the list, scrolls the titles to the start and loads the
     * first category's items through onCategoryTitleClick. It needs at least one category in
     * listCategory.
     */
    private fun selectFirstCategory() {
        listCategory[0].selected = true
        adapterCategoryTitle.submitList(listCategory)
        binding.recyclerViewCategoryTitle.scrollToPosition(0)
        onCategoryTitleClick(listCategory[0], 0)
        AppUtils.dismissLoadingDialog(requireActivity())
    }

    /**
     * Clears all three section buttons before reloading home page 1, so no section appears
     * selected on the home page.
     */
    private fun initFilterButtons() {
        binding.apply {
            unselectButton(btnChild)
            unselectButton(btnFilm)
            unselectButton(btnSeries)
        }
        getPageIndex(1)
    }

    private fun unselectButton(btn: AppCompatButton) {
        btn.setBackgroundResource(R.drawable.item_selector_button_unselect)
    }

}
