/*
 * Loads the category page from CategoryViewModel, gathers the items of all its rows into one list
 * and shows them in a two-column grid, and a tapped tile's URL decides how CategoryItemActivity is
 * opened. onViewCreated sets up navigation and the bottom-bar clicks, then starts the load.
 * getCategoryItems shows a loading dialog and observes the result, and each outcome dismisses the
 * dialog. Failures appear in a snackbar whose retry action runs the load again. The grid and
 * collectItems share one list, itemList, which is refilled in place.
 */
package ir.telsano.tamashakhoneh.ui.main.category

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.material.snackbar.Snackbar
import com.orhanobut.hawk.Hawk
import ir.telsano.tamashakhoneh.R
import ir.telsano.tamashakhoneh.base.BaseSimpleFragment
import ir.telsano.tamashakhoneh.binding.FragmentCategoryBinding
import ir.telsano.tamashakhoneh.data.model.Item
import ir.telsano.tamashakhoneh.data.model.FirstPageResponse
import ir.telsano.tamashakhoneh.ui.main.category.categoryItems.CategoryItemActivity
import ir.telsano.tamashakhoneh.utils.AppUtils
import ir.telsano.tamashakhoneh.utils.SpaceItemDecoration
import ir.telsano.tamashakhoneh.utils.network.DefaultResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import timber.log.Timber

