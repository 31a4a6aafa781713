/*
 * Lets the user type a new password twice and sends it through SettingViewModel. A save click
 * compares the two fields and runs the InputUtils checks in checkPasswords. updatePassword then
 * Base64-encodes the text, clears both fields, serializes an UpdatePasswordBody to JSON and
 * observes the LiveData the view model returns. Each DefaultResult case is answered with a toast
 * or the shared error handler, and a true status returns to the previous screen. The binding
 * exists only between onCreateView and onDestroyView, so every step that reads it must run while
 * the view is alive.
 */
package ir.telsano.tamashakhoneh.ui.setting.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Observer
import com.google.android.material.snackbar.Snackbar
import ir.telsano.tamashakhoneh.R
import ir.telsano.tamashakhoneh.base.BaseSimpleFragment
import ir.telsano.tamashakhoneh.binding.FragmentNewPasswordBinding
import ir.telsano.tamashakhoneh.data.request.UpdatePasswordBody
import ir.telsano.tamashakhoneh.exception.ApiException
import ir.telsano.tamashakhoneh.utils.AppUtils
import ir.telsano.tamashakhoneh.utils.InputUtils
import ir.telsano.tamashakhoneh.utils.network.DefaultResult
import ir.telsano.tamashakhoneh.utils.network.GsonUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class NewPasswordFragment :
    BaseSimpleFragment<SettingViewModel>(SettingViewModel::class.java),
    View.OnClickListener {

    /**
     * Holds the view binding; it is null outside the view's lifetime.
     */
    private var _binding: FragmentNewPasswordBinding? = null

    /**
     * Throws if read before onCreateView or after onDestroyView, so click handlers and observers
     * may only use it while the view exists.
     */
    private val binding get() = _binding!!

    private var body = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentNewPasswordBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setClickListeners()
    }

    /**
     * Both buttons share this listener and the view id picks the branch; a null view or any other
     * id does nothing.
     */
    override fun onClick(p0: View?) {
        when (p0?.id) {
            R.id.btn_save -> {
                with(binding) {
                    val newPass = edtNewPassword.text.toString()
                    val repNewPass = edtRepeatPassword.text.toString()
                    // Plain comparison without trimming, so "abc" and "abc " count as different
                    // and lead to the mismatch toast.
                    if (newPass == repNewPass) {
                        // An ApiException thrown during validation stops the flow before any
                        // request is sent; its message is shown in the custom snackbar and the
                        // keyboard is hidden.
                        try {
                            checkPasswords(binding.edtNewPassword.text.toString())

                        } catch (exception: ApiException) {
                            showSnackbar(exception.message, binding.root)
                            activity?.let { AppUtils.hideKeyboard(it) }
                        }

                    } else {
                        AppUtils.showToast(
                            requireActivity(),
                            "\u0631\u0645\u0632 \u0647\u0627 \u06cc\u06a9\u06cc \u0646\u0645\u06cc \u0628\u0627\u0634\u062f\u060c \u0644\u0637\u0641\u0627 \u062f\u0648\u0628\u0627\u0631\u0647 \u0627\u0645\u062a\u062d\u0627\u0646 \u06a9\u0646\u06cc\u062f"
                        )
                    }
                }
            }

            R.id.img_view_back -> {
                activity?.onBackPressed()
            }
        }

    }

    /**
     * Runs the match check and then validates each field on trimmed text, all before
     * updatePassword, so a failure thrown by any check prevents the request. The request itself
     * uses the untrimmed password argument.
     */
    private fun checkPasswords(password: String) {
        InputUtils.checkPasswordsMatch(
            context,
            binding.edtNewPassword.text?.trim().toString(),
            binding.edtRepeatPassword.text?.trim().toString()
        )
        InputUtils.validatePassword(
            context,
            binding.edtNewPassword.text?.trim().toString()
        )
        InputUtils.validatePassword(
            context,
            binding.edtRepeatPassword.text?.trim().toString()
        )

        updatePassword(password)

    }

    /**
     * The password is encoded before the fields are cleared, because clearing first would leave
     * nothing to read. The fields are emptied whether or not the request later succeeds.
     */
    private fun updatePassword(newPassport: String) {
        val encode = AppUtils.encodeBase64(newPassport)
        binding.edtNewPassword.setText("")
        binding.edtRepeatPassword.setText("")
        CoroutineScope(coroutineContext).launch {
            // The returned LiveData is observed with viewLifecycleOwner, so updates stop once the
            // view is destroyed.
            viewModel.updatePassword(GsonUtils.toJson(UpdatePasswordBody(encode)))
                .observe(viewLifecycleOwner, Observer { it ->
                    when (it) {
                        is DefaultResult.Ok -> {
                            CoroutineScope(Dispatchers.Main).launch {
                                // An Ok result can still carry status false; in that case the
                                // server's message is shown and the screen stays open.
                                if (it.body.status) {
                                    AppUtils.showToast(
                                        requireActivity(),
                                        "\u0628\u0627 \u0645\u0648\u0641\u0642\u06cc\u062a \u062b\u0628\u062a \u0634\u062f"
                                    )
                                    // The screen is left only after the success toast.
                                    activity?.onBackPressed()
                                } else {
                                    Toast.makeText(
                                        requireActivity(),
                                        it.body.message, Toast.LENGTH_SHORT
                                    ).show()
                                }
                            }
                        }
                        is DefaultResult.Error -> {
                            // The Error and ExceptionResult branches dismiss the loading dialog
                            // before reporting; the Ok branch does not.
                            AppUtils.dismissLoadingDialog(requireActivity())
                            CoroutineScope(Dispatchers.Main).launch {
                                // Hands the HTTP status code and the error body's message to the
                                // shared handler.
                                AppUtils.handleError(
                                    it.response.code(),
                                    it.bodyError.message.toString(),
                                    requireActivity()
                                )

                            }

                        }
                        is DefaultResult.ExceptionResult -> {
                            AppUtils.dismissLoadingDialog(requireActivity())
                            CoroutineScope(Dispatchers.Main).launch {
                                val exception = it.exception
                                // Converts the caught exception into text for the toast.
                                val message = AppUtils.getErrorMessage(
                                    exception,
                                    requireActivity()
                                )
                                AppUtils.showToast(requireActivity(), message.toString())

                            }
                        }
                    }
                })
        }
    }

    /**
     * Called from onViewCreated, once the binding exists; both views route their clicks to
     * onClick.
     */
    private fun setClickListeners() {
        binding.btnSave.setOnClickListener(this)
        binding.imgViewBack.setOnClickListener(this)
    }

    /**
     * Builds a snackbar with empty text and removes the padding from its layout. It then inserts
     * the inflated content_snackbar view at index 0, so the custom view carries the message. A
     * null message leaves the text view empty.
     */
    fun showSnackbar(message: String?, view: View) {
        val snackbar = Snackbar.make(view, "", Snackbar.LENGTH_LONG)
        val snackbarLayout: Snackbar.SnackbarLayout =
            snackbar.view as Snackbar.SnackbarLayout
        val inflater = layoutInflater
        val snackView: View = inflater.inflate(R.layout.content_snackbar, null)
        val text1 = snackView.findViewById<AppCompatTextView>(R.id.txt_message)
        text1.text = message
        snackbarLayout.setPadding(0, 0, 0, 0)
        snackbarLayout.addView(snackView, 0)
        snackbar.show()
    }

}
