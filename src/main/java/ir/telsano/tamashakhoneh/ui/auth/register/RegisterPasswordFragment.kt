/*
 * Runs the password step of registration, from the password form through to the signed-in user. A
 * submitted password is checked locally, then sent with the stored mobile number and code through
 * registerUser. Each step starts the next only when its response has a true status: the auth token
 * header is saved, the Firebase messaging token is fetched and sent through confirmRegistration,
 * and the user info is fetched, stored and the activity finished. Results are saved in Hawk under
 * fixed keys, and a failure at any step ends the chain with a toast or snackbar.
 */
package ir.telsano.tamashakhoneh.ui.auth.register

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.widget.AppCompatTextView
import androidx.navigation.NavController
import androidx.navigation.Navigation
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.messaging.FirebaseMessaging
import com.orhanobut.hawk.Hawk
import ir.telsano.tamashakhoneh.R
import ir.telsano.tamashakhoneh.exception.ApiException
import ir.telsano.tamashakhoneh.base.BaseSimpleFragment
import ir.telsano.tamashakhoneh.binding.PasswordFragmentBinding
import ir.telsano.tamashakhoneh.data.request.UpdateFcmTokenBody
import ir.telsano.tamashakhoneh.model2.AuthUserResponse
import ir.telsano.tamashakhoneh.utils.AppUtils
import ir.telsano.tamashakhoneh.utils.InputUtils
import ir.telsano.tamashakhoneh.utils.network.DefaultResult
import ir.telsano.tamashakhoneh.utils.network.GsonUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Uses RegisterViewModel through the base class and acts as the one click listener for the form's
 * buttons.
 */