class CategoryFragment : BaseSimpleFragment<CategoryViewModel>(CategoryViewModel::class.java), View.OnClickListener,
                CategoryViewHolder.OnItemClickListener {

        private var _binding: FragmentCategoryBinding? = null
        /**
         * Non-null only between onCreateView and onDestroyView, and reading it outside that span
         * throws.
         */
        private val binding get() = _binding!!
        private lateinit var categoryAdapter: CategoryAdapter
        private lateinit var navController: NavController
        private var job1: Job? = null
        /**
         * This one list instance serves as both collectItems' buffer and the adapter's data.
         */
        private var itemList: MutableList<Item> = ArrayList()

        private fun setClickListeners() {
                binding.lytHome.setOnClickListener(this)
                binding.lytSearch.setOnClickListener(this)
                binding.lytMyFilms.setOnClickListener(this)
        }

        private fun showSnackbar(message: String, view: View) {
                // LENGTH_INDEFINITE keeps the snackbar up until it is dismissed, so the retry
                // action stays reachable.
                val snackbar = Snackbar.make(view, message, Snackbar.LENGTH_INDEFINITE)
                val sbView = snackbar.view
                sbView.setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.yellow_default))
                snackbar.setActionTextColor(ContextCompat.getColor(requireActivity(), R.color.white))
                snackbar.setAction("تلاش دوباره") {
                        Timber.d("Check out")
                        // Retry re-runs the whole load, including showing the loading dialog.
                        getCategoryItems()
                }
                snackbar.show()
        }

        private fun setupRecyclerView(itemList: MutableList<Item>) {
                // Each call builds a new adapter over the list it is given, and the grid uses two
                // columns.
                binding.rcyCategory.layoutManager = GridLayoutManager(requireActivity(), 2)
                binding.rcyCategory.setHasFixedSize(true)
                binding.rcyCategory.isNestedScrollingEnabled = false
                binding.rcyCategory.addItemDecoration(SpaceItemDecoration(20, 20))
                categoryAdapter = CategoryAdapter(itemList, requireActivity(), this)
                binding.rcyCategory.adapter = categoryAdapter
        }

        // Replaces the contents of itemList with the items of every row of the page.
        private fun collectItems(list: FirstPageResponse?): MutableList<Item> {
                itemList.clear()
                // A null page, a null row list or null items in any row throws through the !!
                // operators, and an empty row adds nothing. Example: rows with 3 and 2 items give
                // 5 items in row order.
                for (i in list?.data?.indices!!) {
                        for (j in list.data!![i].data?.items?.indices!!) {
                                itemList.add(list.data!![i].data?.items!![j])
                        }
                }
                return itemList
        }

        private fun openFromUrl(url: String?) {

                // "page" is tested first, so a URL holding both "page" and "category_id" takes
                // this branch, and a null url throws. Example: "page?id=12" splits at "id=" into
                // "page?" and "12", and 12 is sent as CATEGORY_PAGE_TYPE.
                if (url!!.contains("page")) {
                        val pageId = url.split("id=")[1]
                        val intent = Intent(requireActivity(), CategoryItemActivity::class.java)
                        intent.putExtra("CATEGORY_PAGE_TYPE", pageId.toInt())
                        startActivity(intent)
                } else if (url.contains("category_id")) {
                        var newList: ArrayList<String>? = arrayListOf()
                        // categoryId is the text between "category_id=" and the next "&".
                        // Example: "list?category_id=7&sort=new" gives 7. A non-numeric value
                        // makes toInt throw.
                        val splitList = url.split("&").toTypedArray()
                        // first throws NoSuchElementException when no &-separated part holds
                        // "category_id=".
                        val categoryId = splitList.first { it.contains("category_id=") }.split("category_id=")[1]
                        val intent = Intent(requireActivity(), CategoryItemActivity::class.java)
                        intent.putExtra("CATEGORY_ID", categoryId.toInt())
                        startActivity(intent)
                }
        }

        private fun getCategoryItems() {
                // The dialog shown here is dismissed in each of the three result branches below.
                AppUtils.showLoadingDialog(requireActivity())
                job1 = CoroutineScope(coroutineContext).launch {
                        // fetchCategories returns LiveData, and observing it with
                        // viewLifecycleOwner ties delivery to the view's lifecycle, so results
                        // arrive only while the view is at least started.
                        val mainScreenResponse = viewModel.fetchCategories()
                        mainScreenResponse.observe(viewLifecycleOwner) { results ->
                                when (results) {
                                        is DefaultResult.Ok -> {
                                                CoroutineScope(Dispatchers.Main).launch {
                                                        val itemBodyResult = results.body
                                                        // Only a true status fills the grid; either way the
                                                        // loading dialog is dismissed.
                                                        if (itemBodyResult.status) {
                                                                // itemList is refilled in place, and a fresh adapter
                                                                // and layout manager are attached over it.
                                                                itemList = collectItems(itemBodyResult.data)
                                                                setupRecyclerView(itemList)
                                                                AppUtils.dismissLoadingDialog(requireActivity())
                                                        } else {
                                                                AppUtils.dismissLoadingDialog(requireActivity())
                                                                showSnackbar(itemBodyResult.message.toString(), binding.root)
                                                        }
                                                }
                                        }
                                        is DefaultResult.Error -> {
                                                AppUtils.dismissLoadingDialog(requireActivity())
                                                CoroutineScope(Dispatchers.Main).launch {
                                                        // bodyError.message becomes the snackbar text and must
                                                        // be non-null.
                                                        showSnackbar(results.bodyError.message!!, binding.root)
                                                }
                                        }
                                        is DefaultResult.ExceptionResult -> {
                                                // AppUtils.getErrorMessage turns the exception into
                                                // the snackbar text.
                                                AppUtils.dismissLoadingDialog(requireActivity())
                                                CoroutineScope(Dispatchers.Main).launch {
                                                        val errorMessage =
                                                                AppUtils.getErrorMessage(
                                                                        results.exception,
                                                                        requireActivity()
                                                                )
                                                        showSnackbar(errorMessage, binding.root)
                                                }
                                        }
                                }
                        }
                }
        }

        override fun onCreateView(
                inflater: LayoutInflater,
                container: ViewGroup?,
                savedInstanceState: Bundle?
        ): View {
                _binding = FragmentCategoryBinding.inflate(inflater, container, false)
                return binding.root
        }

        override fun onDestroyView() {
                super.onDestroyView()
                // Dropping the binding lets the view hierarchy be released while the fragment
                // itself lives on.
                _binding = null
        }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
                super.onViewCreated(view, savedInstanceState)
                // navController must be set before setClickListeners, since onClick navigates
                // through it.
                navController = Navigation.findNavController(view)
                // Removes values stored in Hawk under the same two key names that openFromUrl uses
                // as intent extras, before the page loads.
                Hawk.delete("CATEGORY_PAGE_TYPE")
                Hawk.delete("CATEGORY_ID")
                setClickListeners()
                getCategoryItems()
        }

        /**
         * Routes the three bottom-bar layouts to their navigation actions by view id, and any
         * other id does nothing.
         */
        override fun onClick(p0: View?) {
                when (p0?.id) {
                        R.id.lyt_home -> {
                                navController.navigate(R.id.action_categoryFragment_to_mainFragment)
                        }

                        R.id.lyt_search -> {
                                navController.navigate(R.id.action_categoryFragment_to_searchFragment)

                        }

                        R.id.lyt_my_films -> {
                                navController.navigate(R.id.action_categoryFragment_to_myFilmsFragment)
                        }
                }
        }

        override fun onItemClick(position: Int, list: List<Item>) {
                super.onItemClick(position, list)
                // The default onItemClick does nothing, and the tapped item's url then picks the
                // screen to open.
                openFromUrl(list[position].url)
        }
}
