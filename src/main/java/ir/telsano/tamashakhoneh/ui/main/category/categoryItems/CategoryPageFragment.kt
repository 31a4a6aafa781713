/*
 * Loads a page whose id comes from the host activity's intent, shows its title and fills a
 * horizontal strip with the page entries whose type is "category". Selecting a category, which
 * happens automatically for the first one, resets the paging state and shows that category's
 * embedded items in a three-column grid. When the grid can no longer scroll down, the next page of
 * items is fetched with the category's sort field and direction and appended to listItems. That
 * list is pushed through listAllItemsLiveData to the movie adapter. movieIsLoading acts as a gate,
 * so only one fetch starts at a time, and each of the three result branches opens it again.
 */
package ir.telsano.tamashakhoneh.ui.main.category.categoryItems

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.navigation.NavController
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import ir.telsano.tamashakhoneh.R
import ir.telsano.tamashakhoneh.base.BaseSimpleFragment
import ir.telsano.tamashakhoneh.binding.FragmentCategoryPageBinding
import ir.telsano.tamashakhoneh.model2.SecondData
import ir.telsano.tamashakhoneh.model2.LoadMoreItemMainPage
import ir.telsano.tamashakhoneh.data.model.Item
import ir.telsano.tamashakhoneh.data.model.FirstPageResponse
import ir.telsano.tamashakhoneh.ui.main.category.CategoryViewModel
import ir.telsano.tamashakhoneh.ui.main.myFilms.adapters.MovieAdapter
import ir.telsano.tamashakhoneh.utils.AppUtils
import ir.telsano.tamashakhoneh.utils.SpaceItemDecoration
import ir.telsano.tamashakhoneh.utils.imageslider.model.SliderItem
import ir.telsano.tamashakhoneh.utils.network.DefaultResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CategoryPageFragment :
    BaseSimpleFragment<CategoryViewModel>(CategoryViewModel::class.java),
    CategoryAdapter.OnCategoryItemClickListener, MovieAdapter.MovieClickListener {

    /**
     * Non-null only between onCreateView and onDestroyView. The binding getter below throws
     * outside that window.
     */
    private var _binding: FragmentCategoryPageBinding? = null
    /**
     * Read from the intent in onViewCreated, defaulting to 0, and reused by the retry snackbar to
     * reload the same page.
     */
    private var pageId = 0
    private lateinit var pageItemsResponse: FirstPageResponse
    private lateinit var loadMoreItemtResponse: List<LoadMoreItemMainPage>
    /**
     * The title adapter receives this same list instance. Selection flags are changed in place, so
     * a notifyDataSetChanged call is what redraws the highlight.
     */
    private val listCategory: java.util.ArrayList<SecondData> = java.util.ArrayList<SecondData>()
    /**
     * Accumulates the grid items for the selected category: first the category's embedded items,
     * then each fetched page appended in order.
     */
    private val listItems: java.util.ArrayList<Item> = java.util.ArrayList<Item>()
    private val listAllItemsLiveData = MutableLiveData<List<Item>?>()
    private val adapterCategoryItem = MovieAdapter()
    private val adapterCategoryTitle = CategoryAdapter()
    private var categoryId: Int = 0
    private var navController: NavController? = null
    private var destroyesView = false
    /**
     * The category's own items fill the grid first, so the first scroll-triggered fetch asks for
     * page 2. The value is reset to 2 on every category selection.
     */
    var page = 2
    var itemSort = "imdb_rank"
        private set
    var sortType = "DESC"
        private set
    private val slideModels: ArrayList<SliderItem> = ArrayList()
    /**
     * True means a new fetch may start. The scroll listener sets it to false before fetching.
     */
    private var movieIsLoading = true
    private val binding get() = _binding!!
    /**
     * setupMoviesRecycler runs on every category selection, so this counter lets the spacing
     * decoration be added only once instead of stacking.
     */
    private var firstTime = 1

    /**
     * Rebuilds listCategory from the response, keeping only entries of type "category".
     * selectFirstCategory then indexes element 0, so at least one such entry is expected.
     */
    private fun renderCategories(list: FirstPageResponse) {
        listCategory.clear()
        binding.recyclerViewTitles.recycledViewPool.clear()
        binding.recyclerViewTitles.adapter?.notifyDataSetChanged()
        list.data!!.forEach { result ->
            if (result.type == "category") {
                listCategory.add(result.data!!)
            }
        }
        selectFirstCategory()
    }

    private fun observeListItems() {
        // Starts from an empty list so the grid is empty until a category is selected.
        listAllItemsLiveData.value = ArrayList()
        listAllItemsLiveData.observe(viewLifecycleOwner) {
            // Hands the adapter a copy, so later appends to listItems do not change a list the
            // adapter already holds.
            adapterCategoryItem.submitList(it?.toMutableList())
        }
    }

    /**
     * Fetches one page of items for a category and appends it to the grid. The parameters are
     * captured per call, which allows stale responses to be recognised.
     */
    private fun loadMoreItems(categoryId: Int, pageSize: Int, pageNumber: Int, itemSort: String, sortType: String) {
        CoroutineScope(coroutineContext).launch {
            val result = viewModel.fetchCategoryItemsPage(categoryId, pageSize, pageNumber, itemSort, sortType)
            result.observe(this@CategoryPageFragment) {
                // Drops responses for a category that is no longer selected. For example, a fetch
                // for category 5 that finishes after the user switched to category 8 is ignored.
                if (categoryId != this@CategoryPageFragment.categoryId) return@observe
                when (it) {
                    is DefaultResult.Ok -> {
                        CoroutineScope(Dispatchers.Main).launch {
                            AppUtils.dismissLoadingDialog(requireActivity())
                            // The page number advances only on success. After a failure, the next
                            // scroll to the bottom asks for the same page again.
                            page++
                            loadMoreItemtResponse = it.body.data!!
                            for (i in loadMoreItemtResponse.indices) {
                                val items = loadMoreItemtResponse[i].data?.items!!
                                for (f in items.indices) {
                                    listItems.add(items[f])
                                    // The value is set after every added item, and each set
                                    // notifies the observer, which submits a fresh copy.
                                    listAllItemsLiveData.value = listItems
                                }
                            }
                            binding.progressBar.visibility = View.GONE
                            // Opens the gate again so the next scroll to the bottom can fetch the
                            // following page.
                            movieIsLoading = true
                        }
                    }
                    is DefaultResult.Error -> {
                        binding.progressBar.visibility = View.GONE
                        movieIsLoading = true
                        CoroutineScope(Dispatchers.Main).launch {
                            AppUtils.handleError(
                                it.response.code(),
                                it.bodyError.message.toString(),
                                requireActivity()
                            )
                        }
                    }
                    is DefaultResult.ExceptionResult -> {
                        binding.progressBar.visibility = View.GONE
                        movieIsLoading = true
                        CoroutineScope(Dispatchers.Main).launch {
                            val errorMessage = AppUtils.getErrorMessage(it.exception, requireActivity())
                            AppUtils.showToast(requireActivity(), errorMessage.toString())
                        }
                    }
                }
            }
        }
    }

    /**
     * Shows the loading dialog and requests the page. Every result branch dismisses the dialog.
     */
    private fun loadPageIndex(pageIndex: Int) {
        AppUtils.showLoadingDialog(requireActivity())
        CoroutineScope(coroutineContext).launch {
            val result = viewModel.fetchPageById(pageIndex)
            result.observe(viewLifecycleOwner) {
                when (it) {
                    is DefaultResult.Ok -> {
                        CoroutineScope(Dispatchers.Main).launch {
                            AppUtils.dismissLoadingDialog(requireActivity())
                            // When status is false, only the server message is shown and no
                            // categories are rendered.
                            if (it.body.status) {
                                pageItemsResponse = it.body.data!!
                                binding.txtViewTitle.text = pageItemsResponse.info?.titleFa
                                renderCategories(pageItemsResponse)
                            } else {
                                Toast.makeText(
                                    context,
                                    it.body.message, Toast.LENGTH_SHORT
                                ).show()
                            }
                        }
                    }
                    is DefaultResult.Error -> {
                        AppUtils.dismissLoadingDialog(requireActivity())
                        CoroutineScope(Dispatchers.Main).launch {
                            // The error body's message is used as the snackbar text and must be
                            // non-null.
                            val message = it.bodyError.message!!
                            // Shows an indefinite snackbar whose action reloads the same page.
                            showRetrySnackbar(message, binding.root)
                        }
                    }
                    is DefaultResult.ExceptionResult -> {
                        AppUtils.dismissLoadingDialog(requireActivity())
                        CoroutineScope(Dispatchers.Main).launch {
                            val errorMessage = AppUtils.getErrorMessage(it.exception, requireActivity())
                            // An exception is turned into a readable message and offered with the
                            // same retry action as a server error.
                            showRetrySnackbar(errorMessage, binding.root)
                        }
                    }
                    else -> AppUtils.dismissLoadingDialog(requireActivity())
                }
            }
        }
    }

    private fun setupMoviesRecycler(recyclerView: RecyclerView) {
        // Three columns per row.
        recyclerView.layoutManager = GridLayoutManager(context, 3)
        adapterCategoryItem.setListener(this)
        recyclerView.itemAnimator = DefaultItemAnimator()
        recyclerView.adapter = adapterCategoryItem
        if (firstTime == 1) {
            recyclerView.addItemDecoration(SpaceItemDecoration(40, 30))
            firstTime++
        }
        AppUtils.dismissLoadingDialog(requireActivity())
        // Removes the listener from any earlier selection. Otherwise each category click would add
        // one more listener, and a single scroll to the bottom would start several fetches.
        recyclerView.clearOnScrollListeners()
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Fetch the next page once the list can no longer scroll down
                if (!recyclerView.canScrollVertically(1) && movieIsLoading) {
                    binding.progressBar.visibility = View.VISIBLE
                    movieIsLoading = false
                    // Requests 10 items per page using the current category's sort settings.
                    loadMoreItems(categoryId, 10, page, itemSort, sortType)
                }
            }
        })
    }

    /**
     * Sets up a horizontal, fixed-size category strip whose clicks come back to
     * onCategoryItemClick.
     */
    private fun setupTitlesRecycler(recyclerViewCategoryTitle: RecyclerView) {
        recyclerViewCategoryTitle.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        recyclerViewCategoryTitle.setHasFixedSize(true)
        recyclerViewCategoryTitle.setNestedScrollingEnabled(false)
        recyclerViewCategoryTitle.itemAnimator = DefaultItemAnimator()
        adapterCategoryTitle.setClickListener(this)
        recyclerViewCategoryTitle.adapter = adapterCategoryTitle
    }

    /**
     * Marks the first category as selected, submits the list and runs the same path as a user
     * click on position 0.
     */
    private fun selectFirstCategory() {
        listCategory[0].selected = true
        adapterCategoryTitle.submitList(listCategory)
        onCategoryItemClick(listCategory[0], 0)
    }

    private fun showRetrySnackbar(message: String, view: View) {
        // An indefinite snackbar stays visible until its action is tapped or it is dismissed.
        val snackbar = Snackbar.make(view, message, Snackbar.LENGTH_INDEFINITE)
        snackbar.view.setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.yellow_default))
        snackbar.setActionTextColor(ContextCompat.getColor(requireActivity(), R.color.white))
        snackbar.setAction("تلاش دوباره") {
            // Retries with the stored pageId, so the whole page, including the title and
            // categories, is reloaded.
            loadPageIndex(pageId)
        }
        snackbar.show()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentCategoryPageBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        destroyesView = true
    }

    /**
     * Called by the title adapter and by selectFirstCategory. For example, clicking position 2 of
     * 4 leaves the flags false, false, true, false. It then takes the category id and sort
     * settings from the clicked entry, resets paging to page 2 and refills the grid with that
     * entry's embedded items.
     */
    override fun onCategoryItemClick(note: SecondData, position: Int) {
        for (i in 0 until listCategory.size) {
            listCategory[i].selected = false
        }
        listCategory[position].selected = true
        binding.recyclerViewTitles.adapter?.notifyDataSetChanged()

        // A category without an id, item sort or sort type throws here.
        categoryId = note!!.category?.id!!
        itemSort = note.category!!.itemSort!!
        sortType = note.category!!.sortType!!
        movieIsLoading = true
        page = 2
        // Clearing the LiveData first empties the grid before the new category's items are added.
        listAllItemsLiveData.value = null
        listItems.clear()
        // Re-runs the grid setup so the scroll listener is replaced with one for the current
        // state.
        setupMoviesRecycler(binding.recyclerViewMovies)
        note.items!!.forEach {
            listItems.add(it)
            listAllItemsLiveData.value = listItems
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupTitlesRecycler(binding.recyclerViewTitles)
        binding.imgViewBack.setOnClickListener { activity?.finish() }
        observeListItems()
        // A missing extra yields page id 0.
        pageId = activity?.intent?.getIntExtra("CATEGORY_PAGE_TYPE", 0)!!
        loadPageIndex(pageId)
    }

    /**
     * The isSeries flag decides whether the series dialog or the movie dialog opens for the id.
     */
    override fun onItemClick(id: Int, isSeries: Boolean) {
        if (isSeries)
            AppUtils.showSeriesDetailsDialog(id, requireActivity())
        else
            AppUtils.showMovieDetailsDialog(id, requireActivity())
    }

}
