/*
 * Shows the purchasable packages as a two-column grid and opens a package's detail screen. On view
 * creation it picks one of three entries: a deep-link URI in the activity intent, an "order" int
 * extra, or neither. The first two can jump straight to the detail screen through
 * openPackageDetail. Otherwise fetchBuyPackages observes the view model's result, and on success
 * setupRecyclerView gives each item a color and an icon and hands the list to the adapter. Every
 * route to the detail screen writes PACKAGE_ID and PACKAGE_POSITION to Hawk just before navigating
 * with the shared navController, which onViewCreated assigns.
 */
package ir.telsano.tamashakhoneh.ui.buyPackage.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import com.orhanobut.hawk.Hawk
import ir.telsano.tamashakhoneh.R
import ir.telsano.tamashakhoneh.base.BaseSimpleFragment
import ir.telsano.tamashakhoneh.binding.FragmentBuyPackageBinding
import ir.telsano.tamashakhoneh.model2.BuyPackageResponse
import ir.telsano.tamashakhoneh.ui.buyPackage.BuyPackageAdapter
import ir.telsano.tamashakhoneh.ui.buyPackage.BuyPackageViewModel
import ir.telsano.tamashakhoneh.utils.AppUtils
import ir.telsano.tamashakhoneh.utils.SpaceItemDecoration
import ir.telsano.tamashakhoneh.utils.network.DefaultResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * The fragment is its own adapter click listener, so taps arrive in onItemClick with the adapter
 * position.
 */