class RegisterPasswordFragment : BaseSimpleFragment<RegisterViewModel>(RegisterViewModel::class.java),
    View.OnClickListener {

    private var _binding: PasswordFragmentBinding? = null
    /**
     * Non-null view of the binding, valid only between onCreateView and onDestroyView; reading it
     * outside that window throws.
     */
    private val binding get() = _binding!!

    private lateinit var navController: NavController
    private lateinit var authUserResponse: AuthUserResponse
    /**
     * Read from Hawk in onCreate, so it is set before any click can reach submitPassword.
     */
    private lateinit var code: String
    private lateinit var mobile: String

    private var body = ""
    private var updateBody = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reads the values under the keys NUMBER and CODE, which must already be in Hawk when this
        // fragment is created.
        mobile = Hawk.get("NUMBER")
        code = Hawk.get("CODE")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = PasswordFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment does not keep the destroyed view alive.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The controller is looked up from the view, so navigation only works after the view is
        // attached to a navigation host.
        navController = Navigation.findNavController(view)
        setClickListeners()
        binding
    }
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_register -> {

                // Trims the text before it is turned into a string, so leading or trailing spaces
                // never reach validation or the request.
                val password = binding.passwordEditText.text?.trim().toString()
                submitPassword(password)
            }
            R.id.txt_edit -> {
                navController.navigate(R.id.action_otpFragment_to_authFragment)
            }

        }

    }

    /**
     * Last step of the chain, called only after confirmRegistration succeeds.
     */
    private fun getUserData(){
        CoroutineScope(coroutineContext).launch {
            val userInfo=viewModel.fetchUserInfo()
            userInfo.observe(viewLifecycleOwner, { result ->
                when (result) {
                    is DefaultResult.Ok -> {
                        CoroutineScope(Dispatchers.Main).launch {
                            val authModel = result.body
                            // A successful HTTP result can still carry a false status; that case
                            // only shows the server's message.
                            if (authModel.status) {
                                authUserResponse = authModel.data!!
                                Hawk.put("USER_INFO", authUserResponse)
                                // Closing the host activity is the only way this fragment exits
                                // after a full registration.
                                activity?.finish()
                            } else {
                                Toast.makeText(requireActivity(), authModel.message, Toast.LENGTH_SHORT).show()
                            }
                        }
                    }
                    is DefaultResult.Error -> {
                        // A 401 shows a fixed toast; every other code goes to AppUtils.handleError
                        // with the code and body message.
                        when (result.exception.code()) {
                            401 ->
                                AppUtils.showToast(requireActivity(), "لطفا ابتدا وارد شوید")
                            else -> CoroutineScope(Dispatchers.Main).launch {
                                AppUtils.handleError(
                                    result.response.code(),
                                    result.bodyError.message.toString(), requireActivity()
                                )
                            }
                        }
                    }
                    is DefaultResult.ExceptionResult -> {
                        CoroutineScope(Dispatchers.Main).launch {
                            val error = AppUtils.getErrorMessage(result.exception, requireActivity())
                            AppUtils.showToast(requireActivity(), error.toString())
                        }
                    }
                }
            })
        }
    }

    /**
     * The request body is built before validation, but it is sent only if none of the checks
     * throw.
     */
    private fun submitPassword(password: String) {
        body =
            AppUtils.buildLoginJson(code, mobile, password)
        try {
            // The match check runs first, so mismatched inputs are reported before either
            // password's own rules.
            InputUtils.checkPasswordsMatch(
                context, binding.passwordEditText.text?.trim().toString(),
                binding.repeatPasswordEditText.text?.trim().toString()
            )
            InputUtils.validatePassword(context, binding.passwordEditText.text?.trim().toString())
            InputUtils.validatePassword(context, binding.repeatPasswordEditText.text?.trim().toString())
            // Reached only when all three checks return without an ApiException.
            registerPassword(body)

        } catch (e: ApiException) {
            // The exception's message becomes the snackbar text.
            showSnackbar(e.message, binding.root)
        }
    }

    /**
     * First network step; on success it hands on to fetchFcmToken.
     */
    private fun registerPassword(body: String) {
        CoroutineScope(coroutineContext).launch {
            val register = viewModel.registerUser(body)
            register.observe(viewLifecycleOwner, { result ->
                when (result) {
                    is DefaultResult.Ok -> {
                        CoroutineScope(Dispatchers.Main).launch {
                            val authModel = result.body
                            if (authModel.status) {
                                // The token comes from the response header x-auth-token, not from
                                // the body, and is stored under TOKEN.
                                Hawk.put("TOKEN", result.response.headers().get("x-auth-token").toString())
                                // Started only after the token is stored.
                                fetchFcmToken()
                            } else {
                                Toast.makeText(activity, authModel.message, Toast.LENGTH_SHORT).show()
                            }
                        }
                    }
                    is DefaultResult.Error -> {
                        when (result.exception.code()) {
                            401 -> {
                                AppUtils.showToast(requireActivity(), "لطفا ابتدا وارد شوید")
                            }
                            else -> {
                                CoroutineScope(Dispatchers.Main).launch {
                                    AppUtils.handleError(
                                        result.response.code(),
                                        result.bodyError.message.toString(), requireActivity()
                                    )
                                }
                            }
                        }
                    }

                    is DefaultResult.ExceptionResult -> {
                        CoroutineScope(Dispatchers.Main).launch {
                            val error = AppUtils.getErrorMessage(result.exception, requireActivity())
                            AppUtils.showToast(requireActivity(), error.toString())
                        }
                    }
                }
            })

        }
    }

    /**
     * Sets this fragment as the click listener for both buttons; onClick then dispatches by view
     * id.
     */
    private fun setClickListeners() {
        with(binding) {
            registerButton.setOnClickListener(this@RegisterPasswordFragment)
            editLabel.setOnClickListener(this@RegisterPasswordFragment)
        }
    }


    /**
     * Builds a snackbar with empty text and shows the custom layout's message view in its place.
     */
    private fun showSnackbar(txt: String?, v: View) {
        val snackbar = Snackbar.make(v, "", Snackbar.LENGTH_LONG)
        val customSnackView: View = layoutInflater.inflate(R.layout.content_snackbar, null)
        val snackbarLayout: Snackbar.SnackbarLayout = snackbar.view as Snackbar.SnackbarLayout
        val message = customSnackView.findViewById(R.id.txt_message) as AppCompatTextView
        message.text = txt
        // Removing the padding lets the custom layout fill the snackbar's whole area.
        snackbarLayout.setPadding(0, 0, 0, 0)
        // Index 0 puts the custom view first among the layout's children.
        snackbarLayout.addView(customSnackView, 0)
        snackbar.show()
    }


    /**
     * Asks Firebase Messaging for the device token asynchronously; the listener runs when the task
     * completes.
     */
    fun fetchFcmToken() {
        val firebaseMessaing = FirebaseMessaging.getInstance()
        firebaseMessaing.token.addOnCompleteListener{task ->
            if(task.isSuccessful && task.result!=null) {
                val token = task.result
                // The token is stored under FCM_TOKEN before it is sent, so it is kept even if the
                // update request fails.
                Hawk.put("FCM_TOKEN",token)
                token?.let {
                    updateFcmToken(token)
                }
            }
            else {
                // Uses the nullable context, so the dialog is skipped rather than crashing if the
                // fragment is no longer attached.
                context?.let {
                    AppUtils.dismissLoadingDialog(it)
                }
            }

        }


    }



    /**
     * Sends the messaging token as JSON through confirmRegistration; success moves on to
     * getUserData.
     */
    private fun updateFcmToken(token: String) {
        CoroutineScope(coroutineContext).launch {
            // Serializes an UpdateFcmTokenBody holding only the token.
            val tokenBody = GsonUtils.toJson(UpdateFcmTokenBody(token))
            val update = viewModel.confirmRegistration(tokenBody)
            update.observe(viewLifecycleOwner, { result ->
                when (result) {
                    is DefaultResult.Ok -> {
                        CoroutineScope(Dispatchers.Main).launch {
                            val authModel = result.body
                            if (authModel.status) {
                                // The loading dialog is not closed here, so it stays up through
                                // the user info fetch.
                                getUserData()
                            } else {
                                // Each failure path in this method closes the loading dialog
                                // before its message, since the chain stops here.
                                context?.let {
                                    AppUtils.dismissLoadingDialog(it)
                                }
                                Toast.makeText(activity, authModel.message, Toast.LENGTH_SHORT) .show()
                            }
                        }
                    }
                    is DefaultResult.Error -> {
                        context?.let {
                            AppUtils.dismissLoadingDialog(it)
                        }
                        when (result.exception.code()) {
                            401 ->
                                AppUtils.showToast(requireActivity(), "لطفا ابتدا وارد شوید")

                            else -> CoroutineScope(Dispatchers.Main).launch {
                                AppUtils.handleError(
                                    result.response.code(),
                                    result.bodyError.message.toString(), requireActivity()
                                )
                            }
                        }
                    }
                    is DefaultResult.ExceptionResult -> {
                        context?.let {
                            AppUtils.dismissLoadingDialog(it)
                        }
                        CoroutineScope(Dispatchers.Main).launch {
                            val error = AppUtils.getErrorMessage(result.exception, requireActivity())
                            AppUtils.showToast(requireActivity(), error.toString())
                        }
                    }
                }
            })
        }
    }


}
