/*
 * Shows the signed-in user's profile. On creation it fetches the profile, then the user
 * statistics, and binds both into the layout only after the second call succeeds. The loading
 * dialog opened by getUserInfo is dismissed on each failure branch, or when the statistics call
 * answers. Picking an avatar shows the image right away, stores a JSON update body in the body
 * field and sends it, so a retry can resend the same body. Returning from the edit screen with
 * RESULT_OK runs the whole fetch chain again, and exception failures show a snackbar whose action
 * retries only the step that failed.
 */
package ir.telsano.tamashakhoneh.ui.profile

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.google.android.material.snackbar.Snackbar
import com.orhanobut.hawk.Hawk
import ir.telsano.tamashakhoneh.R
import ir.telsano.tamashakhoneh.base.BaseActivity
import ir.telsano.tamashakhoneh.binding.ProfileActivityBinding
import ir.telsano.tamashakhoneh.data.request.UserUpdateData
import ir.telsano.tamashakhoneh.model2.AuthUserResponse
import ir.telsano.tamashakhoneh.model2.GroupItem
import ir.telsano.tamashakhoneh.model2.UserStaticsResponse
import ir.telsano.tamashakhoneh.ui.history.HistoryActivity
import ir.telsano.tamashakhoneh.utils.AppUtils
import ir.telsano.tamashakhoneh.utils.network.DefaultResult
import ir.telsano.tamashakhoneh.utils.network.GsonUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

