/*
 * Runs the password login screen for a mobile number that was stored in Hawk under "NUMBER" before
 * the screen opened. A login tap base64-encodes the password and posts it with device data. A
 * successful login then chains four steps, each started only from the previous step's success:
 * store the auth header, get the Firebase token, send it through the view model, then fetch and
 * store the user info and finish the activity. One loading dialog stays open across the whole
 * chain and is dismissed where the chain stops. The forget-password link takes a separate
 * request-and-navigate path.
 */
package ir.telsano.tamashakhoneh.ui.auth.login

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.navigation.NavController
import androidx.navigation.Navigation
import com.google.firebase.messaging.FirebaseMessaging
import com.orhanobut.hawk.Hawk
import ir.telsano.tamashakhoneh.R
import ir.telsano.tamashakhoneh.base.BaseSimpleFragment
import ir.telsano.tamashakhoneh.binding.FragmentLoginBinding
import ir.telsano.tamashakhoneh.data.request.AuthOtpSecondBody
import ir.telsano.tamashakhoneh.data.request.Extra
import ir.telsano.tamashakhoneh.data.request.LoginBody
import ir.telsano.tamashakhoneh.data.request.UpdateFcmTokenBody
import ir.telsano.tamashakhoneh.model2.AuthUserResponse
import ir.telsano.tamashakhoneh.model2.StatusCode
import ir.telsano.tamashakhoneh.utils.AppUtils
import ir.telsano.tamashakhoneh.utils.network.DefaultResult
import ir.telsano.tamashakhoneh.utils.network.GsonUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Each request method launches a coroutine, calls a view model method that returns LiveData, and
 * observes it with the view lifecycle owner, so results stop arriving after the view is destroyed.
 * Results are split into Ok, Error and ExceptionResult.
 */
class LoginFragment : BaseSimpleFragment<LoginViewModel>(LoginViewModel::class.java), View.OnClickListener {
    private var _binding: FragmentLoginBinding? = null
    /**
     * The `!!` throws if this is read before onCreateView or after onDestroyView, so it is only
     * safe while the view exists.
     */
    private val binding get() = _binding!!
    /**
     * Set only in getUserData from a successful response, then saved to Hawk as "USER_INFO".
     */
    private lateinit var authUserResponse: AuthUserResponse
    /**
     * Holds the last JSON built by loginWithPassword, overwritten on every login tap.
     */
    private var body: String = ""
    private lateinit var mobile: String
    private var updateBody: String = ""
    /**
     * Assigned in onViewCreated, so navigation from forget or onClick must not run before the view
     * exists.
     */
    private lateinit var navController: NavController

    /**
     * The fragment itself is the listener for all three views, and onClick tells them apart by
     * view id.
     */
    private fun setClickListeners() {
        binding.btnLogin.setOnClickListener(this)
        binding.txtForgetPassword.setOnClickListener(this)
        binding.txtEdit.setOnClickListener(this)
    }

