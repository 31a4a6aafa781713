/*
 * Runs the verification-code step of password recovery. It reads the phone number stored under
 * "NUMBER" in Hawk, shows it in the prompt and starts a countdown; when the countdown ends, a
 * resend link replaces it. Submitting sends the typed code, the number and device details as JSON
 * through the view model. On a true status it stores the code under "CODE" and navigates to the
 * password screen, while resending restarts the countdown and requests a new code. Each request
 * shows a loading dialog that every result branch dismisses, and results are observed with the
 * view's lifecycle owner.
 */
package ir.telsano.tamashakhoneh.ui.auth.forgetPassword

import android.os.Build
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
import ir.telsano.tamashakhoneh.binding.FragmentOtpBinding
import ir.telsano.tamashakhoneh.component.CountDownComponent
import ir.telsano.tamashakhoneh.data.request.AuthOtpSecondBody
import ir.telsano.tamashakhoneh.data.request.Extra
import ir.telsano.tamashakhoneh.exception.ApiException
import ir.telsano.tamashakhoneh.utils.AppUtils
import ir.telsano.tamashakhoneh.utils.InputUtils
import ir.telsano.tamashakhoneh.utils.network.DefaultResult
import ir.telsano.tamashakhoneh.utils.network.GsonUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ForgetCodeFragment : BaseSimpleFragment<ForgetPasswordViewModel>(ForgetPasswordViewModel::class.java),
    View.OnClickListener, CountDownComponent.OnFinishListener {
    private var _binding: FragmentOtpBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; any access outside that window throws
     * through the !! operator.
     */
    private val binding get() = _binding!!
    private lateinit var mobile: String
    private lateinit var navController: NavController
    /**
     * Holds the JSON body from the latest submit; it is rebuilt on every press of the send button.
     */
    private var body = ""
    private var updateBody = ""
    /**
     * Holds the code as typed at the latest submit, so the value saved to Hawk on success matches
     * the value that was sent.
     */
    private var code = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must be set before onViewCreated, which formats the prompt with this number and reuses
        // it for both requests.
        mobile = Hawk.get("NUMBER")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        _binding = FragmentOtpBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stopped with the view rather than on every pause, so the resend link still comes after
        // the user leaves to read the SMS.
        binding.txtCounter.stop()
        _binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }


    /**
     * Hides the countdown and shows the resend link; showCounter does the reverse.
     */
    private fun stopCounter() {
        binding.txtSendAgain.visibility = View.VISIBLE
        binding.txtCounter.visibility = View.GONE
    }

    /**
     * Called by the countdown component once it has been registered through setCallback in
     * onViewCreated.
     */
    override fun onFinish() {
        stopCounter()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Kept for onClick and for the success branch of sendCode, which both navigate.
        navController = Navigation.findNavController(view)
        setClickListeners()
        // The number fills the placeholder in the insert_code string resource.
        val insertCode = String.format(resources.getString(R.string.insert_code), mobile)
        showCounter()
        binding.txtCounter.start()
        binding.txtInsertCode.text = insertCode
        binding.txtCounter.setCallback(this)
    }

    private fun setClickListeners() {
        binding.btnEdit.setOnClickListener(this)
        binding.btnSendCode.setOnClickListener(this)
        binding.txtSendAgain.setOnClickListener(this)
    }

    override fun onClick(view: View?) {
        // A null view or an id not listed here falls through without any action.
        when (view?.id) {
            R.id.btn_send_code -> { //Submit code
                code = binding.edtCode.text.toString()
                // The button turns red on press, and every failure path in submitCode and sendCode
                // sets the border background again.
                AppUtils.setRedButtonBackground(binding.btnSendCode)
                submitCode(code)
            }
            R.id.btn_edit -> {
                // Return to Auth
                AppUtils.setRedButtonBackground(binding.btnEdit)
                navController.navigate(R.id.action_forgetCodeFragment_to_authFragment)
            }
            R.id.txt_send_again -> { //resend otp
                resendCode()
            }

        }
    }

    private fun submitCode(code: String) {
        // The body is built before validation, so it is rebuilt even when the input is then
        // rejected.
        body = buildRequestBody(code, mobile)
        try {
            // Validation checks the trimmed text, but the body carries the code exactly as typed.
            // An ApiException from validation skips sendCode, restores the button and shows its
            // message.
            InputUtils.validateInput(context, binding.edtCode.text.toString().trim())
            sendCode(body)
        } catch (e: ApiException) {
            AppUtils.setBorderButtonBackground(binding.btnSendCode)
            showSnackbar(e.message, binding.root)
        }
    }

    private fun sendCode(body: String) {
        context?.let { AppUtils.showLoadingDialog(it) }
        CoroutineScope(coroutineContext).launch {
            // Observing with viewLifecycleOwner stops the callbacks once the view is destroyed.
            viewModel.resendResetCode(body).observe(viewLifecycleOwner) { defResult ->
                when (defResult) {
                    is DefaultResult.Ok -> {
                        CoroutineScope(Dispatchers.Main).launch {
                            context?.let { AppUtils.dismissLoadingDialog(it) }
                            // A false status means the server rejected the code, so the user stays
                            // on this screen and sees the server's message.
                            if (defResult.body.status) {
                                // The countdown is stopped before leaving, so onFinish does not
                                // run against the next screen.
                                binding.txtCounter.stop()
                                Hawk.put("CODE",code)
                                navController.navigate(R.id.action_forgetCodeFragment_to_forgetPasswordFragment)
                            } else {
                                AppUtils.setBorderButtonBackground(binding.btnSendCode)
                                Toast.makeText(activity, defResult.body.message, Toast.LENGTH_SHORT)
                                    .show()
                            }
                        }
                    }
                    is DefaultResult.Error -> {
                        AppUtils.setBorderButtonBackground(binding.btnSendCode)
                        context?.let { AppUtils.dismissLoadingDialog(it) }
                        // A 401 shows a fixed message. Any other error code goes to handleError
                        // with the response code and the error body's message.
                        if (defResult.exception.code() == 401)
                            AppUtils.showToast(
                                requireActivity(),
                                "لطفا ابتدا وارد شوید"
                            )
                        else CoroutineScope(Dispatchers.Main).launch {
                            AppUtils.handleError(
                                defResult.response.code(),
                                defResult.bodyError.message.toString(),
                                requireActivity()
                            )
                        }
                    }
                    is DefaultResult.ExceptionResult -> {
                        AppUtils.setBorderButtonBackground(binding.btnSendCode)
                        context?.let { AppUtils.dismissLoadingDialog(it) }
                        CoroutineScope(Dispatchers.Main).launch {
                            // getErrorMessage turns the exception into text; its result is
                            // converted with toString, so a null message is shown as "null".
                            val message = AppUtils.getErrorMessage(defResult.exception, requireActivity())
                            AppUtils.showToast(requireActivity(), message.toString())
                        }
                    }
                }
            }
        }
    }

    /**
     * Sends only the number, wrapped in AuthOtpSecondBody and serialized by GsonUtils. Unlike
     * sendCode, it never changes the send button's background.
     */
    fun requestCode(number: String) {
        context?.let { AppUtils.showLoadingDialog(it) }
        CoroutineScope(coroutineContext).launch {
            viewModel.sendResetCode(
                GsonUtils.toJson(
                    AuthOtpSecondBody(
                        number
                    )
                )
            ).observe(viewLifecycleOwner) { defResult ->
                when (defResult) {
                    is DefaultResult.Ok -> {
                        CoroutineScope(Dispatchers.Main).launch {
                            context?.let { AppUtils.dismissLoadingDialog(it) }
                            if (defResult.body.status) {
                                // Success shows the server message in the custom snackbar; a false
                                // status shows it as a toast instead.
                                showSnackbar(defResult.body.message, binding.root)
                            } else {
                                Toast.makeText(activity, defResult.body.message, Toast.LENGTH_SHORT)
                                    .show()
                            }
                        }
                    }
                    is DefaultResult.Error -> {
                        context?.let { AppUtils.dismissLoadingDialog(it) }
                        if (defResult.exception.code() == 401)
                            AppUtils.showToast(
                                requireActivity(),
                                "لطفا ابتدا وارد شوید"
                            )
                        else CoroutineScope(Dispatchers.Main).launch {
                            AppUtils.handleError(
                                defResult.response.code(),
                                defResult.bodyError.message.toString(),
                                requireActivity()
                            )
                        }
                    }
                    is DefaultResult.ExceptionResult -> {
                        context?.let { AppUtils.dismissLoadingDialog(it) }
                        CoroutineScope(Dispatchers.Main).launch {
                            val message = AppUtils.getErrorMessage(defResult.exception, requireActivity())
                            AppUtils.showToast(requireActivity(), message.toString())
                        }
                    }
                }
            }
        }
    }

    fun showCounter() {
        binding.txtSendAgain.visibility = View.GONE
        binding.txtCounter.visibility = View.VISIBLE
    }

    /**
     * The countdown restarts and the link is hidden before the request, so the user cannot tap
     * resend again while it is pending.
     */
    private fun resendCode() {
        binding.txtCounter.start()
        showCounter()
        requestCode(mobile)
    }

    /**
     * Combines the number, an Extra built from Build.DEVICE and the SDK level as a string, and the
     * code. For example, SDK level 33 is sent as "33".
     */
    fun buildRequestBody(code: String, mobile: String): String {
        val body = AuthOtpSecondBody(
            mobile,
            Extra(
                Build.DEVICE,
                Build.VERSION.SDK_INT.toString()
            ),
            code
        )
        return GsonUtils.toJson(body)
    }

    fun showSnackbar(message: String?, view: View) {
        // The snackbar's own text stays empty; all visible text comes from the inflated
        // content_snackbar layout.
        val snackBar = Snackbar.make(view, "", Snackbar.LENGTH_LONG)
        val customSnackView: View = layoutInflater.inflate(R.layout.content_snackbar, null)
        val snackbarLayout = snackBar.view as Snackbar.SnackbarLayout
        val textViewMessage = customSnackView.findViewById<AppCompatTextView>(R.id.txt_message)
        textViewMessage.text = message
        // Padding is cleared, and the custom view is added at index 0, placing it in front of the
        // snackbar's default children.
        snackbarLayout.setPadding(0, 0, 0, 0)
        snackbarLayout.addView(customSnackView, 0)
        snackBar.show()
    }


}