class BuyPackageFragment : BaseSimpleFragment<BuyPackageViewModel>(BuyPackageViewModel::class.java),
    BuyPackageAdapter.ItemClickListener {
    companion object {
        /**
         * This is held in the companion, so one value is shared by all instances and the last
         * onViewCreated wins; navigating before any onViewCreated throws
         * UninitializedPropertyAccessException.
         */
        lateinit var navController: NavController
    }

    private var _binding: FragmentBuyPackageBinding? = null
    /**
     * This is only valid between onCreateView and onDestroyView; outside that window _binding is
     * null and the !! throws.
     */
    private val binding get() = _binding!!
    /**
     * This is created once per fragment instance and reused when the view is recreated, so it
     * keeps its click listener.
     */
    private lateinit var buyPackageAdapter: BuyPackageAdapter
    private var destroyesView = false
    private val textColorList = arrayOf("#FDC167", "#FF9408", "#5EACF6", "#09AF6B")
    private val iconList = intArrayOf(
        R.drawable.ic_one_month,
        R.drawable.ic_three_month,
        R.drawable.ic_six_month,
        R.drawable.ic_one_year
    )
    /**
     * This holds the last successful package list; onItemClick indexes it by adapter position, so
     * it must stay the same list that was submitted.
     */
    private var buyPackageResponseList = mutableListOf<BuyPackageResponse>()
    private var firstTime = true

    private fun setupRecyclerView(buyPackageResponseList: List<BuyPackageResponse>) {
        if (!::buyPackageAdapter.isInitialized) {
            buyPackageAdapter = BuyPackageAdapter()
            buyPackageAdapter.setItemClickListener(this)
        }
        // Span count 2 lays the packages out two per row.
        binding.packageList.layoutManager = GridLayoutManager(context, 2)
        binding.packageList.addItemDecoration(
            SpaceItemDecoration(60, 60)
        )
        firstTime = false
        binding.packageList.itemAnimator = DefaultItemAnimator()
        binding.packageList.adapter = buyPackageAdapter
        // Each package gets the color and icon at its own position
        for (position in buyPackageResponseList.indices) {
            // Position 0 gets "#FDC167" with ic_one_month, and position 3 gets "#09AF6B" with
            // ic_one_year; from the fifth package on, the four pairs repeat.
            buyPackageResponseList[position].textColor = textColorList[position % textColorList.size]
            buyPackageResponseList[position].imageId = iconList[position % iconList.size]
        }
        buyPackageAdapter.submitList(buyPackageResponseList)
        // This is the success path's only dismissal of the loading dialog, done after the list is
        // submitted.
        AppUtils.dismissLoadingDialog(requireActivity())
    }

    private fun fetchBuyPackages() {
        CoroutineScope(coroutineContext).launch {
            // The result is observed with viewLifecycleOwner, so the observer is removed when the
            // view is destroyed.
            val buyPackagesResponse = viewModel.fetchPackages()
            buyPackagesResponse.observe(viewLifecycleOwner, Observer { response ->
                when (response) {
                    is DefaultResult.Ok -> {
                        CoroutineScope(Dispatchers.Main).launch {
                            // A reply can arrive fine yet carry status false; then its message is
                            // shown as a toast and the list stays as it was.
                            if (response.body.status) {
                                // The field is replaced, not the argument alone, so later taps
                                // index this same list.
                                buyPackageResponseList = response.body.data as MutableList<BuyPackageResponse>
                                setupRecyclerView(buyPackageResponseList)
                            } else {
                                AppUtils.dismissLoadingDialog(requireActivity())
                                Toast.makeText(
                                    requireActivity(),
                                    response.body.message,
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        }
                    }
                    is DefaultResult.Error -> {
                        // On success the loading dialog is dismissed in setupRecyclerView. Every
                        // failure branch dismisses it itself.
                        AppUtils.dismissLoadingDialog(requireActivity())
                        CoroutineScope(Dispatchers.Main).launch {
                            // This passes the HTTP status code and the error body's message.
                            AppUtils.handleError(
                                response.response.code(),
                                response.bodyError.message.toString(),
                                requireActivity()
                            )
                        }
                    }
                    is DefaultResult.ExceptionResult -> {
                        AppUtils.dismissLoadingDialog(requireActivity())
                        CoroutineScope(Dispatchers.Main).launch {
                            val errorMessage = AppUtils.getErrorMessage(
                                response.exception,
                                requireActivity()
                            )
                            AppUtils.showToast(requireActivity(), errorMessage.toString())
                        }
                    }
                }
            })
        }
    }

    private fun openPackageDetail(packageId: Int) {
        Hawk.put("PACKAGE_ID", packageId)
        // Opening by id always stores position 1, while a tap stores the tapped position.
        Hawk.put("PACKAGE_POSITION", 1)
        navController.navigate(R.id.action_buyPackageFragment_to_buyPackageDetailFragment)
    }

    private fun handleDeepLink(uri: String) {
        // Any URI without "order" anywhere in it always falls through to loading the list.
        if (uri.contains("order")) {
            // The text after "order/", up to any query, is read as an integer. For example,
            // ".../order/12" opens package 12; otherwise the package list is loaded.
            val orderId = uri.substringAfter("order/", "").substringBefore('?').toIntOrNull()
            if (orderId != null) openPackageDetail(orderId) else fetchBuyPackages()

        } else {
            fetchBuyPackages()

        }
    }

    override fun onItemClick(position: Int) {
        // The package id comes from the stored list at the tapped adapter position.
        Hawk.put("PACKAGE_ID", buyPackageResponseList[position].id)
        Hawk.put("PACKAGE_POSITION", position)
        navController.navigate(R.id.action_buyPackageFragment_to_buyPackageDetailFragment)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        _binding = FragmentBuyPackageBinding.inflate(inflater, container, false)
        return binding.root

    }

    override fun onDestroyView() {
        super.onDestroyView()
        destroyesView = true
        _binding = null

    }

    /**
     * This does nothing beyond the superclass.
     */
    override fun onResume() {
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        navController = Navigation.findNavController(view)
        // Deep-link data takes priority. handleDeepLink returns Unit, so the run block below runs
        // only when the intent or its data is null.
        activity?.intent?.data?.let { uri ->
            // Cleared once read, so coming back from the detail screen does not open it again.
            activity?.intent?.data = null
            handleDeepLink(uri.toString())
        }?:run{
            val intent = requireActivity().intent
            if (intent != null && intent.hasExtra("order")) {
                // Both reads happen after hasExtra confirmed the key, so the -1 and 0 defaults
                // differ only when the extra is not an int.
                Timber.d("onViewCreated ${activity?.intent?.getIntExtra("order", -1)!!}")
                val id = activity?.intent?.getIntExtra("order", 0)!!
                // The extra is removed so that returning to this screen loads the list instead of
                // reopening the detail.
                activity?.intent!!.removeExtra("order")
                openPackageDetail(id)
            }else{
                fetchBuyPackages()

            }
        }

        // Back finishes the whole host activity rather than popping the navigation stack.
        binding.backImage.setOnClickListener {
            activity?.finish()
        }
    }
}