class ProfileActivity : BaseActivity<ProfileViewModel>(ProfileViewModel::class.java), View.OnClickListener,
    AvatarSelectionDialog.OnAvatarPickedListener {
    private lateinit var binding: ProfileActivityBinding
    /**
     * Assigned only by getUserInfo on a successful response. bindAuthUser reads it without a check
     * because it runs only after that point, while onClick checks isInitialized first.
     */
    lateinit var authUserResponse: AuthUserResponse
    /**
     * Replaced on each showAvatarDialog call, so onAvatarPicked dismisses the most recently shown
     * dialog.
     */
    lateinit var avatarSelectionDialog: AvatarSelectionDialog
    /**
     * Request code passed to startActivityForResult for the edit screen and matched again in
     * onActivityResult.
     */
    private val LAUNCH_SECOND_ACTIVITY = 1
    /**
     * Read from Hawk once, when the activity is constructed, so avatars stored later are not seen
     * by this instance.
     */
    private  val avatarList: List<GroupItem> = Hawk.get("AVATARS")

    /**
     * Last avatar update body, kept so the update retry snackbar can resend it. It stays empty
     * until the first avatar pick.
     */
    private var body: String = ""
    /**
     * Wraps only the avatar id in UserUpdateData and serializes it with GsonUtils; a null id is
     * passed through as the avatar value.
     */
    private fun buildUpdateBody(id: String?): String {
        val homeContent =
            UserUpdateData(
                avatar = id
            )
        return GsonUtils.toJson(homeContent)
    }


    /**
     * The avatar is loaded only when the URL is non-null, so otherwise the current image stays.
     * Expiration days get a unit label appended, and the mobile number is prefixed with a space
     * like the other fields.
     */
    private fun bindAuthUser() {
        authUserResponse.avatar?.let { loadAvatar(it) }
        binding.txtEshterak.text = "${authUserResponse.expirationDays} روز"
        bindContactFields()
        binding.txtMobile.text = " ${authUserResponse.mobile}"

    }

    /**
     * Null data leaves every view unchanged. Watched hours are set only when present, but both
     * counts are always written from data.
     */
    private fun bindUserStatics(data: UserStaticsResponse?) {
        data?.let {
            it.watched_hour?.let {
                binding.txtHour.text = " $it"
            }

            binding.txtComment.text = " ${data.count_comments}"
            binding.txtRank.text = " ${data.count_rank}"
        }
    }

    /**
     * Step one of two: it shows the loading dialog and observes fetchProfile. On a true status it
     * stores the user and chains into getUserStatics, which then owns dismissing the dialog;
     * data!! throws if a true status arrives with null data.
     */
    private fun getUserInfo() {
        AppUtils.showLoadingDialog(this)
        CoroutineScope(coroutineContext).launch {
            viewModel.fetchProfile()
                .observe(this@ProfileActivity, Observer { result ->
                    Timber.d("secondStep $result")
                    when (result) {
                        is DefaultResult.Ok -> {
                            CoroutineScope(Dispatchers.Main).launch {
                                if (result.body.status) {
                                    Timber.d("secondStep ok")
                                    authUserResponse = result.body.data!!
                                    getUserStatics()

                                } else {
                                    AppUtils.dismissLoadingDialog(this@ProfileActivity)
                                }

                            }

                        }
                        is DefaultResult.Error -> {
                            AppUtils.dismissLoadingDialog(this@ProfileActivity)
                            Timber.d("getting Error:")
                            Timber.d(" onCreate: Some Problem has been happen, " + result.response.message())
                        }


                        is DefaultResult.ExceptionResult -> {
                            AppUtils.dismissLoadingDialog(this@ProfileActivity)
                            CoroutineScope(Dispatchers.Main).launch {

                                val messageError =
                                    AppUtils.getErrorMessage( result.exception,this@ProfileActivity)
                                showUserInfoErrorSnackbar(
                                    messageError,
                                    binding.cntProfile
                                )

                            }


                        }
                    }

                })

        }
    }


    /**
     * Step two: on Ok it dismisses the loading dialog whatever the status is. It binds profile and
     * statistics together only when the status is true, so a statistics failure leaves the profile
     * fields empty even though the profile loaded.
     */
    private fun getUserStatics() {
        CoroutineScope(coroutineContext).launch {
            viewModel.fetchUserProfile()
                .observe(this@ProfileActivity, Observer { result ->
                    when (result) {
                        is DefaultResult.Ok -> {
                            CoroutineScope(Dispatchers.Main).launch {
                                AppUtils.dismissLoadingDialog(this@ProfileActivity)
                                if (result.body.status) {
                                    bindAuthUser()
                                    bindUserStatics(result.body.data)


                                }
                            }

                        }
                        is DefaultResult.Error -> {
                            AppUtils.dismissLoadingDialog(this@ProfileActivity)

                        }
                        is DefaultResult.ExceptionResult -> {
                            AppUtils.dismissLoadingDialog(this@ProfileActivity)
                            CoroutineScope(Dispatchers.Main).launch {

                                val messageError =
                                    AppUtils.getErrorMessage( result.exception,this@ProfileActivity)
                                showStaticsErrorSnackbar(
                                    messageError,
                                    binding.cntProfile
                                )

                            }

                        }
                    }

                })

        }
    }

    private fun openHistory() = startActivity(Intent(this, HistoryActivity::class.java))


    private fun setClickListeners() {
        binding.btnBuyHistory.setOnClickListener(this)
        binding.btnEditProfile.setOnClickListener(this)
        binding.imgAvatar.setOnClickListener(this)
        binding.imgViewBack.setOnClickListener(this)
        binding.imgEdit.setOnClickListener(this)
    }

    /**
     * Binding is inflated before setContentView uses its root. requestWindowFeature must also run
     * before content is set, or Android throws.
     */
    override fun onCreate(savedInstanceState: Bundle?) {


        super.onCreate(savedInstanceState)
        binding = ProfileActivityBinding.inflate(layoutInflater)
        this.requestWindowFeature(Window.FEATURE_NO_TITLE)
        AppUtils.setFullScreen(this)
        setContentView(binding.root)
        setClickListeners()

        // Fetching starts on every creation, so a configuration change that recreates the activity
        // fetches again.
        getUserInfo()


    }

    /**
     * Indefinite length keeps the message visible until the retry action is tapped or it is
     * dismissed.
     */
    private fun showUserInfoErrorSnackbar(message: String, view: View) {
        val snackBar = Snackbar.make(view, message, Snackbar.LENGTH_INDEFINITE).setAction("تلاش دوباره") {

            getUserInfo()
        }
        snackBar.view.setBackgroundColor(
            ContextCompat.getColor(
                this,
                R.color.yellow_default
            )
        )
        snackBar.setActionTextColor(ContextCompat.getColor(this, R.color.white))
        snackBar.show()
    }

    /**
     * Same styling as the profile error snackbar, but its action reruns only the statistics step.
     */
    private fun showStaticsErrorSnackbar(message: String, view: View) {
        val snackBar = Snackbar.make(view, message, Snackbar.LENGTH_INDEFINITE).setAction("تلاش دوباره") {

            getUserStatics()
        }
        snackBar.view.setBackgroundColor(
            ContextCompat.getColor(
                this,
                R.color.yellow_default
            )
        )
        snackBar.setActionTextColor(ContextCompat.getColor(this, R.color.white))
        snackBar.show()
    }

    /**
     * The retry sends the stored body field again rather than rebuilding it, so it repeats the
     * last picked avatar.
     */
    private fun showUpdateErrorSnackbar(message: String, view: View) {
        val snackBar = Snackbar.make(view, message, Snackbar.LENGTH_INDEFINITE).setAction("تلاش دوباره") {
            updateUser(body)


        }
        snackBar.view.setBackgroundColor(
            ContextCompat.getColor(
                this,
                R.color.yellow_default
            )
        )
        snackBar.setActionTextColor(ContextCompat.getColor(this, R.color.white))
        snackBar.show()
    }


    /**
     * The same URL feeds both the sharp avatar view and its blurred background copy.
     */
    private fun loadAvatar(url: String) {

        AppUtils.loadImage(url, binding.imgAvatar)
        AppUtils.loadBlurredImage(url, binding.imgAvatarBlur)
    }


    /**
     * No loading dialog is shown here. The avatar was already changed on screen before this call
     * and is not reverted if the update fails.
     */
    private fun updateUser(requestBody: String) {
        CoroutineScope(coroutineContext).launch {
            viewModel.updateProfile(requestBody)
                .observe(this@ProfileActivity, Observer { result ->
                    when (result) {
                        is DefaultResult.Ok -> {
                            CoroutineScope(Dispatchers.Main).launch {
                                // Both branches show the server's message as a toast, so a false
                                // status is reported only by its text.
                                if (result.body.status) {
                                    Toast.makeText(
                                        this@ProfileActivity,
                                        result.body.message,
                                        Toast.LENGTH_SHORT
                                    ).show()

                                } else {
                                    Toast.makeText(
                                        this@ProfileActivity,
                                        result.body.message,
                                        Toast.LENGTH_SHORT
                                    ).show()

                                }
                            }

                        }
                        is DefaultResult.Error -> {
                            // Errors are passed to AppUtils.handleError only when the error body
                            // carries data; otherwise nothing is shown.
                            result.bodyError.data?.let {
                                AppUtils.handleError(
                                    result.response.code(),
                                    it.toString(),
                                    this@ProfileActivity
                                )
                            }

                        }
                        is DefaultResult.ExceptionResult -> {
                            CoroutineScope(Dispatchers.Main).launch {

                                val messageError =
                                    AppUtils.getErrorMessage(result.exception,this@ProfileActivity)
                                showUpdateErrorSnackbar(
                                    messageError,
                                    binding.rootLayout
                                )

                            }

                        }
                    }

                })

        }

    }

    /**
     * Each field is written only when non-null and keeps its layout default otherwise. The leading
     * space matches the other labels.
     */
    private fun bindContactFields() {
        authUserResponse.email?.let {
            binding.txtEmail.text = " $it"
        }

        authUserResponse.birthDate?.let {
            binding.txtBirthDate.text = " $it"
        }

        authUserResponse.displayName?.let {
            binding.txtName.text = " $it"
        }
    }

    /**
     * The dialog is dismissed and the new image shown first. The body is stored before sending so
     * the exception retry can reuse it.
     */
    override fun onAvatarPicked(avatar: GroupItem) {
        avatarSelectionDialog.dismiss()
        avatar?.picUrl?.let { loadAvatar(it) }
        body = buildUpdateBody(avatar?.id)
        updateUser(body)


    }

    /**
     * A fresh dialog is built each time, given the list and this activity as callback, then shown
     * with an empty tag.
     */
    fun showAvatarDialog(avatars: List<GroupItem>) {
        avatarSelectionDialog = AvatarSelectionDialog()
        avatarSelectionDialog.setAvatars(avatars)
        avatarSelectionDialog.setCallback(this)
        avatarSelectionDialog.show(supportFragmentManager, "")
    }


    /**
     * Only RESULT_OK from the edit screen triggers a refetch; a cancelled edit leaves the screen
     * as it is.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == LAUNCH_SECOND_ACTIVITY) {
            if (resultCode == Activity.RESULT_OK) {
                getUserInfo()
            }
        }
    }

    override fun onClick(v: View) {
        if (v.id == R.id.btn_edit_profile) {
            // Until the profile has loaded, the edit button does nothing, because no extras could
            // be filled.
            if (::authUserResponse.isInitialized) {
                val intent = Intent(this, EditProfileActivity::class.java).apply {
                    putExtra("USER_NAME", authUserResponse.displayName)
                    putExtra("USER_BIRTH_DATE", "${authUserResponse.birthDate}")
                    putExtra("USER_EMAIL", "${authUserResponse.email}")
                }
                startActivityForResult(intent, LAUNCH_SECOND_ACTIVITY)
            }
        } else if (v.id == R.id.img_avatar) {
            // The avatar image and the edit icon both open the picker with the list cached at
            // construction.
            showAvatarDialog(avatarList)
        } else if (v.id == R.id.img_edit) {
            showAvatarDialog(avatarList)
        } else if (v.id == R.id.btn_buy_history) {
            openHistory()
        } else if (v.id == R.id.img_view_back) {
            // The back icon behaves like the system back action.
            onBackPressed()

        }
    }


}
