/*
 * Drives the one-time-code sign-in screen: it shows the stored mobile number, runs a countdown
 * that swaps to a resend link when it ends, and sends either a new-code request or the entered
 * code to the view model. A successful code check starts a chain: save the x-auth-token header,
 * get the Firebase messaging token, send it through verifyOtp, then fetch the user info, store it
 * and finish the activity. The loading dialog opened in sendOtpCode stays up through that chain
 * and is dismissed at its end or at the first failure. Each network step observes its result on
 * viewLifecycleOwner and branches on DefaultResult's three cases.
 */
package ir.telsano.tamashakhoneh.ui.auth.otp

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.NavController
import androidx.navigation.Navigation
import com.google.android.gms.tasks.Task
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.messaging.FirebaseMessaging
import com.orhanobut.hawk.Hawk
import ir.telsano.tamashakhoneh.R
import ir.telsano.tamashakhoneh.base.BaseSimpleFragment
import ir.telsano.tamashakhoneh.binding.FragmentOtpBinding
import ir.telsano.tamashakhoneh.component.CountDownComponent
import ir.telsano.tamashakhoneh.data.request.AuthOtpSecondBody
import ir.telsano.tamashakhoneh.data.request.Extra
import ir.telsano.tamashakhoneh.data.request.UpdateFcmTokenBody
import ir.telsano.tamashakhoneh.model2.AuthUserResponse
import ir.telsano.tamashakhoneh.exception.ApiException
import ir.telsano.tamashakhoneh.utils.AppUtils
import ir.telsano.tamashakhoneh.utils.InputUtils
import ir.telsano.tamashakhoneh.utils.network.DefaultResult
import ir.telsano.tamashakhoneh.utils.network.GsonUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Handles its own button clicks, and receives the countdown's onFinish once onViewCreated
 * registers it with setCallback.
 */
