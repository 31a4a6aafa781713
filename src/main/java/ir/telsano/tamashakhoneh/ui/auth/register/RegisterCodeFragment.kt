/*
 * Handles the code-entry step of mobile registration. The mobile number is read from Hawk under
 * "NUMBER", and the typed code is posted with device details through the view model; a true status
 * stores the code under "CODE" and navigates to the password screen. A countdown view controls
 * resending: while it runs, the resend link is hidden, and its finish callback swaps the two back.
 * Both network calls show a loading dialog and observe a LiveData result tied to the view
 * lifecycle. The Ok, Error and ExceptionResult branches each dismiss the dialog and show feedback.
 * The binding exists only between onCreateView and onDestroyView.
 */
package ir.telsano.tamashakhoneh.ui.auth.register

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
import ir.telsano.tamashakhoneh.binding.RegisterCodeFragmentBinding
import ir.telsano.tamashakhoneh.component.CountDownComponent
import ir.telsano.tamashakhoneh.data.request.AuthOtpSecondBody
import ir.telsano.tamashakhoneh.data.request.Extra
import ir.telsano.tamashakhoneh.data.request.VerifyBody
import ir.telsano.tamashakhoneh.exception.ApiException
import ir.telsano.tamashakhoneh.utils.AppUtils
import ir.telsano.tamashakhoneh.utils.InputUtils
import ir.telsano.tamashakhoneh.utils.network.DefaultResult
import ir.telsano.tamashakhoneh.utils.network.GsonUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class RegisterCodeFragment : BaseSimpleFragment<RegisterViewModel>(RegisterViewModel::class.java), View.OnClickListener, CountDownComponent.OnFinishListener {

    private var _binding: RegisterCodeFragmentBinding? = null
    /**
     * Throws IllegalStateException when read before onCreateView or after onDestroyView, so code
     * that may run after teardown checks _binding instead.
     */
    private val binding
        get() = checkNotNull(_binding)

    /**
     * Assigned from Hawk in onCreate, so every use must come after onCreate.
     */
    private lateinit var mobile: String
    private lateinit var navController: NavController
    private var body = ""
    private var updateBody = ""
    /**
     * Raw, untrimmed text captured when the send button is tapped; currentCode returns it and a
     * successful verification stores it.
     */
    private var code = ""

    // build body of auth
    private fun buildAuthBody(code: String, mobile: String): String {
        // Device name and SDK level travel as strings, so SDK level 30 is sent as "30".
        val authOtpSecondBody = AuthOtpSecondBody(
            mobile = mobile,
            extra = Extra(Build.DEVICE, Build.VERSION.SDK_INT.toString()),
            code = code
        )
        return GsonUtils.toJson(authOtpSecondBody)
    }

    // submit code
    private fun verifyCode(code: String) {
        // The body is rebuilt before validation, so it is replaced even when validation then
        // throws.
        body = buildAuthBody(code, mobile)
        try {
            // An ApiException from validation skips the request and instead restores the button's
            // border style and shows the message in a snackbar.
            InputUtils.validateInput(context, binding.edtCode.text.toString().trim())
            registerCode(body)
        } catch (e: ApiException) {
            AppUtils.setBorderButtonBackground(binding.btnSendCode)
            showSnackbar(e.message, binding.root)

        }
    }

    // action verify code
    private fun registerCode(body: String) {
        context?.let { AppUtils.showLoadingDialog(it) }
        CoroutineScope(coroutineContext).launch {
            // Observing with viewLifecycleOwner stops updates once the view is destroyed, so the
            // branches below run only while a binding exists.
            viewModel.registerMobile(body).observe(viewLifecycleOwner, {
                when (it) {
                    is DefaultResult.Ok -> {
                        CoroutineScope(Dispatchers.Main).launch {
                            context?.let { it1 -> AppUtils.dismissLoadingDialog(it1) }
                            // Only a true status counts as success; stopping the countdown first
                            // keeps onFinish from showing the resend link after leaving.
                            if (it.body.status) {
                                stopCountDown()
                                Hawk.put("CODE",currentCode())
                                navController.navigate(R.id.action_registerCodeFragment_to_registerPasswordFragment)
                            } else {
                                // On a false status, the red pressed style set in onClick is
                                // reverted and the server message is shown as a toast.
                                AppUtils.setBorderButtonBackground(binding.btnSendCode)
                                Toast.makeText(activity, it.body.message, Toast.LENGTH_SHORT).show()
                            }
                        }
                    }
                    is DefaultResult.Error -> {
                        AppUtils.setBorderButtonBackground(binding.btnSendCode)
                        context?.let { it1 -> AppUtils.dismissLoadingDialog(it1) }
                        // A 401 gets a fixed login prompt; any other code goes to handleError with
                        // the HTTP status and the server's error message.
                        if (it.exception.code() == 401) AppUtils.showToast(requireActivity(), "لطفا ابتدا وارد شوید")
                        else CoroutineScope(Dispatchers.Main).launch {
                            AppUtils.handleError(it.response.code(), it.bodyError.message.toString(), requireActivity())
                        }
                    }
                    is DefaultResult.ExceptionResult -> {
                        AppUtils.setBorderButtonBackground(binding.btnSendCode)
                        context?.let { it1 -> AppUtils.dismissLoadingDialog(it1) }
                        CoroutineScope(Dispatchers.Main).launch {
                            val message = AppUtils.getErrorMessage(it.exception, requireActivity())
                            AppUtils.showToast(requireActivity(), message.toString())
                        }
                    }
                }

            })
        }
    }

    // action of resend otp
    private fun sendMobileForOtp(mobileNumber: String) {
        context?.let { AppUtils.showLoadingDialog(it) }
        CoroutineScope(coroutineContext).launch {
            // The resend request carries only the mobile number.
            val body = VerifyBody(mobile = mobileNumber)
            val json = GsonUtils.toJson(body)

            viewModel.resendRegistrationCode(json).observe(viewLifecycleOwner, {
                when (it) {
                    is DefaultResult.Ok -> {
                        CoroutineScope(Dispatchers.Main).launch {
                            context?.let { it1 -> AppUtils.dismissLoadingDialog(it1) }
                            // The same server message goes to a snackbar when status is true and
                            // to a toast when it is false.
                            if (it.body.status) showSnackbar(it.body.message, binding.root) else Toast.makeText(activity, it.body.message, Toast.LENGTH_SHORT).show()
                        }
                    }

                    is DefaultResult.Error -> {
                        // Unlike the verify path, no button style is reset here, because resending
                        // is started from a text link.
                        context?.let { it1 -> AppUtils.dismissLoadingDialog(it1) }
                        if (it.exception.code() == 401) AppUtils.showToast(requireActivity(), "لطفا ابتدا وارد شوید")
                        else CoroutineScope(Dispatchers.Main).launch {
                            AppUtils.handleError(it.response.code(), it.bodyError.message.toString(), requireActivity())
                        }
                    }

                    is DefaultResult.ExceptionResult -> {
                        context?.let { it1 -> AppUtils.dismissLoadingDialog(it1) }
                        CoroutineScope(Dispatchers.Main).launch {
                            val message = AppUtils.getErrorMessage(it.exception, requireActivity())
                            AppUtils.showToast(requireActivity(), message.toString())
                        }
                    }
                }
            })
        }
    }

    private fun setClickListeners() {
        binding.btnEdit.setOnClickListener(this)
        binding.btnSendCode.setOnClickListener(this)
        binding.txtSendAgain.setOnClickListener(this)
    }

    fun showSendAgain() {
        binding.txtSendAgain.visibility = View.VISIBLE
        binding.txtCounter.visibility = View.GONE
    }

    fun startCountDown() {
        // The null check makes this a no-op once the view is gone, so callers need not know the
        // view state.
        _binding?.let { binding.txtCounter.start() }
    }

    fun stopCountDown() {
        _binding?.let { binding.txtCounter.stop() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mobile = Hawk.get("NUMBER")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = RegisterCodeFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Called while the binding is still set, because stopCountDown does nothing once _binding
        // is null.
        stopCountDown()
        _binding = null
    }

    override fun onFinish() {
        showSendAgain()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must be assigned before any click can fire, since onClick and the success branch
        // navigate through it.
        navController = Navigation.findNavController(view)
        setClickListeners()
        val textInsertCode = String.format(resources.getString(R.string.insert_code), mobile)
        // The counter is shown and started on every view creation, so returning to this screen
        // restarts the wait before a resend.
        showResendCounter()
        startCountDown()
        binding.txtInsertCode.text = textInsertCode
        // The callback is registered after start, and it routes the countdown's finish to
        // onFinish, which shows the resend link.
        binding.txtCounter.setCallback(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_send_code -> {
                code = binding.edtCode.text.toString()
                // The button turns red on tap; the failure branches restore the border style so
                // the user can retry.
                AppUtils.setRedButtonBackground(binding.btnSendCode)
                verifyCode(code)
            }
            R.id.btn_edit -> {
                AppUtils.setRedButtonBackground(binding.btnEdit)
                navController.navigate(R.id.action_registerCodeFragment_to_authFragment)
            }
            // The resend link is reachable only after the countdown finishes, because
            // showResendCounter hides it while the counter runs.
            R.id.txt_send_again -> resendCode()
        }
    }

    /**
     * Returns the code captured at the last send tap, even if the field has been edited since.
     */
    fun currentCode(): String {
        return code
    }

    fun showResendCounter() {
        binding.txtSendAgain.visibility = View.GONE
        binding.txtCounter.visibility = View.VISIBLE
    }

    fun resendCode() {
        // Restarting the counter and hiding the resend link before the request means it cannot be
        // tapped again until onFinish shows it once more.
        startCountDown()
        showResendCounter()
        sendMobileForOtp(mobile)
    }

    fun showSnackbar(message: String?, view: View) {
        val snackbar = Snackbar
            .make(view, "", Snackbar.LENGTH_LONG)
        // A custom layout replaces the default content: the snackbar is created with empty text,
        // and the custom view is inserted at index 0 of its layout with the padding removed.
        val customSnackView: View = layoutInflater.inflate(R.layout.content_snackbar, null)
        val snackbarLayout = snackbar.view as Snackbar.SnackbarLayout
        val txtMessage = customSnackView.findViewById<AppCompatTextView>(R.id.txt_message)
        txtMessage.text = message
        snackbarLayout.setPadding(0, 0, 0, 0)
        snackbarLayout.addView(customSnackView, 0)
        snackbar.show()
    }
}
