/*
 * Shows one package's details, checks a discount code for it and opens its payment link.
 * onViewCreated reads the package id and list position from Hawk, shows the loading dialog and
 * fetches the details. Each request returns LiveData, which is observed with viewLifecycleOwner.
 * Each branch that handles a result dismisses the loading dialog, and UI work is sent to the main
 * dispatcher. The check button sends the typed code through purchasePackage and rewrites the
 * prices. The payment button sends the code held in name, as JSON, through applyDiscount and opens
 * the URL that comes back.
 */
package ir.telsano.tamashakhoneh.ui.buyPackage.fragments

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.Snackbar
import com.orhanobut.hawk.Hawk
import ir.telsano.tamashakhoneh.R
import ir.telsano.tamashakhoneh.base.BaseSimpleFragment
import ir.telsano.tamashakhoneh.binding.FragmentBuyPackageDetailBinding
import ir.telsano.tamashakhoneh.data.request.BuyPackageBody
import ir.telsano.tamashakhoneh.model2.BuyPackageResponse
import ir.telsano.tamashakhoneh.ui.buyPackage.BuyPackageViewModel
import ir.telsano.tamashakhoneh.utils.AppUtils
import ir.telsano.tamashakhoneh.utils.network.DefaultResult
import ir.telsano.tamashakhoneh.utils.network.GsonUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