class OtpFragment : BaseSimpleFragment<OtpViewModel>(OtpViewModel::class.java),
    View.OnClickListener, CountDownComponent.OnFinishListener {

    private var _binding: FragmentOtpBinding? = null
    /**
     * _binding is set in onCreateView and cleared in onDestroyView, and binding throws outside
     * that window. Code that can run without a view (stopCountDown, showResendState,
     * fetchFcmToken's failure branch) therefore goes through _binding with safe calls.
     */
    private val binding get() = _binding!!
    /**
     * Read from the Hawk key NUMBER in onCreate, so that key must be stored before this fragment
     * is created. It feeds the on-screen text, the code check and the resend request.
     */
    private lateinit var mobile: String
    /**
     * The last JSON built by submitOtpCode. It is assigned before validation, so it holds the
     * latest attempt even when validation rejects it.
     */
    private var body = ""
    private var updateBody = ""
    private lateinit var navController: NavController
    /**
     * Assigned only when fetchUserInfo succeeds with a true status. Being lateinit, reading it
     * before then throws.
     */
    private lateinit var authUserResponse: AuthUserResponse

    /**
     * The countdown calls this when it runs out, which hides the counter and shows the resend
     * link.
     */
    override fun onFinish() {
        showResendState()
    }

    /**
     * Requests a fresh code, sending only the mobile in AuthOtpSecondBody. Unlike the code-check
     * chain, this path dismisses the loading dialog on every outcome, including a success with a
     * false status.
     */
    private fun sendMobileForOtp(mobile: String) {
        context?.let { AppUtils.showLoadingDialog(it) }
        CoroutineScope(coroutineContext).launch {
            viewModel.sendOtp(GsonUtils.toJson(AuthOtpSecondBody(mobile))).observe(viewLifecycleOwner) {
                when (it) {
                    is DefaultResult.Ok -> {
                        CoroutineScope(Dispatchers.Main).launch {
                            context?.let { AppUtils.dismissLoadingDialog(it) }
                            // Inside run, status and message are the body's fields, while it still
                            // refers to the DefaultResult, because launch's block takes no
                            // parameter.
                            it.body.run {
                                if (status) {
                                    // A true status shows the server's message in the custom
                                    // snackbar; a false one shows it as a short toast.
                                    showSnackbar(message, binding.root as ConstraintLayout)
                                } else {
                                    Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
                                }
                            }
                        }
                    }
                    is DefaultResult.Error -> {
                        context?.let { AppUtils.dismissLoadingDialog(it) }
                        // A 401 gets a fixed toast. Other HTTP errors pass the status code and the
                        // error body's message to AppUtils.handleError. The other three requests
                        // use the same pattern.
                        if (it.exception.code() == 401) {
                            AppUtils.showToast(
                                requireActivity(),
                                "لطفا ابتدا وارد شوید"
                            )
                        } else {
                            CoroutineScope(Dispatchers.Main).launch {
                                AppUtils.handleError(
                                    it.response.code(),
                                    it.bodyError.message.toString(),
                                    requireActivity()
                                )
                            }
                        }
                    }
                    is DefaultResult.ExceptionResult -> {
                        context?.let { AppUtils.dismissLoadingDialog(it) }
                        CoroutineScope(Dispatchers.Main).launch {
                            val message = AppUtils.getErrorMessage(it.exception, requireActivity())
                            AppUtils.showToast(requireActivity(), message.toString())
                        }
                    }
                }
            }
        }
    }

    /**
     * Posts the JSON from buildOtpBody through viewModel.resendOtp. On success the dialog opened
     * here is not dismissed; it stays up while fetchFcmToken, updateFcmToken and getUserData run.
     * Each failing branch along the way resets the send button and dismisses the dialog.
     */
    private fun sendOtpCode(code: String) {
        context?.let { AppUtils.showLoadingDialog(it) }
        CoroutineScope(coroutineContext).launch {
            viewModel.resendOtp(
                code
            ).observe(viewLifecycleOwner) {
                when (it) {
                    is DefaultResult.Ok -> {
                        CoroutineScope(Dispatchers.Main).launch {
                            it.body.run {
                                if (status) {
                                    // The auth token comes from the response headers, not the
                                    // body. It is stored under TOKEN before fetchFcmToken starts
                                    // the next request.
                                    val serverToken = it.response.headers()["x-auth-token"].toString()
                                    stopCountDown()
                                    Hawk.put("TOKEN", serverToken)
                                    fetchFcmToken()
                                } else {
                                    // A false status means the code was rejected. The button
                                    // leaves the red style that onClick set and goes back to its
                                    // border style.
                                    AppUtils.setBorderButtonBackground(binding.btnSendCode)
                                    context?.let { AppUtils.dismissLoadingDialog(it) }
                                    Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
                                }
                            }
                        }
                    }
                    is DefaultResult.Error -> {
                        AppUtils.setBorderButtonBackground(binding.btnSendCode)
                        context?.let { AppUtils.dismissLoadingDialog(it) }
                        if (it.exception.code() == 401) {
                            AppUtils.showToast(
                                requireActivity(),
                                "لطفا ابتدا وارد شوید"
                            )
                        } else {
                            CoroutineScope(Dispatchers.Main).launch {
                                AppUtils.handleError(
                                    it.response.code(),
                                    it.bodyError.message.toString(),
                                    requireActivity()
                                )
                            }
                        }
                    }
                    is DefaultResult.ExceptionResult -> {
                        AppUtils.setBorderButtonBackground(binding.btnSendCode)
                        context?.let { AppUtils.dismissLoadingDialog(it) }
                        CoroutineScope(Dispatchers.Main).launch {
                            val message = AppUtils.getErrorMessage(it.exception, requireActivity())
                            AppUtils.showToast(requireActivity(), message.toString())
                        }
                    }
                }
            }
        }
    }

    /**
     * All three views share this fragment as listener; onClick tells them apart by view id.
     */
    private fun setClickListeners() {
        binding.btnEdit.setOnClickListener(this)
        binding.btnSendCode.setOnClickListener(this)
        binding.txtSendAgain.setOnClickListener(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mobile = Hawk.get("NUMBER")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentOtpBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Looked up from the created view, so this cannot move into onCreate, which runs before
        // onCreateView.
        navController = Navigation.findNavController(view)
        setClickListeners()
        var text = resources.getString(R.string.insert_code)
        // Any format specifier in insert_code receives mobile.
        text = String.format(text, mobile)
        // The counter is shown and started each time the view is created, so coming back to this
        // screen restarts the wait.
        showCounter()
        resetCountDown()
        binding.txtInsertCode.text = text
        binding.txtCounter.setCallback(this)
    }

    /**
     * Sends the Firebase token, wrapped in UpdateFcmTokenBody, through viewModel.verifyOtp. A true
     * status moves on to getUserData with the loading dialog still open.
     */
    private fun updateFcmToken(token: String) {
        CoroutineScope(coroutineContext).launch {
            viewModel.verifyOtp(
                GsonUtils.toJson(UpdateFcmTokenBody(token))
            ).observe(viewLifecycleOwner) {
                when (it) {
                    is DefaultResult.Ok -> {
                        CoroutineScope(Dispatchers.Main).launch {
                            it.body.run {
                                if (status) {
                                    getUserData()
                                } else {
                                    AppUtils.setBorderButtonBackground(binding.btnSendCode)
                                    context?.let { AppUtils.dismissLoadingDialog(it) }
                                    Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
                                }
                            }
                        }
                    }
                    is DefaultResult.Error -> {
                        AppUtils.setBorderButtonBackground(binding.btnSendCode)
                        context?.let { AppUtils.dismissLoadingDialog(it) }
                        if (it.exception.code() == 401) {
                            AppUtils.showToast(
                                requireActivity(),
                                "لطفا ابتدا وارد شوید"
                            )
                        } else {
                            CoroutineScope(Dispatchers.Main).launch {
                                AppUtils.handleError(
                                    it.response.code(),
                                    it.bodyError.message.toString(),
                                    requireActivity()
                                )
                            }
                        }
                    }
                    is DefaultResult.ExceptionResult -> {
                        AppUtils.setBorderButtonBackground(binding.btnSendCode)
                        context?.let { AppUtils.dismissLoadingDialog(it) }
                        CoroutineScope(Dispatchers.Main).launch {
                            val message = AppUtils.getErrorMessage(it.exception, requireActivity())
                            AppUtils.showToast(requireActivity(), message.toString())
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds the code-check JSON from the mobile, an Extra holding Build.DEVICE and the SDK level
     * as text (33 becomes "33" on API 33), and the code.
     */
    fun buildOtpBody(code: String, mobile: String) =
        GsonUtils.toJson(AuthOtpSecondBody(mobile, Extra(Build.DEVICE, Build.VERSION.SDK_INT.toString()), code))

    fun showCounter() {
        binding.txtSendAgain.visibility = View.GONE
        binding.txtCounter.visibility = View.VISIBLE
    }

    fun resetCountDown() {
        binding.txtCounter.start()
    }

    /**
     * Goes through _binding, so it does nothing once onDestroyView has cleared the binding.
     */
    fun stopCountDown() {
        _binding?.txtCounter?.stop()
    }

    /**
     * Goes through _binding, so a finish callback that arrives with no view changes nothing.
     */
    fun showResendState() {
        _binding?.txtSendAgain?.visibility = View.VISIBLE
        _binding?.txtCounter?.visibility = View.GONE
    }

    /**
     * Restarts the counter before the request goes out, so the resend link stays hidden until the
     * next countdown ends, whatever the response.
     */
    fun resendOtp() {
        resetCountDown()
        showCounter()
        sendMobileForOtp(mobile)
    }

    /**
     * The request body is built from the trimmed code argument, and validation reads the trimmed
     * text currently in edtCode. An ApiException from either validation or sendOtpCode restores the
     * border background and shows the exception's message.
     */
    fun submitOtpCode(code: String) {
        body = buildOtpBody(
            code.trim(),
            mobile
        )
        try {
            val text = binding.edtCode.text.toString()
            InputUtils.validateInput(context, text.trim())
            sendOtpCode(body)
        } catch (ex: ApiException) {
            AppUtils.setBorderButtonBackground(binding.btnSendCode)
            showSnackbar(ex.message, binding.root as ConstraintLayout)
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_send_code -> {
                // The raw text is passed on untrimmed; submitOtpCode trims it.
                val code = binding.edtCode.text.toString()
                // The red style marks a request in progress. Every failure path resets it with
                // setBorderButtonBackground, and a full success finishes the activity instead.
                AppUtils.setRedButtonBackground(binding.btnSendCode)
                submitOtpCode(code)
            }
            R.id.btn_edit -> {
                AppUtils.setRedButtonBackground(binding.btnEdit)
                // Leaves for the auth screen through the nav graph action.
                navController.navigate(R.id.action_otpFragment_to_authFragment)
            }
            R.id.txt_send_again -> resendOtp()
        }
    }

    /**
     * Asks Firebase Messaging for the current registration token. On success the token is stored
     * under FCM_TOKEN and sent to the server. On failure or a null result the chain stops here:
     * the button is reset and the dialog dismissed, but TOKEN is already saved.
     */
    fun fetchFcmToken() {
        val firebaseMessaging = FirebaseMessaging.getInstance()
        firebaseMessaging.token
            .addOnCompleteListener { task: Task<String?> ->
                if (task.isSuccessful && task.result != null) {
                    val token = task.result
                    Hawk.put("FCM_TOKEN", token)
                    token?.let { updateFcmToken(it) }
                } else {
                    _binding?.btnSendCode?.let { AppUtils.setBorderButtonBackground(it) }
                    context?.let { AppUtils.dismissLoadingDialog(it) }
                }
            }
    }

    /**
     * Last step of the chain. On a true status, data must be non-null; it is stored under
     * USER_INFO and the host activity is finished. Any Ok result dismisses the dialog first.
     */
    private fun getUserData() {
        CoroutineScope(coroutineContext).launch {
            viewModel.fetchUserInfo().observe(viewLifecycleOwner) {
                when (it) {
                    is DefaultResult.Ok -> {
                        CoroutineScope(Dispatchers.Main).launch {
                            context?.let { AppUtils.dismissLoadingDialog(it) }
                            it.body.run {
                                if (status) {
                                    // The !! throws if the server reports success without data.
                                    authUserResponse = data!!
                                    Hawk.put("USER_INFO", authUserResponse)
                                    activity?.finish()
                                } else {
                                    AppUtils.setBorderButtonBackground(binding.btnSendCode)
                                    Toast.makeText(requireActivity(), message, Toast.LENGTH_SHORT).show()
                                }
                            }
                        }
                    }
                    is DefaultResult.Error -> {
                        AppUtils.setBorderButtonBackground(binding.btnSendCode)
                        context?.let { AppUtils.dismissLoadingDialog(it) }
                        if (it.exception.code() == 401) {
                            AppUtils.showToast(
                                requireActivity(),
                                "لطفا ابتدا وارد شوید"
                            )
                        } else {
                            CoroutineScope(Dispatchers.Main).launch {
                                AppUtils.handleError(
                                    it.response.code(),
                                    it.bodyError.message.toString(),
                                    requireActivity()
                                )
                            }
                        }
                    }
                    is DefaultResult.ExceptionResult -> {
                        AppUtils.setBorderButtonBackground(binding.btnSendCode)
                        context?.let { AppUtils.dismissLoadingDialog(it) }
                        CoroutineScope(Dispatchers.Main).launch {
                            val message = AppUtils.getErrorMessage(it.exception, requireActivity())
                            AppUtils.showToast(requireActivity(), message.toString())
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds a long snackbar whose own text is empty and shows the message in the content_snackbar
     * layout instead. The padding is cleared, and the custom view is added at index 0 of the
     * snackbar's layout so it comes before the default content.
     */
    fun showSnackbar(message: String?, view: View) {
        val snackbar = Snackbar.make(view, "", Snackbar.LENGTH_LONG)
        val customView = layoutInflater.inflate(R.layout.content_snackbar, null)
        val snackbarLayout = snackbar.view as Snackbar.SnackbarLayout
        customView.findViewById<AppCompatTextView>(R.id.txt_message).text = message
        snackbarLayout.setPadding(0, 0, 0, 0)
        snackbarLayout.addView(customView, 0)
        snackbar.show()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Calls stopCountDown again, which acts only if a binding still exists at this point.
        stopCountDown()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The counter must be stopped before _binding is cleared, because stopCountDown reaches
        // the counter through _binding.
        stopCountDown()
        _binding = null
    }
}
