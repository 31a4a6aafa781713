/*
 * A password-reset screen that takes a new password twice, validates it, and posts it with the
 * stored mobile number and code. If the server accepts it, the fragment saves the returned auth
 * token, then fetches the Firebase messaging token and sends it through confirmResetCode. It then
 * loads the user profile and closes the activity. Each step starts only from the success branch of
 * the previous step's LiveData observer, so the order is fixed: resetPassword, then getFcmToken,
 * then updateFcmToken, then getUserData. The loading dialog shown before the first request stays
 * up until a failure branch or the final profile result dismisses it.
 */
package ir.telsano.tamashakhoneh.ui.auth.forgetPassword

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.Navigation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.messaging.FirebaseMessaging
import com.orhanobut.hawk.Hawk
import ir.telsano.tamashakhoneh.R
import ir.telsano.tamashakhoneh.base.BaseSimpleFragment
import ir.telsano.tamashakhoneh.binding.PasswordFragmentBinding
import ir.telsano.tamashakhoneh.data.request.Extra
import ir.telsano.tamashakhoneh.data.request.RegisterPasswordBody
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

class ForgetPasswordFragment :
    BaseSimpleFragment<ForgetPasswordViewModel>(ForgetPasswordViewModel::class.java),
    View.OnClickListener {

    /**
     * Holds the view binding only between onCreateView and onDestroyView; bindingInstance throws
     * if read outside that window, including from a late network callback.
     */
    private var _binding: PasswordFragmentBinding? = null
    private val bindingInstance get() = _binding!!
    private lateinit var navController: NavController
    /**
     * Serialized reset request, assigned in submitPassword before validation runs, so it may hold
     * a body that was never sent.
     */
    private var body = ""
    /**
     * Filled from Hawk in onCreate; buildRegisterBody reads mobile and code, so both must be
     * stored under these keys before this screen opens.
     */
    private lateinit var mobile: String
    private lateinit var code: String
    private var updateBody = ""
    private lateinit var authUserResponse: AuthUserResponse

    /**
     * Builds a Snackbar with empty text and inserts the inflated custom layout as its first child,
     * carrying the message in txt_message. Padding is zeroed so the custom layout fills the bar.
     */
    private fun showSnackbar(message: String?, view: View) {
        val snackbar = Snackbar.make(view, "", Snackbar.LENGTH_LONG)
        val customSnackView: View =
            layoutInflater.inflate(R.layout.content_snackbar, null)
        val snackbarLayout = snackbar.view as Snackbar.SnackbarLayout
        val textViewMessage = customSnackView.findViewById<AppCompatTextView>(R.id.txt_message)
        textViewMessage.text = message
        snackbarLayout.setPadding(0, 0, 0, 0)
        snackbarLayout.addView(customSnackView, 0)
        snackbar.show()
    }

    /**
     * Sends the Firebase token as JSON through confirmResetCode. A true status moves on to
     * getUserData and leaves the loading dialog open for that call; every other outcome dismisses
     * the dialog and ends the chain.
     */
    private fun updateFcmToken(token: String) {
        CoroutineScope(coroutineContext).launch {
            val requestBody = GsonUtils.toJson(UpdateFcmTokenBody(token))
            val data =
                viewModel.confirmResetCode(
                    code = requestBody
                )
            // The observer is tied to viewLifecycleOwner, so results that arrive after the view is
            // destroyed are not delivered.
            data.observe(viewLifecycleOwner, Observer {
                when (it) {
                    is DefaultResult.Ok -> {
                        CoroutineScope(Dispatchers.Main).launch {
                            if (it.body.status) {
                                getUserData()
                            } else {
                                this@ForgetPasswordFragment.context?.let { it1 ->
                                    AppUtils.dismissLoadingDialog(
                                        it1
                                    )
                                }
                                Toast.makeText(activity, it.body.message, Toast.LENGTH_SHORT)
                                    .show()
                            }
                        }
                    }
                    is DefaultResult.Error -> {
                        this@ForgetPasswordFragment.context?.let { it1 ->
                            AppUtils.dismissLoadingDialog(
                                it1

                            )
                        }
                        // A 401 shows a fixed message instead of going through handleError, which
                        // receives the response code and the error body's data as text.
                        if (it.exception.code() == 401) {
                            AppUtils.showToast(
                                requireActivity(),
                                "\u0644\u0637\u0641\u0627 \u0627\u0628\u062a\u062f\u0627 \u0648\u0627\u0631\u062f \u0634\u0648\u06cc\u062f"
                            )
                        } else {
                            CoroutineScope(Dispatchers.Main).launch {
                                AppUtils.handleError(
                                    it.response.code(),
                                    it.bodyError.data.toString(),
                                    requireActivity()
                                )
                            }
                        }
                    }
                    is DefaultResult.ExceptionResult -> {
                        this@ForgetPasswordFragment.context?.let { it1 ->
                            AppUtils.dismissLoadingDialog(
                                it1

                            )
                        }
                        AppUtils.dismissLoadingDialog(requireActivity())
                        // getErrorMessage turns the exception into a message, and toString keeps
                        // the toast from getting a null value.
                        CoroutineScope(Dispatchers.Main).launch {
                            val message = AppUtils.getErrorMessage(it.exception, requireActivity())
                            AppUtils.showToast(requireActivity(), message.toString())
                        }
                    }
                }
            })

        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // These values are read once per fragment instance, so later changes to NUMBER or CODE in
        // Hawk are not seen until the fragment is recreated.
        mobile = Hawk.get("NUMBER")
        code = Hawk.get("CODE")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = PasswordFragmentBinding.inflate(inflater, container, false)
        return bindingInstance.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The NavController comes from the inflated view, so it can only be looked up after
        // onCreateView; onClick relies on it being set here.
        navController = Navigation.findNavController(view)
        setClickListeners()
        bindingInstance
    }

    /**
     * Builds the reset request from the mobile number, the code, the already encoded password, and
     * the device name and SDK level from Build. GsonUtils serializes it to a JSON string for the
     * view model.
     */
    private fun buildRegisterBody(
        code: String,
        mobile: String,
        password: String
    ): String {
        val requestBody = RegisterPasswordBody(
            mobile = mobile,
            extra = Extra(
                deviceName = Build.DEVICE,
                sdk = Build.VERSION.SDK_INT.toString()
            ),
            code = code,
            password = password
        )
        return GsonUtils.toJson(requestBody)
    }

    /**
     * Last step of the chain, and the only success path that dismisses the loading dialog. A true
     * status stores the profile under USER_INFO and finishes the host activity, leaving this
     * screen. A false status only shows the server message.
     */
    private fun getUserData() {
        CoroutineScope(coroutineContext).launch {
            val data = viewModel.fetchUserInfo()
            data.observe(viewLifecycleOwner, Observer {
                when (it) {
                    is DefaultResult.Ok -> {
                        CoroutineScope(Dispatchers.Main).launch {
                            this@ForgetPasswordFragment.context?.let { it1 ->
                                AppUtils.dismissLoadingDialog(
                                    it1

                                )
                            }
                            if (it.body.status) {
                                // The non-null assertion throws if the server reports success
                                // without a data payload.
                                authUserResponse = it.body.data!!
                                Hawk.put("USER_INFO", authUserResponse)
                                activity?.finish()
                            } else {
                                Toast.makeText(requireActivity(), it.body.message, Toast.LENGTH_SHORT)

                                    .show()
                            }
                        }
                    }
                    is DefaultResult.Error -> {
                        this@ForgetPasswordFragment.context?.let { it1 ->
                            AppUtils.dismissLoadingDialog(
                                it1

                            )
                        }
                        if (it.exception.code() == 401) {
                            AppUtils.showToast(
                                requireActivity(),
                                "\u0644\u0637\u0641\u0627 \u0627\u0628\u062a\u062f\u0627 \u0648\u0627\u0631\u062f \u0634\u0648\u06cc\u062f"
                            )
                        } else {
                            CoroutineScope(Dispatchers.Main).launch {
                                AppUtils.handleError(
                                    it.response.code(),
                                    it.bodyError.data.toString(),
                                    requireActivity()
                                )
                            }
                        }

                    }
                    is DefaultResult.ExceptionResult -> {
                        this@ForgetPasswordFragment.context?.let { it1 ->
                            AppUtils.dismissLoadingDialog(
                                it1

                            )
                        }
                        CoroutineScope(Dispatchers.Main).launch {
                            val message = AppUtils.getErrorMessage(it.exception, requireActivity())
                            AppUtils.showToast(requireActivity(), message.toString())
                        }
                    }
                }
            })

        }
    }

    /**
     * The password argument is the Base64 text from onClick, but the checks below read the raw
     * trimmed fields again. Any ApiException from the match or format checks stops the flow before
     * a request is made.
     */
    private fun submitPassword(password: String) {
        body = buildRegisterBody(code, mobile, password)
        try {
            val passValue = bindingInstance.passwordEditText.text?.trim().toString()
            val repeatPassValue = bindingInstance.repeatPasswordEditText.text?.trim().toString()
            // Matching is checked first, so with two mismatched passwords only the mismatch
            // message appears, even if both are also invalid.
            InputUtils.checkPasswordsMatch(context, passValue, repeatPassValue)
            InputUtils.validatePassword(
                context,
                bindingInstance.passwordEditText.text?.trim().toString()
            )
            InputUtils.validatePassword(
                context,
                bindingInstance.repeatPasswordEditText.text?.trim().toString()
            )
            // show loading dialog
            registerPassword(body)
        } catch (e: ApiException) {
            AppUtils.setBorderButtonBackground(bindingInstance.registerButton)
            // The exception message goes into the custom snackbar, and the border style restores
            // the button that onClick turned red.
            showSnackbar(e.message, bindingInstance.root)
        }
    }

    /**
     * Shows the loading dialog and then sends the reset body. Every failure branch restores the
     * button style and dismisses the dialog, while success keeps it open for the token steps.
     */
    private fun registerPassword(requestBody: String) {
        context?.let { AppUtils.showLoadingDialog(it) }
        CoroutineScope(coroutineContext).launch {
            val data = viewModel.resetPassword(
                data = requestBody
            )
            data.observe(viewLifecycleOwner, Observer {
                when (it) {
                    is DefaultResult.Ok -> {
                        CoroutineScope(Dispatchers.Main).launch {
                            if (it.body.status) {
                                // The auth token comes from the x-auth-token response header.
                                // Because toString is called on the nullable lookup, a missing
                                // header is stored as the text "null".
                                Hawk.put("TOKEN", it.response.headers()["x-auth-token"].toString())
                                // Moves to the Firebase step only after TOKEN is saved, so the
                                // later requests can use it.
                                getFcmToken()
                            } else {
                                AppUtils.setBorderButtonBackground(bindingInstance.registerButton)
                                this@ForgetPasswordFragment.context?.let { it1 ->
                                    AppUtils.dismissLoadingDialog(
                                        it1

                                    )
                                }
                                Toast.makeText(activity, it.body.message, Toast.LENGTH_SHORT).show()
                            }
                        }

                    }
                    is DefaultResult.Error -> {
                        AppUtils.setBorderButtonBackground(bindingInstance.registerButton)
                        this@ForgetPasswordFragment.context?.let { it1 ->
                            AppUtils.dismissLoadingDialog(
                                it1

                            )
                        }
                        if (it.exception.code() == 401) {
                            AppUtils.showToast(
                                requireActivity(),
                                "\u0644\u0637\u0641\u0627 \u0627\u0628\u062a\u062f\u0627 \u0648\u0627\u0631\u062f \u0634\u0648\u06cc\u062f"
                            )
                        } else {
                            CoroutineScope(Dispatchers.Main).launch {
                                AppUtils.handleError(
                                    it.response.code(),
                                    it.bodyError.data.toString(),
                                    requireActivity()
                                )
                            }
                        }

                    }
                    is DefaultResult.ExceptionResult -> {
                        AppUtils.setBorderButtonBackground(bindingInstance.registerButton)
                        this@ForgetPasswordFragment.context?.let { it1 ->
                            AppUtils.dismissLoadingDialog(
                                it1

                            )
                        }
                        CoroutineScope(Dispatchers.Main).launch {
                            val message = AppUtils.getErrorMessage(it.exception, requireActivity())
                            AppUtils.showToast(requireActivity(), message.toString())
                        }
                    }
                }
            })

        }

    }

    /**
     * The fragment itself handles clicks for both views, and onClick tells them apart by view id.
     */
    private fun setClickListeners() {
        bindingInstance.registerButton.setOnClickListener(this)
        bindingInstance.editLabel.setOnClickListener(this)
    }

    override fun onClick(p0: View?) {
        // The edit label leads back to the auth screen through the navigation graph action. A tap
        // on any view other than these two ids does nothing.
        if (p0?.id == R.id.txt_edit) {
            navController.navigate(R.id.action_otpFragment_to_authFragment)
        } else if (p0?.id == R.id.btn_register) {
            // The red background marks the button as busy. Every failure path resets it with
            // setBorderButtonBackground.
            AppUtils.setRedButtonBackground(bindingInstance.registerButton)
            // The trimmed password is Base64-encoded before it reaches submitPassword. For
            // example, "abc123" is passed on as "YWJjMTIz".
            submitPassword(AppUtils.encodeBase64(bindingInstance.passwordEditText.text?.trim().toString()))
        }
    }

    /**
     * Asks Firebase Messaging for the current registration token without blocking. The listener
     * runs once the task completes.
     */
    fun getFcmToken() {
        val firebaseMessaging = FirebaseMessaging.getInstance()
        firebaseMessaging.token.addOnCompleteListener(OnCompleteListener { task ->
            if (!task.isSuccessful || task.result == null) {
                this@ForgetPasswordFragment.context?.let { AppUtils.dismissLoadingDialog(it) }
                return@OnCompleteListener
            }
            val token = task.result
            // The token is cached under FCM_TOKEN before it is sent, so it stays stored even if
            // the following update request fails.
            Hawk.put("FCM_TOKEN", token)
            if (token != null) {
                updateFcmToken(token)
            }
        })
    }

}
