/*
 * Runs the first authentication screen: it reads a mobile number, validates it, and sends it to
 * one of two view-model requests depending on which button was tapped. Each request turns its
 * button red and shows a loading dialog. It then serializes a request body to JSON and observes
 * the result with the view's lifecycle owner. On success it saves the number in Hawk under
 * "NUMBER" and navigates to the next screen. On failure it restores the button's border style and
 * shows a toast or passes the error to AppUtils.handleError. The binding exists only between
 * onCreateView and onDestroyView, and navController is set in onViewCreated, so both must be ready
 * before any click is handled.
 */
package ir.telsano.tamashakhoneh.ui.auth.firstpage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.widget.AppCompatTextView
import androidx.navigation.NavController
import androidx.navigation.Navigation
import com.google.android.material.snackbar.Snackbar
import com.orhanobut.hawk.Hawk
import ir.telsano.tamashakhoneh.R
import ir.telsano.tamashakhoneh.base.BaseSimpleFragment
import ir.telsano.tamashakhoneh.binding.FragmentAuthBinding
import ir.telsano.tamashakhoneh.data.request.AuthOtpSecondBody
import ir.telsano.tamashakhoneh.data.request.VerifyBody
import ir.telsano.tamashakhoneh.exception.ApiException
import ir.telsano.tamashakhoneh.utils.AppUtils
import ir.telsano.tamashakhoneh.utils.InputUtils
import ir.telsano.tamashakhoneh.utils.network.DefaultResult
import ir.telsano.tamashakhoneh.utils.network.GsonUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AuthFragment : BaseSimpleFragment<FirstPageViewModel>(FirstPageViewModel::class.java), View.OnClickListener {

    /**
     * Null whenever no view exists, so the fragment does not hold views after onDestroyView.
     */
    private var _binding: FragmentAuthBinding? = null

    /**
     * Throws if read while _binding is null, so observer callbacks that touch buttons must run
     * while the view is alive.
     */
    private val binding get() = _binding!!
    /**
     * Assigned in onViewCreated; a navigate call before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var navController: NavController


    /**
     * Requests a login code for the number. When the response status is true, it stores the number
     * and moves to the OTP screen. When the status is false, it shows the server message in a
     * toast. Every outcome dismisses the loading dialog and, except on success, returns otpButton
     * to its border style.
     */
    private fun sendMobileForOtp(mobileNumber: String) {
        context?.let {
            AppUtils.showLoadingDialog(it)
        }
        CoroutineScope(coroutineContext).launch {
            val body = GsonUtils.toJson(
                AuthOtpSecondBody(
                    mobile = mobileNumber
                )
            )
            // Observing with viewLifecycleOwner stops callbacks once the view is destroyed. Each
            // tap registers a new observer on the value the view model returns.
            viewModel.requestLoginCode(body).observe(viewLifecycleOwner, { defaultResult ->
                when (defaultResult) {
                    is DefaultResult.Ok -> {
                        // UI work, such as the dialog, navigation and toasts, is posted to the
                        // main dispatcher.
                        CoroutineScope(Dispatchers.Main).launch {
                            context?.let {
                                AppUtils.dismissLoadingDialog(it)
                            }
                            if (defaultResult.body.status) {
                                defaultResult.body.data?.code
                                // Persisted under "NUMBER" so the number outlives this fragment
                                // after navigation.
                                Hawk.put("NUMBER", mobileNumber)
                                navController.navigate(R.id.action_mainFragment_to_otpFragment)
                            } else {
                                // Undoes the red background applied in onClick, letting the user
                                // retry.
                                AppUtils.setBorderButtonBackground(binding.otpButton)
                                Toast.makeText(
                                    activity,
                                    defaultResult.body.message,
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        }
                    }
                    is DefaultResult.Error -> {
                        AppUtils.setBorderButtonBackground(binding.otpButton)
                        AppUtils.dismissLoadingDialog(requireActivity())
                        // A 401 code gets a fixed toast instead of the generic error path.
                        if (defaultResult.exception.code() == 401){
                            AppUtils.showToast(requireActivity(),"لطفا ابتدا وارد شوید")
                        }else{
                            // All other HTTP codes go to handleError with the response code and
                            // the parsed error body's message.
                            CoroutineScope(Dispatchers.Main).launch {
                                AppUtils.handleError(
                                    defaultResult.response.code(),
                                    msg = defaultResult.bodyError.message.toString(),
                                    requireActivity()
                                )
                            }
                        }
                    }
                    is DefaultResult.ExceptionResult -> {
                        // Failures without an HTTP response end here: the button is reset and the
                        // exception is turned into a readable toast.
                        AppUtils.setBorderButtonBackground(binding.otpButton)
                        AppUtils.dismissLoadingDialog(requireActivity())
                        CoroutineScope(Dispatchers.Main).launch {
                            AppUtils.showToast(
                                requireActivity(),
                                AppUtils.getErrorMessage(
                                    defaultResult.exception,
                                    requireActivity()
                                ).toString()
                            )
                        }
                    }
                }
            })
        }
    }

    /**
     * The fragment is the listener for all three views, and onClick tells them apart by view id.
     */
    private fun setClickListeners() {
        binding.otpButton.setOnClickListener(this)
        binding.registerButton.setOnClickListener(this)
        binding.termsText.setOnClickListener(this)
    }

    /**
     * Builds a long snackbar with empty text and inserts a custom layout at index 0 of the
     * snackbar's own layout. Padding is cleared so the custom view fills the bar. A null message
     * simply leaves the text view empty.
     */
    private fun showSnackbar(message: String?, view: View) {
        val snackbar = Snackbar.make(view, "", Snackbar.LENGTH_LONG)
        val customView = layoutInflater.inflate(
            R.layout.content_snackbar,
            null
        )
        val snackbarLayout = snackbar.view as Snackbar.SnackbarLayout
        val text = customView.findViewById<AppCompatTextView>(R.id.txt_message)
        text.text = message
        snackbarLayout.setPadding(0, 0, 0, 0)
        snackbarLayout.addView(customView, 0)
        snackbar.show()

    }

    /**
     * Asks the server about the number through requestResendCode and branches on the outcome. A
     * true status leads to the register-code screen. A 409 leads to the login screen. A 401 gets a
     * fixed toast. Anything else goes to handleError. registerButton is reset on every non-success
     * path.
     */
    private fun verifyMobile(mobileNumber: String) {
        context?.let {
            AppUtils.showLoadingDialog(it)
        }
        CoroutineScope(coroutineContext).launch {
            val body = GsonUtils.toJson(
                VerifyBody(mobile = mobileNumber)
            )
            viewModel.requestResendCode(body).observe(viewLifecycleOwner, { defaultResult ->
                when (defaultResult) {
                    is DefaultResult.Ok -> {
                        CoroutineScope(Dispatchers.Main).launch {
                            context?.let {
                                AppUtils.dismissLoadingDialog(it)
                            }
                            if (defaultResult.body.status) {
                                Hawk.put("NUMBER", mobileNumber)
                                navController.navigate(R.id.action_mainFragment_to_registerCodeFragment)
                            } else {
                                AppUtils.setBorderButtonBackground(binding.registerButton)
                                Toast.makeText(
                                    activity,
                                    defaultResult.body.message,
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        }
                    }
                    is DefaultResult.Error -> {
                        // Reset happens before the code check, so even the 409 navigation leaves
                        // the button in border style.
                        AppUtils.setBorderButtonBackground(binding.registerButton)
                        defaultResult.let {
                            context?.let {
                                AppUtils.dismissLoadingDialog(it)
                            }
                            // HTTP 409 (Conflict) is handled as a route rather than an error: the
                            // number is saved and the user goes to login.
                            if (defaultResult.exception.code() == 409) {
                                Hawk.put("NUMBER", mobileNumber)
                                navController.navigate(R.id.action_mainFragment_to_loginFragment)
                            }else if (defaultResult.exception.code() == 401){
                                AppUtils.showToast(requireActivity(),"لطفا ابتدا وارد شوید")
                            } else {
                                CoroutineScope(Dispatchers.Main).launch {
                                    AppUtils.handleError(
                                        defaultResult.response.code(),
                                        msg = defaultResult.bodyError.message.toString(),
                                        requireActivity()
                                    )
                                }
                            }
                        }
                    }
                    is DefaultResult.ExceptionResult -> {
                        AppUtils.setBorderButtonBackground(binding.registerButton)
                        context?.let {
                            AppUtils.dismissLoadingDialog(it)
                        }
                        CoroutineScope(Dispatchers.Main).launch {
                            AppUtils.showToast(
                                requireActivity(),
                                AppUtils.getErrorMessage(
                                    defaultResult.exception,
                                    requireActivity()
                                ).toString()
                            )
                        }
                    }
                }
            })
        }

    }

    /**
     * Inflates the binding without attaching it to the container; the fragment manager attaches
     * the returned root view.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentAuthBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Clearing the binding after super releases the view hierarchy. Later binding access from a
     * still-running coroutine would throw.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * The nav controller is looked up from the created view, so it is only available from this
     * point on.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        navController = Navigation.findNavController(view)
        setClickListeners()
    }

    /**
     * Validation throws ApiException on bad input. The catch restores the button and shows the
     * exception message in the custom snackbar instead of sending a request.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_otp -> {
                try {
                    // Turns the button red before validation, so the catch branch must restore it.
                    AppUtils.setRedButtonBackground(binding.otpButton)
                    InputUtils.validateInput(
                        context,
                        binding.mobileInput.text.toString().trim()
                    )
                    // The same trimmed input that passed validation is sent. An empty field never
                    // reaches the network because validateInput rejects it first.
                    sendMobileForOtp(binding.mobileInput.text?.trim().toString())
                } catch (e: ApiException) {
                    AppUtils.setBorderButtonBackground(binding.otpButton)
                    showSnackbar(e.message, binding.root)
                }
            }
            R.id.btn_register -> {
                try {
                    AppUtils.setRedButtonBackground(binding.registerButton)
                    InputUtils.validateInput(
                        context,
                        binding.mobileInput.text.toString().trim()
                    )
                    // Uses the same trimmed input that validateInput checked, so the number sent
                    // matches the one validated.
                    verifyMobile(binding.mobileInput.text.toString().trim())
                } catch (e: ApiException) {
                    AppUtils.setBorderButtonBackground(binding.registerButton)
                    showSnackbar(e.message, binding.root)
                }
            }
            // Opens the terms URL from string resources, but only while the fragment is attached
            // to an activity.
            R.id.txt_terms -> {
                activity?.let {
                    AppUtils.openUrl(getString(R.string.terms_url), it)
                }
            }
        }
    }

}
