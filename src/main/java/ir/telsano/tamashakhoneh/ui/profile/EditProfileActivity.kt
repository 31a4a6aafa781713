/*
 * Lets the user edit their display name, email and birth date, then sends the changes and returns
 * them to the calling screen. onCreate reads the starting values from intent extras and fills the
 * fields. The save button runs validateAndSave, which builds a JSON body and calls updateUser. A
 * successful update stores the field values, then getUserData re-fetches the profile, caches it
 * with Hawk and finishes through onBackPressed. The name, email and birthdate fields are the state
 * that onBackPressed sends back as the result, and body holds the JSON that the retry snackbar
 * sends again.
 */
package ir.telsano.tamashakhoneh.ui.profile

import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.Window
import android.widget.Toast
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.Snackbar
import com.orhanobut.hawk.Hawk
import ir.telsano.tamashakhoneh.R
import ir.telsano.tamashakhoneh.base.BaseActivity
import ir.telsano.tamashakhoneh.binding.ActivityEditProfileBinding
import ir.telsano.tamashakhoneh.data.request.UserUpdateData
import ir.telsano.tamashakhoneh.model2.AuthUserResponse
import ir.telsano.tamashakhoneh.exception.ValidationException
import ir.telsano.tamashakhoneh.utils.AppUtils
import ir.telsano.tamashakhoneh.utils.network.DefaultResult
import ir.telsano.tamashakhoneh.utils.network.GsonUtils
import ir.telsano.tamashakhoneh.utils.persianmaterialdatetimepicker.date.DatePickerDialog
import ir.telsano.tamashakhoneh.utils.persianmaterialdatetimepicker.utils.PersianCalendar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Silences deprecation warnings for calls such as resources.getColor(int) and the activity's
 * fragmentManager.
 */