class BuyPackageDetailFragment : BaseSimpleFragment<BuyPackageViewModel>(BuyPackageViewModel::class.java),
    View.OnClickListener {
    private var _binding: FragmentBuyPackageDetailBinding? = null
    /**
     * Throws if used before onCreateView or after onDestroyView, because _binding is null outside
     * that span.
     */
    private val binding get() = _binding!!
    /**
     * Parallel to iconList and indexed by the same position; from the fifth package on, the four
     * entries repeat, as in the package list.
     */
    private val textColorList = arrayOf("#FDC167", "#FF9408", "#5EACF6", "#09AF6B")
    private val iconList: IntArray = intArrayOf(
        R.drawable.ic_one_month,
        R.drawable.ic_three_month,
        R.drawable.ic_six_month,
        R.drawable.ic_one_year
    )
    /**
     * Read from Hawk key PACKAGE_ID; while null, getPackageDetails and getUrl launch no request.
     */
    private var id: Int? = null
    /**
     * Read from Hawk key PACKAGE_POSITION; showPackageDetails unwraps it with !!, so a missing
     * value throws there.
     */
    private var position: Int? = null
    /**
     * Text of the discount field at the last check press; the payment button sends this value, not
     * whatever the field holds now.
     */
    private var name: String = ""
    private lateinit var urlBuyPackageResponse: BuyPackageResponse
    private lateinit var buyPackageResponse: BuyPackageResponse
    private lateinit var updateBuyPackageResponse: BuyPackageResponse

    /**
     * Needs position to be set.
     */
    private fun showPackageDetails(buyPackageResponse: BuyPackageResponse) {
        // The modulo wraps the position onto the four entries, e.g. position 5 gives 5 % 4 = 1, so
        // "#FF9408" and ic_three_month.
        binding.monthText.setTextColor(Color.parseColor(textColorList[position!! % textColorList.size]))
        binding.packageImage.setBackgroundResource(iconList[position!! % iconList.size])
        binding.monthText.text = buyPackageResponse.name
        binding.dayText.text = buyPackageResponse.description
        // The three labels show price, priceDiscount and finalPrice, each formatted and followed
        // by the currency word.
        binding.priceText.text =
            AppUtils.formatNumber(buyPackageResponse.price.toString()) + " " + "تومان"
        binding.discountPriceText.text =
            AppUtils.formatNumber(buyPackageResponse.priceDiscount.toString()) + " تومان"
        binding.taxPriceText.text =
            AppUtils.formatNumber(buyPackageResponse.finalPrice.toString()) + " تومان"
        // Ends the loading dialog opened in onViewCreated once the details are drawn.
        AppUtils.dismissLoadingDialog(requireActivity())
    }

    private fun getPackageDetails(packageId: Int?) {
        // A null packageId leaves result null, so no observer is attached.
        CoroutineScope(coroutineContext).launch {
            val result = packageId?.let {
                viewModel.fetchPackageDetails(it)
            }
            // Tied to the view lifecycle, so emissions stop once the view is destroyed.
            result?.observe(viewLifecycleOwner) {
                when (it) {
                    is DefaultResult.Ok -> {
                        CoroutineScope(Dispatchers.Main).launch {
                            if (it.body.status) {
                                // A true status is taken to mean data is present; !! throws
                                // otherwise.
                                buyPackageResponse = it.body.data!!
                                showPackageDetails(buyPackageResponse = buyPackageResponse)
                            } else {
                                AppUtils.dismissLoadingDialog(requireActivity())
                                Toast.makeText(requireActivity(), it.body.message, Toast.LENGTH_SHORT)
                                    .show()
                            }
                        }
                    }
                    is DefaultResult.Error -> {
                        // An HTTP error only closes the dialog here, with no message, unlike the
                        // other two requests.
                        AppUtils.dismissLoadingDialog(requireActivity())
                    }
                    is DefaultResult.ExceptionResult -> {
                        AppUtils.dismissLoadingDialog(requireActivity())
                        CoroutineScope(Dispatchers.Main).launch {
                            val errorMessage = context?.let { it1 ->
                                AppUtils.getErrorMessage(it.exception, it1)
                            }
                            // The snackbar stays until its retry action is pressed or it is
                            // dismissed.
                            errorMessage?.let { msg -> showSnackbar(msg, binding.containerLayout) }
                        }
                    }
                }
            }
        }
    }


    /**
     * Posts the JSON body with the package id through applyDiscount; a success carries the payment
     * URL.
     */
    private fun getUrl(jsonBoy: String) {
        CoroutineScope(coroutineContext).launch {
            val result = id?.let {
                viewModel.applyDiscount(it, jsonBoy)
            }
            result?.observe(viewLifecycleOwner) {
                when (it) {
                    is DefaultResult.Ok -> {
                        CoroutineScope(Dispatchers.Main).launch {
                            if (it.body.status) {
                                urlBuyPackageResponse = it.body.data!!
                                AppUtils.dismissLoadingDialog(requireActivity())
                                // ACTION_VIEW hands the URL to whichever installed app can open
                                // it, usually a browser.
                                startActivity(
                                    Intent(
                                        Intent.ACTION_VIEW, Uri.parse(urlBuyPackageResponse.url)
                                    )
                                )
                            } else {
                                AppUtils.dismissLoadingDialog(requireActivity())
                                Toast.makeText(requireActivity(), it.body.message, Toast.LENGTH_SHORT)
                                    .show()
                            }
                        }
                    }
                    is DefaultResult.Error -> {
                        AppUtils.dismissLoadingDialog(requireActivity())
                        CoroutineScope(Dispatchers.Main).launch {
                            // Passes the HTTP status code and the error body's data, as text, to
                            // the shared error handler.
                            AppUtils.handleError(
                                it.response.code(),
                                it.bodyError.data.toString(),
                                requireActivity()
                            )
                        }
                    }
                    is DefaultResult.ExceptionResult -> {
                        AppUtils.dismissLoadingDialog(requireActivity())
                        CoroutineScope(Dispatchers.Main).launch {
                            val exception =
                                AppUtils.getErrorMessage(it.exception, requireActivity())
                            AppUtils.showToast(requireActivity(), exception.toString())
                        }
                    }
                }
            }
        }
    }

    /**
     * Both arguments are unwrapped with !!, so a null id throws before any request is made.
     */
    private fun requestResponseCode(packageId: Int?, name: String?) {
        CoroutineScope(coroutineContext).launch {
            val result = viewModel.purchasePackage(packageId!!, name!!)
            result.observe(viewLifecycleOwner) {
                when (it) {
                    is DefaultResult.Ok -> {
                        CoroutineScope(Dispatchers.Main).launch {
                            if (it.body.status) {
                                updateBuyPackageResponse = it.body.data!!
                                // On success the new prices replace the discount and tax labels.
                                showDiscountApplied(updateBuyPackageResponse)
                            } else {
                                AppUtils.dismissLoadingDialog(requireActivity())
                                Toast.makeText(requireActivity(), it.body.message, Toast.LENGTH_SHORT)
                                    .show()
                            }
                        }
                    }
                    is DefaultResult.Error -> {
                        AppUtils.dismissLoadingDialog(requireActivity())
                        CoroutineScope(Dispatchers.Main).launch {
                            AppUtils.handleError(
                                it.response.code(),
                                it.bodyError.data.toString(),
                                requireActivity()
                            )
                        }
                    }
                    is DefaultResult.ExceptionResult -> {
                        AppUtils.dismissLoadingDialog(requireActivity())
                        CoroutineScope(Dispatchers.Main).launch {
                            val exception =
                                AppUtils.getErrorMessage(it.exception, requireActivity())
                            AppUtils.showToast(requireActivity(), exception.toString())
                        }
                    }
                }
            }
        }
    }

    private fun setClickListeners() {
        binding.checkCodeButton.setOnClickListener(this)
        binding.paymentButton.setOnClickListener(this)
    }

    /**
     * Colours are applied only while the fragment has a context; the retry action refetches the
     * details for the current id.
     */
    private fun showSnackbar(text: String, view: View) {
        val snack = Snackbar.make(view, text, Snackbar.LENGTH_INDEFINITE)
        context?.let {
            snack.view.setBackgroundColor(ContextCompat.getColor(it, R.color.yellow_default))
        }
        context?.let { snack.setActionTextColor(ContextCompat.getColor(it, R.color.white)) }
        snack.setAction("تلاش دوباره") {
            getPackageDetails(id)
        }
        snack.show()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching to container, since the fragment attaches the returned root
        // itself.
        _binding = FragmentBuyPackageDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the destroyed view tree be freed; binding throws from here on.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        id = Hawk.get("PACKAGE_ID")
        position = Hawk.get("PACKAGE_POSITION")
        // Shown before the fetch; the result branches close it.
        AppUtils.showLoadingDialog(requireActivity())
        getPackageDetails(id)
        // Listeners are set while the fetch is still running, so a button can be pressed before
        // the details arrive.
        setClickListeners()
    }

    override fun onClick(view: View?) {
        // Dispatches on btn_check_code and btn_payment; these must be the ids of checkCodeButton
        // and paymentButton, since any other id is ignored.
        when (view?.id) {
            R.id.btn_check_code -> {
                name = binding.discountEdit.text.toString()
                AppUtils.showLoadingDialog(requireActivity())
                requestResponseCode(id, name)
            }
            R.id.btn_payment -> {
                // The code is wrapped in BuyPackageBody and serialized to a JSON string for
                // getUrl.
                val jsonBoy = GsonUtils.toJson(BuyPackageBody(name))
                Timber.d("onClick: $jsonBoy")
                AppUtils.showLoadingDialog(requireActivity())
                getUrl(jsonBoy)
            }
        }
    }

    /**
     * Both price labels get finalPrice from the discount response; priceText keeps the original
     * price.
     */
    private fun showDiscountApplied(updateBuyPackageResponse: BuyPackageResponse) {
        binding.discountPriceText.text =
            AppUtils.formatNumber(updateBuyPackageResponse.finalPrice.toString()) + " تومان"
        binding.taxPriceText.text =
            AppUtils.formatNumber(updateBuyPackageResponse.finalPrice.toString()) + " تومان"
        AppUtils.dismissLoadingDialog(requireActivity())
        AppUtils.showToast(requireActivity(), "کد تخفیف اعمال شد")
    }

}