    /**
     * Third link of the login chain, reached only from fetchFcmToken. A true status moves on to
     * getUserData with the loading dialog still open. Every other outcome dismisses the dialog and
     * ends the chain.
     */
    private fun updateFcmToken(token: String) {
        CoroutineScope(coroutineContext).launch {
            viewModel.verifyLoginCode(GsonUtils.toJson(UpdateFcmTokenBody(token))).observe(viewLifecycleOwner) {
                when (it) {
                    is DefaultResult.Ok -> {
                        CoroutineScope(Dispatchers.Main).launch {
                            if (it.body.status) {
                                getUserData()
                            } else {
                                context?.let { AppUtils.dismissLoadingDialog(it) }
                                Toast.makeText(activity, it.body.message, Toast.LENGTH_SHORT).show()
                            }
                        }
                    }
                    is DefaultResult.Error -> {
                        context?.let { AppUtils.dismissLoadingDialog(it) }
                        // An HTTP 401 shows a fixed toast, and every other error code goes to
                        // AppUtils.handleError with the server's error message.
                        if (it.exception.code() == 401) {
                            AppUtils.showToast(requireActivity(),"لطفا ابتدا وارد شوید".toString())
                        } else {
                            CoroutineScope(Dispatchers.Main).launch {
                                AppUtils.handleError(it.response.code(), it.bodyError.message.toString(), requireActivity())
                            }
                        }
                    }
                    is DefaultResult.ExceptionResult -> {
                        context?.let { AppUtils.dismissLoadingDialog(it) }
                        CoroutineScope(Dispatchers.Main).launch {
                            AppUtils.showToast(requireActivity(), AppUtils.getErrorMessage(it.exception, requireActivity()).toString())
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds the login JSON from the mobile, an Extra carrying the device name and the SDK level
     * as text (level 33 becomes "33"), and the already-encoded password.
     */
    private fun buildLoginBody(password: String, mobile: String): String {
        return GsonUtils.toJson(LoginBody(mobile, Extra(Build.DEVICE, Build.VERSION.SDK_INT.toString()), password))
    }

    /**
     * Starts the password reset for the given mobile. It opens its own loading dialog and closes
     * it on every outcome before acting on the result.
     */
    private fun forget(mobile : String) {
        context?.let { AppUtils.showLoadingDialog(it) }
        CoroutineScope(coroutineContext).launch {
            viewModel.sendLoginCode(GsonUtils.toJson(AuthOtpSecondBody(mobile))).observe(viewLifecycleOwner) {
                when (it) {
                    is DefaultResult.Ok -> {
                        CoroutineScope(Dispatchers.Main).launch {
                            context?.let { AppUtils.dismissLoadingDialog(it) }
                            if (it.body.status) {
                                val codeBody = it.body.data as StatusCode?
                                codeBody?.code
                                // Stores the number again before navigating, so the code screen
                                // can read it from "NUMBER".
                                Hawk.put("NUMBER", mobile)
                                navController.navigate(R.id.action_loginFragment_to_forgetCodeFragment)
                            } else {
                                Toast.makeText(activity, it.body.message, Toast.LENGTH_SHORT).show()
                            }
                        }
                    }
                    is DefaultResult.Error -> {
                        context?.let { AppUtils.dismissLoadingDialog(it) }
                        if (it.exception.code() == 401) {
                            AppUtils.showToast(requireActivity(),"لطفا ابتدا وارد شوید".toString())
                        } else {
                            CoroutineScope(Dispatchers.Main).launch {
                                AppUtils.handleError(it.response.code(), it.bodyError.message.toString(), requireActivity())
                            }
                        }
                    }
                    is DefaultResult.ExceptionResult -> {
                        context?.let { AppUtils.dismissLoadingDialog(it) }
                        CoroutineScope(Dispatchers.Main).launch {
                            AppUtils.showToast(requireActivity(), AppUtils.getErrorMessage(it.exception, requireActivity()).toString())
                        }
                    }
                }
            }
        }
    }

    /**
     * Last link of the login chain. On success it saves the profile and closes the whole activity
     * instead of navigating.
     */
    private fun getUserData() {
        CoroutineScope(coroutineContext).launch {
            viewModel.fetchUserInfo().observe(viewLifecycleOwner) {
                when (it) {
                    is DefaultResult.Ok -> {
                        CoroutineScope(Dispatchers.Main).launch {
                            context?.let { AppUtils.dismissLoadingDialog(it) }
                            if (it.body.status) {
                                // The `!!` assumes a true status always comes with data, and
                                // throws otherwise.
                                authUserResponse = it.body.data!!
                                Hawk.put("USER_INFO", authUserResponse)
                                activity?.finish()
                            } else {
                                Toast.makeText(requireActivity(), it.body.message, Toast.LENGTH_SHORT).show()
                            }
                        }
                    }
                    is DefaultResult.Error -> {
                        context?.let { AppUtils.dismissLoadingDialog(it) }
                        if (it.exception.code() == 401) {
                            AppUtils.showToast(requireActivity(),"لطفا ابتدا وارد شوید".toString())
                        } else {
                            CoroutineScope(Dispatchers.Main).launch {
                                AppUtils.handleError(it.response.code(), it.bodyError.message.toString(), requireActivity())
                            }
                        }
                        }
                    is DefaultResult.ExceptionResult -> {
                        context?.let { AppUtils.dismissLoadingDialog(it) }
                        CoroutineScope(Dispatchers.Main).launch {
                            AppUtils.showToast(requireActivity(), AppUtils.getErrorMessage(it.exception, requireActivity()).toString())
                        }
                    }
                }
            }
        }
    }

    /**
     * First link of the login chain. It opens the loading dialog here but does not dismiss it on
     * success, because fetchFcmToken and the later steps keep it until the chain ends.
     */
    private fun loginUser(loginBody: String) {
        context?.let { AppUtils.showLoadingDialog(it) }
        CoroutineScope(coroutineContext).launch {
            viewModel.loginWithMobile(loginBody).observe(viewLifecycleOwner) {
                when (it) {
                    is DefaultResult.Ok -> {
                        CoroutineScope(Dispatchers.Main).launch {
                            if (it.body.status) {
                                // The auth token comes from the "x-auth-token" response header,
                                // not from the body, and is saved before any further call that may
                                // need it.
                                Hawk.put("TOKEN", it.response.headers().get("x-auth-token").toString())
                                fetchFcmToken()
                            } else {
                                // Every failure branch switches the button back to the border
                                // style that was replaced by red on click, which shows it can be
                                // tapped again.
                                AppUtils.setBorderButtonBackground(binding.btnLogin)
                                context?.let { AppUtils.dismissLoadingDialog(it) }
                                Toast.makeText(activity, it.body.message, Toast.LENGTH_SHORT).show()
                            }
                        }
                    }
                    is DefaultResult.Error -> {
                        AppUtils.setBorderButtonBackground(binding.btnLogin)
                        context?.let { AppUtils.dismissLoadingDialog(it) }
                        if (it.exception.code() == 401) {
                            AppUtils.showToast(requireActivity(),"لطفا ابتدا وارد شوید".toString())
                        } else {
                            CoroutineScope(Dispatchers.Main).launch {
                                AppUtils.handleError(it.response.code(), it.bodyError.message.toString(), requireActivity())
                            }
                        }
                        }
                    is DefaultResult.ExceptionResult -> {
                        AppUtils.setBorderButtonBackground(binding.btnLogin)
                        context?.let { AppUtils.dismissLoadingDialog(it) }
                        CoroutineScope(Dispatchers.Main).launch {
                            AppUtils.showToast(requireActivity(), AppUtils.getErrorMessage(it.exception, requireActivity()).toString())
                        }
                    }
                }
            }
        }
    }

    /**
     * Uses the mobile loaded in onCreate, not the text on screen, so the number sent is whatever
     * Hawk held when the fragment was created.
     */
    private fun loginWithPassword(password: String) {
        body = buildLoginBody(password, mobile)
        loginUser(body)
    }

    /**
     * Asynchronous Firebase callback. If the token task fails or returns nothing, it dismisses the
     * loading dialog and silently stops the chain. This means the auth token is already stored,
     * but the user info is never fetched and the activity stays open.
     */
    fun fetchFcmToken() {
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            if (!task.isSuccessful || task.result == null) {
                context?.let { AppUtils.dismissLoadingDialog(it) }
                return@addOnCompleteListener
            }
            val token = task.result
            Timber.d("Refreshed token")
            // The token is cached in Hawk as "FCM_TOKEN" before the server update, so it is kept
            // even if that update fails.
            Hawk.put("FCM_TOKEN", token)
            token?.let { updateFcmToken(it) }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read here rather than in onViewCreated, so the lateinit value exists before the view
        // shows it and before any click handler uses it.
        mobile = Hawk.get("NUMBER")
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        _binding = FragmentLoginBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the binding so the destroyed view hierarchy is not kept alive by the fragment.
        // Later binding access will throw.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Resolves the controller from the view, which needs the view to be attached to a
        // navigation host.
        navController = Navigation.findNavController(view)
        setClickListeners()
        binding.txtMobile.text = mobile  }

    override fun onClick(p0: View?) {
        when (p0?.id) {
            R.id.btn_login -> {
                AppUtils.setRedButtonBackground(binding.btnLogin)
                // The trimmed password is base64-encoded before it reaches buildLoginBody. Turning
                // the button red marks the request as in progress until a failure branch restores
                // it.
                loginWithPassword(AppUtils.encodeBase64(binding.edtPassword.text?.trim().toString()))
            }
            R.id.txt_forget_password -> {
                // Uses the displayed number, which onViewCreated filled from the same stored
                // mobile.
                forget(binding.txtMobile.text?.trim().toString())
            }
            R.id.txt_Edit -> {
                navController.navigate(R.id.action_loginFragment_to_authFragment)
            }
        }
    }
}