@Suppress("DEPRECATION")
class EditProfileActivity : BaseActivity<EditProfileViewModel>(EditProfileViewModel::class.java),
    View.OnClickListener,
    DatePickerDialog.OnDateSetListener {
    private lateinit var binding: ActivityEditProfileBinding
    /**
     * Set only in getUserData after a successful fetch, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var authUserResponse: AuthUserResponse
    /**
     * These three start empty, are replaced by intent extras in onCreate, and are overwritten with
     * the field contents only after the server accepts an update.
     */
    var name = ""
    var birthdate = ""
    var email = ""
    /**
     * Holds the last JSON built by validateAndSave so the retry snackbar can send it again without
     * rebuilding it.
     */
    private var body = ""

    private fun buildUserJson(name: String, email: String, birthdate: String): String {

        val userUpdateData = UserUpdateData(
            displayName = name,
            email = email,
            birthDate = birthdate

        )

        return GsonUtils.toJson(userUpdateData)
    }

    private fun initViews() {
        // getIntentExtras turns a missing extra into the literal text "null", so this check keeps
        // that text out of the field.
        if (email != "null") {
            binding.edtEmail.setText(email)
        }
        if (birthdate != "null") {
            binding.edtBirthDate.setText(birthdate)
        }
        binding.edtUserName.setText(name)
    }

    private fun getIntentExtras() {
        // getStringExtra returns null for a missing key, and calling toString on null gives
        // "null"; initViews checks for that text.
        name = intent.getStringExtra("USER_NAME").toString()
        email = intent.getStringExtra("USER_EMAIL").toString()
        birthdate = intent.getStringExtra("USER_BIRTH_DATE").toString()
    }

    private fun getUserData() {
        // The coroutine only registers the observer, which is tied to this activity's lifecycle.
        CoroutineScope(coroutineContext).launch {
            viewModel.fetchProfile().observe(this@EditProfileActivity) {
                when (it) {
                    is DefaultResult.Ok -> {
                        CoroutineScope(Dispatchers.Main).launch {
                            if (it.body.status) {
                                // When status is true, data must be non-null, or the !! throws.
                                authUserResponse = it.body.data!!
                                Hawk.put("USER_INFO", authUserResponse)
                                // Finishing here makes the profile refresh the last step of a
                                // save, so the caller gets the values captured in updateUser.
                                onBackPressed()
                            } else {
                                Toast.makeText(this@EditProfileActivity, it.body.message, Toast.LENGTH_SHORT).show()
                            }
                        }
                    }
                    is DefaultResult.Error -> {
                        CoroutineScope(Dispatchers.Main).launch {
                            delay(3000)
                            // As in updateUser, handleError is skipped when the error body has no
                            // message; this runs after waiting three seconds.
                            it.bodyError.message?.let { it1 ->
                                AppUtils.handleError(it.response.code(), it1, this@EditProfileActivity)
                            }
                        }
                    }
                    is DefaultResult.ExceptionResult -> {
                        CoroutineScope(Dispatchers.Main).launch {
                            // The toast appears three seconds after the failure is observed.
                            delay(3000)
                            Toast.makeText(this@EditProfileActivity, AppUtils.getErrorMessage(it.exception, this@EditProfileActivity), Toast.LENGTH_SHORT).show()
                        }
                    }
                }
            }
        }
    }

    private fun validateAndSave(name: String, email: String, birthdate: String) {
        // The JSON is built and stored before the checks run, so body holds the latest attempt
        // even when validation stops it.
        body = buildUserJson(name, email, birthdate)

        try {
            when {
                // The checks run in order and only the first failure is shown, so a blank email
                // hides a blank birth date; the user name is not checked here.
                binding.edtEmail.text.toString().trim() == "" -> {
                    showCustomSnackbar("لطفا ایمیل را وارد کنید", binding.root)
                }

                binding.edtBirthDate.text.toString().trim() == "" -> {
                    showCustomSnackbar("لطفا تاریخ تولد خود را وارد کنید", binding.root)
                }
                else -> {
                    updateUser(body)
                }
            }
        } catch (e: ValidationException) {
            showCustomSnackbar(e.message, binding.root)
        }
    }

    private fun setClickListeners() {
        binding.btnSave.setOnClickListener(this)
        binding.edtBirthDate.setOnClickListener(this)
        binding.imgViewBack.setOnClickListener(this)
    }

    private fun setTouchListeners() {

        // Each touch turns the touched field's underline red and the other two white; returning
        // false lets focus and click handling go on as usual.
        binding.edtBirthDate.setOnTouchListener { view: View, event: MotionEvent ->
            binding.imgUnderlineBirthdate.setBackgroundColor(resources.getColor(R.color.red_default))
            binding.imgUnderlineEmail.setBackgroundColor(resources.getColor(R.color.white))
            binding.imgUnderlineName.setBackgroundColor(resources.getColor(R.color.white))
            false
        }
        binding.edtUserName.setOnTouchListener { view: View, event: MotionEvent ->
            binding.imgUnderlineBirthdate.setBackgroundColor(resources.getColor(R.color.white))
            binding.imgUnderlineEmail.setBackgroundColor(resources.getColor(R.color.white))
            binding.imgUnderlineName.setBackgroundColor(resources.getColor(R.color.red_default))
            false
        }
        binding.edtEmail.setOnTouchListener { view: View, event: MotionEvent ->
            binding.imgUnderlineBirthdate.setBackgroundColor(resources.getColor(R.color.white))
            binding.imgUnderlineEmail.setBackgroundColor(resources.getColor(R.color.red_default))
            binding.imgUnderlineName.setBackgroundColor(resources.getColor(R.color.white))
            false
        }
    }

    private fun showRetrySnackbar(message: String, view: View) {
        // LENGTH_INDEFINITE keeps the snackbar on screen until the retry action is tapped or it is
        // dismissed.
        val snackbar = Snackbar.make(view, message, Snackbar.LENGTH_INDEFINITE)
        snackbar.view.setBackgroundColor(ContextCompat.getColor(this, R.color.yellow_default))
        snackbar.setTextColor(ContextCompat.getColor(this, R.color.white))

        snackbar.setAction("تلاش دوباره") {
            // The retry sends the stored body, not the current field contents, so edits made after
            // the failure are not included.
            updateUser(body)
        }

        snackbar.show()
    }

    private fun setBirthDate(birthdate: String) {
        binding.edtBirthDate.setText(birthdate)
    }

    private fun updateUser(g: String) {
        // Each of the three result branches dismisses this dialog, so the dialog is closed
        // whatever the outcome.
        AppUtils.showLoadingDialog(this)
        CoroutineScope(coroutineContext).launch {
            viewModel.updateProfile(
                g

            ).observe(this@EditProfileActivity, {
                when (it) {
                    is DefaultResult.Ok -> {
                        CoroutineScope(Dispatchers.Main).launch {
                            AppUtils.dismissLoadingDialog(this@EditProfileActivity)
                            if (it.body.status) {
                                Toast.makeText(this@EditProfileActivity, it.body.message, Toast.LENGTH_SHORT)
                                    .show()
                                // The values are copied only on success, so onBackPressed returns
                                // what the server accepted rather than unsaved edits.
                                name = binding.edtUserName.text.toString()
                                birthdate = binding.edtBirthDate.text.toString()
                                email = binding.edtEmail.text.toString()
                                // Chains into the profile fetch, which closes the screen when it
                                // succeeds.
                                getUserData()
                            } else {
                                Toast.makeText(this@EditProfileActivity, it.body.message, Toast.LENGTH_SHORT).show()
                            }
                        }
                    }
                    is DefaultResult.Error -> {
                        // Unlike the other branches, this one runs directly in the observer
                        // without launching a Main coroutine.
                        AppUtils.dismissLoadingDialog(this@EditProfileActivity)
                        it.bodyError.message?.let { it1 ->
                            AppUtils.handleError(
                                it.response.code(), it1, this@EditProfileActivity
                            )
                        }
                    }
                    is DefaultResult.ExceptionResult -> {
                        AppUtils.dismissLoadingDialog(this@EditProfileActivity)
                        CoroutineScope(Dispatchers.Main).launch {

                            showRetrySnackbar(
                                AppUtils.getErrorMessage(
                                    it.exception,
                                    this@EditProfileActivity
                                ),
                                binding.rootLayout
                            )
                        }
                    }
                }
            })
        }
    }

    // The picker reports a zero-based month
    override fun onDateSet(view: DatePickerDialog?, year: Int, monthOfYear: Int, dayOfMonth: Int) {
        formatAndSetBirthDate(
            year, monthOfYear + 1, dayOfMonth
        )
    }

    fun formatAndSetBirthDate(year: Int, month: Int, day: Int) {
        // With the picker month already shifted by onDateSet, year 1375, month 5 and day 7 become
        // "1375-05-07"; month and day are padded to two digits.
        val birthdate = String.format("$year-%02d-%02d", month, day)
        setBirthDate(birthdate)
    }

    fun showDatePicker() {
        val startDate = PersianCalendar()
        // The picker opens on today's date from PersianCalendar.
        val datePickerDialog = DatePickerDialog.newInstance(this,
            startDate.persianYear, startDate.persianMonth, startDate.persianDay)
        // Only years 1310 through 1410 can be chosen in the picker.
        datePickerDialog.setYearRange(1310, 1410)
        datePickerDialog.setThemeDark(true)
        datePickerDialog.show(fragmentManager, "a")
    }

    fun showCustomSnackbar(message: String?, view: View) {
        // The text is left empty because the inflated layout carries the message; adding it at
        // index 0 with zero padding puts it first in the snackbar's own layout.
        val snack = Snackbar.make(view, "", Snackbar.LENGTH_LONG)
        val inflater = layoutInflater
        val customSnackView: View = inflater.inflate(R.layout.content_snackbar, null)

        val snackbarLayout = snack.view as Snackbar.SnackbarLayout
        customSnackView.findViewById<AppCompatTextView>(R.id.txt_message)
            .also { it.text = message }
        snackbarLayout.setPadding(0, 0, 0, 0)
        snackbarLayout.addView(customSnackView, 0)

        snack.show()
    }

    override fun onBackPressed() {
        // Sets RESULT_OK with the three values each time; before a successful save these are still
        // the incoming extras.
        AppUtils.hideKeyboard(this)
        val returnIntent = Intent()
        returnIntent.putExtra("USER_NAME", name)
        returnIntent.putExtra("USER_BIRTH_DATE", birthdate)
        returnIntent.putExtra("USER_EMAIL", email)
        setResult(RESULT_OK, returnIntent)
        finish()
    }

    override fun onClick(view: View?) {
        when {
            // view!! throws if the click reports a null view; only these three ids are handled,
            // and any other click does nothing.
            view!!.id == R.id.btn_save -> {
                AppUtils.hideKeyboard(this)
                validateAndSave(
                    binding.edtUserName.text.toString(),
                    binding.edtEmail.text.toString(),
                    binding.edtBirthDate.text.toString()
                )
            }

            view.id == R.id.edt_birth_date -> showDatePicker()

            view.id == R.id.img_view_back -> onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before setContentView uses its root and before the listener and
        // field setup below.
        binding = ActivityEditProfileBinding.inflate(layoutInflater)
        // Android requires window features to be requested before content is added, so this comes
        // before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        AppUtils.setFullScreen(this)
        setContentView(binding.root)
        AppUtils.hideKeyboard(this)
        setClickListeners()
        setTouchListeners()
        // The extras must be read before initViews, because initViews copies them into the fields.
        getIntentExtras()
        initViews()
    }
}
