/*
 * Shows a three-column grid of one category's items, loading 15 per request from CategoryViewModel
 * and appending pages as the user scrolls to the bottom. onViewCreated reads the category id from
 * the host intent, shows a loading dialog and asks for page 1. That first response sets the title,
 * sets up the recycler and pushes items through listAllItemsLiveData into MovieAdapter. Later
 * pages are appended to itemList and the whole list is submitted again. pageIndex and
 * movieIsLoading are shared between the scroll listener and the response handler so that only one
 * page request runs at a time.
 */
package ir.telsano.tamashakhoneh.ui.main.category.categoryItems

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ir.telsano.tamashakhoneh.R
import ir.telsano.tamashakhoneh.response.BaseListResponse
import ir.telsano.tamashakhoneh.base.BaseSimpleFragment
import ir.telsano.tamashakhoneh.binding.FragmentCategoryItemBinding
import ir.telsano.tamashakhoneh.model2.CategoryListResponse
import ir.telsano.tamashakhoneh.data.model.Item
import ir.telsano.tamashakhoneh.ui.main.category.CategoryViewModel
import ir.telsano.tamashakhoneh.ui.main.myFilms.adapters.MovieAdapter
import ir.telsano.tamashakhoneh.utils.AppUtils
import ir.telsano.tamashakhoneh.utils.SpaceItemDecoration
import ir.telsano.tamashakhoneh.utils.network.DefaultResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers.Main
import kotlinx.coroutines.launch

