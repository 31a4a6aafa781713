/*
 * Shows the user's notifications as a paged list and opens the screen each notification's URL
 * points to. onCreate requests page 1, and a scroll listener requests the next page whenever the
 * list can no longer scroll down. Each result arrives as LiveData from the view model. Rows from
 * every page collect in itemList and are pushed through listAllItemsLiveData to the adapter.
 * pageIndex and the movieIsLoading gate are shared between the scroll listener, the result
 * observer and the retry snackbar, so that only one next-page request is open at a time.
 */
package ir.telsano.tamashakhoneh.ui.notifications

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import ir.telsano.tamashakhoneh.R
import ir.telsano.tamashakhoneh.base.BaseActivity
import ir.telsano.tamashakhoneh.binding.ActivityNotificationsBinding
import ir.telsano.tamashakhoneh.model2.NotificationResponse
import ir.telsano.tamashakhoneh.ui.main.home.HomeFragment
import ir.telsano.tamashakhoneh.utils.AppUtils
import ir.telsano.tamashakhoneh.utils.SpaceItemDecoration
import ir.telsano.tamashakhoneh.utils.network.DefaultResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class NotificationActivity : BaseActivity<NotificationViewModel>(NotificationViewModel::class.java), NotificationAdapter.OnUrlClickListener {

    private lateinit var binding: ActivityNotificationsBinding

    private var categoryId = 0
    private var homeCategoryId = 0
    private val notificationAdapter = NotificationAdapter()
    /**
     * This is the next page to request. It starts at 1 and moves up by one after every response
     * whose status is true, so the scroll listener and the retry action always ask for the page
     * after the last one received.
     */
    private var pageIndex = 1
    /**
     * This is the gate for loading more pages: true means a next-page request may start. The
     * scroll listener clears it before fetching. Errors and non-empty pages set it back to true,
     * but an empty page leaves it false, so scrolling stops asking for more.
     */
    private var movieIsLoading = true
    private var categoryListResponse: MutableList<NotificationResponse> = mutableListOf()
    /**
     * The adapter observes this LiveData. Page 1 posts its own list here, and later pages post the
     * whole accumulated itemList.
     */
    private val listAllItemsLiveData = MutableLiveData<List<NotificationResponse>>()
    /**
     * This makes sure the spacing decoration is added only once, because every addItemDecoration
     * call stacks another decoration and would double the gaps.
     */
    private var firstTime = true

    private fun observeAllItems() {
        // The LiveData is reset to an empty list before the observer is attached, so the
        // observer's first delivery clears the adapter.
        listAllItemsLiveData.value = ArrayList()
        listAllItemsLiveData.observe(
                this,
                {
                    // The list is copied because ListAdapter skips a submitList call that passes
                    // the same list instance it already holds. itemList is the same object on
                    // every later page, so without the copy the new rows would never be shown.
                    notificationAdapter.submitList(it?.toMutableList())
                }
        )
    }

    /**
     * This holds every notification received so far, in page order, and is what gets published
     * after each later page.
     */
    private var itemList: MutableList<NotificationResponse> = mutableListOf()

    private fun setupRecyclerView(categoryListResponse: List<NotificationResponse>) {
        // This linear manager replaces the three-column grid that setupGridLayout set just before,
        // so the list is shown as one column.
        binding.recyclerViewNotifications.layoutManager = LinearLayoutManager(this)
        binding.recyclerViewNotifications.itemAnimator = DefaultItemAnimator()
        binding.recyclerViewNotifications.adapter = notificationAdapter
        if (firstTime) {
            binding.recyclerViewNotifications.addItemDecoration(SpaceItemDecoration(30, 30))
            firstTime = false
        }
        // Setting the value triggers the observer registered in observeAllItems, which submits the
        // rows to the adapter.
        listAllItemsLiveData.value = categoryListResponse
        // The listener must be set before any row is bound, because the adapter reads it as a
        // lateinit property.
        notificationAdapter.setItemClickListener(this)
        AppUtils.dismissLoadingDialog(this)
    }

    /**
     * This runs only for page 1. It sets the layout, attaches the observer and then fills the
     * list, in that order.
     */
    private fun applyNotifications(categoryListResponse: List<NotificationResponse>) {
        setupGridLayout()
        observeAllItems()
        setupRecyclerView(categoryListResponse)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityNotificationsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.imgViewBack.setOnClickListener { onBackPressed() }

        fetchNotifications(10, pageIndex)

        // Load the next page once the list can no longer scroll down
        binding.recyclerViewNotifications.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // canScrollVertically(1) is false once the bottom of the list is reached. At that
                // point a request starts only if the movieIsLoading gate is open.
                if (!binding.recyclerViewNotifications.canScrollVertically(1)) {
                    if (movieIsLoading) {
                        binding.progressBar.visibility = View.VISIBLE
                        movieIsLoading = false
                        fetchNotifications(10, pageIndex)
                    }
                }
            }
        })
    }

    private fun fetchNotifications(limit: Int, page: Int) {
        // The coroutine runs in the activity's coroutineContext. Results are handled by a LiveData
        // observer bound to this activity's lifecycle, not inline in the coroutine.
        CoroutineScope(coroutineContext).launch {
            val liveData = viewModel.loadNotifications(limit, page)
            liveData.observe(this@NotificationActivity, Observer { result ->
                when (result) {
                    is DefaultResult.Ok -> {
                        // A status of false counts as an empty answer: the page index is not
                        // advanced, and the gate reopens so the same page can be requested again.
                        if (result.body.status) {
                            pageIndex++
                            if (page == 1) {
                                // For page 1 the page's own list is shown, and it is also added to
                                // itemList so later pages append after it.
                                categoryListResponse = result.body.data as MutableList<NotificationResponse>
                                itemList.addAll(categoryListResponse)
                                applyNotifications(categoryListResponse)
                            } else {
                                binding.progressBar.visibility = View.INVISIBLE
                                // If data is null, the !! throws. An empty page changes nothing
                                // and leaves movieIsLoading false.
                                if (result.body.data?.isNotEmpty()!!) {
                                    categoryListResponse = result.body.data as MutableList<NotificationResponse>
                                    itemList.addAll(categoryListResponse)
                                    binding.progressBar.visibility = View.INVISIBLE
                                    listAllItemsLiveData.value = itemList
                                    movieIsLoading = true
                                }
                            }
                        } else {
                            binding.progressBar.visibility = View.INVISIBLE
                            movieIsLoading = true
                        }
                    }
                    is DefaultResult.Error -> {
                        binding.progressBar.visibility = View.INVISIBLE
                        movieIsLoading = true
                        AppUtils.dismissLoadingDialog(this@NotificationActivity)
                    }

                    is DefaultResult.ExceptionResult -> {
                        binding.progressBar.visibility = View.INVISIBLE
                        movieIsLoading = true
                        AppUtils.dismissLoadingDialog(this@NotificationActivity)
                        // The snackbar is shown from a coroutine on the main dispatcher. Its retry
                        // action repeats the request with the current pageIndex.
                        CoroutineScope(Dispatchers.Main).launch {
                            showErrorSnackbar(AppUtils.getErrorMessage(result.exception, this@NotificationActivity), binding.rootElements)
                        }
                    }
                }
            })
        }
    }

    override fun onUrlClicked(url: String) {
        handleDeepLink(url)
    }

    /**
     * The branches are checked in order and the first substring match wins. For example,
     * ".../videos?category_id=7" also contains "category", but the "videos" branch is checked
     * first and takes it. If the text after a marker is missing or is not an integer,
     * split(...)[1] or toInt throws.
     */
    private fun handleDeepLink(url: String) {
        if(url.contains("search")) {
            HomeFragment.navController.navigate(R.id.action_mainFragment_to_searchFragment)
        } else if(url.contains("movies")) {
            // The id is the integer right after "movies/"; for example ".../movies/42" gives 42,
            // and a trailing path or query is dropped. The series, cast, page, category and order
            // branches follow the same rule.
            val movieId = url.split("movies/")[1].substringBefore('/').substringBefore('?').toInt()

            AppUtils.openMovieDetail(
                movieId,
                this@NotificationActivity
            )
        } else if(url.contains("series")) {
            val seriesId = url.split("series/")[1].substringBefore('/').substringBefore('?').toInt()

            AppUtils.openSeriesDetail(
                seriesId,
                this@NotificationActivity
            )
        } else if(url.contains("cast")) {
            val castId = url.split("cast/")[1].substringBefore('/').substringBefore('?').toInt()

            AppUtils.openCast(
                castId,
                this@NotificationActivity
            )
        } else if(url.contains("page/")) {
            val pageId = url.split("page/")[1].substringBefore('/').substringBefore('?').toInt()

            AppUtils.openCategoryItems(
                pageId,
                this@NotificationActivity
            )
        } else if(url.contains("videos")) {
            // The category id is taken from before the first "&", after "category_id=". For
            // example, "videos?category_id=7&sort=new" gives "7".
            var parts: List<String> = ArrayList()
            parts = url.split("&").toTypedArray().toList()
            val catId = parts[0].split("category_id=")[1]

            AppUtils.openCategory(
                Integer.parseInt(catId),
                this@NotificationActivity
            )
        } else if(url.contains("category")) {
            val catId = url.split("category/")[1].substringBefore('/').substringBefore('?')

            AppUtils.openCategory(
                Integer.parseInt(catId),
                this@NotificationActivity
            )
        } else if(url.contains("packages")) {
            AppUtils.openPackages(this)
        } else if(url.contains("order/")) {
            AppUtils.openBuyPackage(url.split("order/")[1].substringBefore('/').substringBefore('?').toInt(), this)
        } else {
            AppUtils.openUrl(url, this)
        }
    }

    private fun setupGridLayout() {
        binding.recyclerViewNotifications.layoutManager = GridLayoutManager(this, 3)
        binding.recyclerViewNotifications.adapter = notificationAdapter
    }

    private fun showErrorSnackbar(message: String, view: View) {
        // LENGTH_INDEFINITE keeps the snackbar on screen until the retry action is used or it is
        // dismissed.
        val snackbar = Snackbar.make(view, message, Snackbar.LENGTH_INDEFINITE)
        snackbar.view.setBackgroundColor(ContextCompat.getColor(this, R.color.yellow_default))
        snackbar.setActionTextColor(ContextCompat.getColor(this, R.color.white))
        snackbar.setAction("تلاش دوباره") {
            fetchNotifications(10, pageIndex)
        }
        snackbar.show()
    }
}