class CategoryItemFragment : BaseSimpleFragment<CategoryViewModel>(CategoryViewModel::class.java),
    MovieAdapter.MovieClickListener,
    View.OnClickListener {

    /**
     * Set in onCreateView and cleared in onDestroyView; requireBinding throws when called outside
     * that window.
     */
    private var _binding: FragmentCategoryItemBinding? = null
    private var categoryId: Int = 0
    private var homeCategoryId: Int = 0
    /**
     * Next page to request. It starts at 1 and grows by one after every response with status true,
     * even when that page has no items.
     */
    private var pageIndex = 1
    var itemSort = "imdb_rank" //Todo: check out default value
    var sortType = "DESC" //Todo: check out default value
    /**
     * True when a scroll may start a request. The scroll listener clears it, and the response
     * branches set it again.
     */
    private var movieIsLoading = true
    /**
     * Holds the most recent response list; only its first entry is read.
     */
    private var categoryListResponse = mutableListOf<CategoryListResponse>()
    private var itemMovieAdapter: MovieAdapter = MovieAdapter()
    /**
     * Values set here reach the adapter through the observer registered in observeMovies.
     */
    private var listAllItemsLiveData = MutableLiveData<List<Item>>()
    private var firstTime = true
    private var newCategoryResponse = mutableListOf<Item>()
    /**
     * Gathers the items of every loaded page, so the adapter always receives the full list and not
     * only the newest page.
     */
    private var itemList = mutableListOf<Item>()

    /**
     * Resets the LiveData to an empty list and then observes it for the view's lifetime, passing
     * each value to the adapter as a new mutable list.
     */
    private fun observeMovies() {
        listAllItemsLiveData.setValue(arrayListOf())
        listAllItemsLiveData.observe(
            viewLifecycleOwner,
            object : Observer<List<Item>> {
                override fun onChanged(t: List<Item>?) {
                    itemMovieAdapter.submitList(t?.toMutableList())
                }
            }
        )
    }

    private fun setupMovieList(categoryListResponse: MutableList<CategoryListResponse>) {
        requireBinding().moviesRecycler.layoutManager = GridLayoutManager(requireActivity(), 3)
        requireBinding().moviesRecycler.itemAnimator = DefaultItemAnimator()
        requireBinding().moviesRecycler.adapter = itemMovieAdapter
        // The spacing decoration is added only once, even when the list is set up again
        if (firstTime) {
            requireBinding().moviesRecycler.addItemDecoration(
                SpaceItemDecoration(30, 30)
            )
            firstTime = false
        }
        // Shows only page 1's items; later pages reach the adapter through itemList in
        // fetchMovies.
        listAllItemsLiveData.setValue(categoryListResponse[0].data?.items)

        itemMovieAdapter.setListener(this)
        // Closes the loading dialog opened in onViewCreated once the first page is bound.
        AppUtils.dismissLoadingDialog(requireActivity())
    }

    /**
     * observeMovies empties the LiveData, so it must run before setupMovieList sets page 1's items
     * or those items would be replaced by an empty list.
     */
    private fun bindCategoryDetails(categoryListResponse: MutableList<CategoryListResponse>) {
        requireBinding().titleText.text = categoryListResponse[0].data?.category?.nameFa
        initRecyclerView()
        observeMovies()
        setupMovieList(categoryListResponse)
    }

    private fun requireBinding() = _binding!!

    private fun fetchMovies(
        categoryId: Int,
        limits: Int,
        page: Int,
        itemSort: String,
        sortType: String
    ) {
        // The request's LiveData is observed with the activity as lifecycle owner, not the view.
        // That is why the failure branches reach the binding through _binding?.
        CoroutineScope(coroutineContext).launch {
            viewModel.fetchCategoryItems(
                categoryId,
                limits, page,
                itemSort, sortType
            ).observe(requireActivity(), object : Observer<DefaultResult<BaseListResponse<CategoryListResponse>>> {
                override fun onChanged(t: DefaultResult<BaseListResponse<CategoryListResponse>>) {
                    when (t) {
                        is DefaultResult.Ok -> {
                            val response = t.body
                            // When status is false, pageIndex is not advanced, so the next bottom
                            // scroll asks for the same page again.
                            if (response.status) {
                                pageIndex++
                                if (page == 1) {
                                    categoryListResponse = response.data as MutableList<CategoryListResponse>
                                    itemList.addAll(categoryListResponse[0].data?.items!!)
                                    bindCategoryDetails(categoryListResponse)

                                } else {
                                    val newItem = response.data
                                    if (newItem?.isNotEmpty()!!) {
                                        categoryListResponse = response.data as MutableList<CategoryListResponse>
                                        itemList.addAll(categoryListResponse[0].data?.items!!)
                                        requireBinding().progressBar.visibility = View.INVISIBLE
                                        // Submits the whole accumulated list; after two full pages
                                        // of 15, the adapter gets 30 items.
                                        listAllItemsLiveData.setValue(itemList)
                                        // A non-empty later page turns loading back on. After an
                                        // empty page the flag stays false, so scrolling requests
                                        // nothing more.
                                        movieIsLoading = true

                                    } else {
                                        requireBinding().progressBar.visibility = View.INVISIBLE
                                    }
                                }
                            } else {
                                _binding?.progressBar?.visibility = View.INVISIBLE
                                movieIsLoading = true
                            }
                        }

                        is DefaultResult.Error -> {
                            // Errors close the loading dialog, hide the progress bar, allow
                            // loading again and report on the main thread.
                            AppUtils.dismissLoadingDialog(requireActivity())
                            _binding?.progressBar?.visibility = View.INVISIBLE
                            movieIsLoading = true
                            CoroutineScope(Main).launch {
                                AppUtils.handleError(
                                    t.response.code(),
                                    t.bodyError.message
                                        .toString(),
                                    requireActivity()
                                )
                            }
                        }

                        is DefaultResult.ExceptionResult -> {
                            // Does the same cleanup as the Error branch, but shows a toast with a
                            // message built from the exception.
                            AppUtils.dismissLoadingDialog(requireActivity())
                            _binding?.progressBar?.visibility = View.INVISIBLE
                            movieIsLoading = true
                            CoroutineScope(Main).launch {
                                AppUtils.showToast(
                                    requireActivity(),
                                    AppUtils.getErrorMessage(
                                        t.exception, requireActivity()
                                    ).toString()
                                )
                            }
                        }
                    }
                }
            })
        }
    }

    private fun initRecyclerView() {
        requireBinding().moviesRecycler.layoutManager =
            GridLayoutManager(requireActivity(), 3)
        requireBinding().moviesRecycler.adapter = itemMovieAdapter
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?):
            View {
        // The binding is inflated without attaching it to the container, because the fragment
        // manager attaches the returned root.
        _binding = FragmentCategoryItemBinding.inflate(inflater, container, false)
        return requireBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When the extra is missing, the id falls back to 0.
        categoryId = activity?.intent?.getIntExtra("CATEGORY_ID", 0)!!
        AppUtils.showLoadingDialog(requireActivity())
        // pageIndex is still 1 here, so this request takes the page 1 path that builds the list.
        fetchMovies(categoryId, 15, pageIndex, itemSort, sortType)
        requireBinding().backImage.setOnClickListener(this)

        // Load the next page once the list reaches its bottom and no page is loading
        requireBinding().moviesRecycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // canScrollVertically(1) returns false once the list cannot move further down.
                // This check runs on every scroll state change.
                if (!requireBinding().moviesRecycler.canScrollVertically(1) && movieIsLoading) {
                    val progressBar: ProgressBar = requireBinding().progressBar
                    progressBar.visibility = View.VISIBLE
                    // Cleared before the request so that further state changes during the fetch
                    // send no duplicate request.
                    movieIsLoading = false
                    fetchMovies(categoryId, 15, pageIndex, itemSort, sortType)

                }
            }
        })
    }

    override fun onClick(view: View?) {
        when {
            // Only a click on a view with id img_view_back finishes the host activity; clicks on
            // any other id do nothing.
            view?.id == R.id.img_view_back -> {
                activity?.finish()
            }
        }
    }

    /**
     * The same id opens either the series dialog or the movie dialog, depending on isSeries.
     */
    override fun onItemClick(id: Int, isSeries: Boolean) {
        if (isSeries)
            AppUtils.showSeriesDetailsDialog(id, requireActivity())
        else AppUtils.showMovieDetailsDialog(id, requireActivity())
    }
}
