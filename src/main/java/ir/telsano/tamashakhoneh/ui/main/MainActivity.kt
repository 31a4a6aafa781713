/*
 * Runs the main screen: a drawer on the END side whose menu and user header are rebuilt from Hawk
 * storage on every resume, plus routing of drawer taps, header buttons and deep links to other
 * screens. onCreate inflates the layout, binds the drawer views from binding.framLayout and wires
 * click listeners. onResume then loads the stored user or a guest header and rebuilds the menu
 * through setupDrawerItems and setupDrawerList. A "url" extra, read in onStart or onNewIntent,
 * goes to handleDeepLink. Back presses close the drawer first, and on the home start destination
 * the app exits only on a second press within 2000 ms.
 */
package ir.telsano.tamashakhoneh.ui.main

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.GravityCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.orhanobut.hawk.Hawk
import io.github.inflationx.viewpump.ViewPumpContextWrapper
import ir.telsano.tamashakhoneh.R
import ir.telsano.tamashakhoneh.binding.ActivityMainBinding
import ir.telsano.tamashakhoneh.binding.NavDrawerBinding
import ir.telsano.tamashakhoneh.model.NotificationItem
import ir.telsano.tamashakhoneh.model2.AuthUserResponse
import ir.telsano.tamashakhoneh.ui.auth.LoginActivity
import ir.telsano.tamashakhoneh.ui.buyPackage.BuyPackageActivity
import ir.telsano.tamashakhoneh.ui.download.DownloadDemoActivity
import ir.telsano.tamashakhoneh.ui.main.drawer.DrawerAdapter
import ir.telsano.tamashakhoneh.ui.main.drawer.DrawerViewHolder
import ir.telsano.tamashakhoneh.ui.main.home.HomeFragment
import ir.telsano.tamashakhoneh.ui.notifications.NotificationActivity
import ir.telsano.tamashakhoneh.ui.profile.ProfileActivity
import ir.telsano.tamashakhoneh.ui.scanner.ScannerActivity
import ir.telsano.tamashakhoneh.ui.setting.SettingActivity
import ir.telsano.tamashakhoneh.utils.AppUtils

class MainActivity : AppCompatActivity(), DrawerViewHolder.OnItemClickListener, View.OnClickListener {

    private lateinit var binding: ActivityMainBinding
    /**
     * Bound in onCreate to the views inside binding.framLayout; every drawer view, the header and
     * the menu list are reached through it.
     */
    private lateinit var contentDrawerBinding: NavDrawerBinding
    /**
     * Replaced by a new adapter each time setupDrawerItems runs, which happens on every resume.
     */
    lateinit var drawerListAdapter: DrawerAdapter
    /**
     * Time in ms of the last back press that did not just close the drawer; starting at 0 means
     * the first press on the start destination always shows the hint, since 0 + 2000 is below the
     * current time.
     */
    private var backPressedTime: Long = 0
    private lateinit var backToast: Toast
    /**
     * Assigned only in onResume, and only when "USER_INFO" is stored; showUserInfo and shareInvite
     * read it, and reading it before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var authUserResponse: AuthUserResponse
    /**
     * When true, setupDrawerItems marks the notification menu item as unread.
     */
    private var has_unread_notification = false

    /**
     * Handles the three views registered in setClickListeners; the buy and login actions close the
     * drawer before starting their screen.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.txt_buy -> {
                closeDrawer()
                startActivity(Intent(this, BuyPackageActivity::class.java))
            }

            R.id.txt_login_user -> {
                closeDrawer()
                startActivity(Intent(this, LoginActivity::class.java))
            }

            R.id.rel_menu -> {
                openDrawer()
            }
        }
    }

    /**
     * GravityCompat.END resolves against the layout direction, matching the side used by
     * openDrawer.
     */
    open fun closeDrawer() {
        binding.drawerLayout.closeDrawer(GravityCompat.END)
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in; a SecurityException from
     * startActivity is shown to the user as a long toast.
     */
    private fun callUs() {
        val uri = Uri.parse("tel:" + "02100000000")
        val intent = Intent(Intent.ACTION_DIAL, uri)
        try {
            startActivity(intent)
        } catch (e: SecurityException) {
            Toast.makeText(this, e.message, Toast.LENGTH_LONG).show()
        }
    }

    override fun attachBaseContext(newBase: Context) {
        // Wrapping the base context lets ViewPump intercept view inflation for this activity.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase))
    }

    override fun onBackPressed() {

        if (binding.drawerLayout.isDrawerOpen(GravityCompat.END)) {
            closeDrawer()
            return
        } else if (HomeFragment.navController.graph.startDestination == HomeFragment.navController.currentDestination!!.id) {
            if (backPressedTime + 2000 > System.currentTimeMillis()) {
                // The hint toast exists only if the previous press happened on the start destination
                if (::backToast.isInitialized) backToast.cancel()
                super.onBackPressed()
            } else {
                backToast =
                    Toast.makeText(this, "لطفا برای خروج دوباره کلیک کنید.", Toast.LENGTH_SHORT)
                backToast.show()
            }
        } else {
            super.onBackPressed()
        }
        // Also runs after presses on other destinations, so popping back to home and pressing
        // again within 2000 ms exits without the hint.
        backPressedTime = System.currentTimeMillis()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Window features must be requested before setContentView, so both this and
        // setupFullScreen come before inflation.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setupFullScreen()
        binding = ActivityMainBinding.inflate(layoutInflater)
        // Must be bound before setClickListeners and before onResume touches the drawer header.
        contentDrawerBinding = NavDrawerBinding.bind(binding.framLayout)
        setContentView(binding.root)
        setClickListeners()
    }

    /**
     * Resets all three header fields, so values left from a logged-in user are cleared when
     * resuming without "USER_INFO".
     */
    private fun showGuestUser() {
        contentDrawerBinding.userNameText.text = resources.getString(R.string.guest_user)
        contentDrawerBinding.avatarImage.setImageResource(R.drawable.profile)
        contentDrawerBinding.mobileText.text = ""
    }

    private fun showUserInfo() {
        contentDrawerBinding.mobileText.text = authUserResponse.mobile
        contentDrawerBinding.userNameText.text = authUserResponse.displayName
        // A null avatar leaves whatever image is already in the view.
        authUserResponse.avatar?.let { avatar ->
            AppUtils.loadImage(avatar, contentDrawerBinding.avatarImage)
        }
    }

    /**
     * Handles a "url" extra on an intent delivered to the running instance; setIntent is not
     * called, so getIntent() still returns the launch intent.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        if (null != intent.extras) {
            if (intent.extras!!.containsKey("url")) {
                val url = intent.extras!!.getString("url")
                url?.let { handleDeepLink(it) }
            }
        }
    }

    /**
     * Keywords are checked in a fixed order and the first substring match wins, so a link
     * containing both "series" and "movies" opens the movie. A link containing "search" is matched
     * but does nothing. Example: "app/movies/42" splits on "movies/" into ["app/", "42"], so 42
     * goes to openMovieDetail. "movies/42?x=1" yields "42?x=1", whose toIntOrNull is null, so
     * nothing opens.
     */
    private fun handleDeepLink(deeplink: String) {

        if (deeplink.contains("search")) {

        } else if (deeplink.contains("movies")) {
            deeplink.split("movies/").getOrNull(1)?.toIntOrNull()?.let { id ->
                AppUtils.openMovieDetail(id, this)
            }
        } else if (deeplink.contains("series")) {
            deeplink.split("series/").getOrNull(1)?.toIntOrNull()?.let { id ->
                AppUtils.openSeriesDetail(id, this)
            }
        } else if (deeplink.contains("cast")) {
            deeplink.split("cast/").getOrNull(1)?.toIntOrNull()?.let { id ->
                AppUtils.openCast(id, this)
            }
        } else if (deeplink.contains("videos")) {
            // Keeps only the text before the first "&" and splits it on "category_id="; element 1
            // is the id. Example: "videos?category_id=7&page=2" gives ["videos?", "7"], so
            // category 7 opens.
            val category_id = arrayListOf<String>().apply {
                deeplink.split("&")[0]
                    .split("category_id=")
                    .forEach {
                        this.add(it)
                    }
            }
            category_id.getOrNull(1)?.toIntOrNull()?.let { id ->
                AppUtils.openCategory(id, this)
            }
        } else if (deeplink.contains("category")) {
            deeplink.split("category/").getOrNull(1)?.toIntOrNull()?.let { id ->
                AppUtils.openCategory(id, this)
            }
        } else if (deeplink.contains("packages")) {
            // Needs no id: any link containing "packages" that matched none of the earlier
            // keywords opens the packages screen.
            AppUtils.openPackages(this)
        } else if (deeplink.contains("order")) {
            deeplink.split("order/").getOrNull(1)?.toIntOrNull()?.let { id ->
                AppUtils.openBuyPackage(id, this)
            }
        } else {
            // Any link with none of the keywords is handed whole to AppUtils.openUrl.
            AppUtils.openUrl(deeplink, this)
        }
    }

    override fun onResume() {
        // Rebuilding here rather than in onCreate makes the header and menu reflect a login or
        // logout done on another screen.
        super.onResume()

        if (Hawk.get<Any>("USER_INFO") != null) {
            // The cast throws ClassCastException if the stored object is not an AuthUserResponse.
            authUserResponse = Hawk.get<Any>("USER_INFO") as AuthUserResponse
            showUserInfo()
        } else {
            showGuestUser()
        }
        setupDrawerItems()

    }

    /**
     * Reads the launch intent's "url" extra and removes it once handled, so a later onStart (for
     * example after returning from another screen) does not open the same link again.
     */
    override fun onStart() {
        super.onStart()
        val intent = intent
        if (null != intent.extras) {
            if (intent.extras!!.containsKey("url")) {
                val url = intent.extras!!.getString("url")
                url?.let { handleDeepLink(it) }
                getIntent().removeExtra("url")

            }
        }
    }

    private fun setupFullScreen() {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Hides the status bar, and FLAG_KEEP_SCREEN_ON stops the screen from sleeping while this
        // window is visible.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    private fun openDownloads() {
        startActivity(Intent(this, DownloadDemoActivity::class.java))
    }

    private fun openNotifications() {
        startActivity(Intent(this, NotificationActivity::class.java))
    }

    private fun openProfile() {
        startActivity(Intent(this, ProfileActivity::class.java))
    }

    private fun openScanner() {
        startActivity(Intent(this, ScannerActivity::class.java))
    }
    private fun openSettings() {
        startActivity(Intent(this, SettingActivity::class.java))
    }

    private fun shareInvite() {
        authUserResponse.invitationUrl?.let {
            AppUtils.shareText(
                this,
                it
            )
        }
    }

    open fun openDrawer() {
        binding.drawerLayout.openDrawer(GravityCompat.END)
    }

    /**
     * Creates a new adapter and layout manager on each call, which discards any previous list
     * state.
     */
    private fun setupDrawerList(drawerListData: List<NotificationItem>) {
        drawerListAdapter = DrawerAdapter(drawerListData, this)
        contentDrawerBinding.drawerRecycler.layoutManager = LinearLayoutManager(this)
        contentDrawerBinding.drawerRecycler.adapter = drawerListAdapter
        drawerListAdapter.notifyDataSetChanged()
    }

    /**
     * Menu order is profile, login_tv, notification, setting, download, call_us, terms, invite.
     * Every item except call_us and terms requires a stored "TOKEN", so a guest sees two items.
     * Each id string must match a branch of onItemClick.
     */
    private fun setupDrawerItems() {

        val items = ArrayList<NotificationItem>()

        if (Hawk.get<Any>("TOKEN") != null) {
            val menuItem = NotificationItem()
            menuItem.title = resources.getString(R.string.profile_menu)
            menuItem.icon = R.drawable.ic_profile
            menuItem.id = "profile"
            items.add(menuItem)
        }
        if (Hawk.get<Any>("TOKEN") != null) {
            val menuItem = NotificationItem()
            menuItem.title = resources.getString(R.string.login_tv)
            menuItem.icon = R.drawable.ic_login_tv
            menuItem.id = "login_tv"
            items.add(menuItem)
        }
        if (Hawk.get<Any>("TOKEN") != null) {
            val menuItem = NotificationItem()
            menuItem.title = resources.getString(R.string.notification_title)
            menuItem.icon = R.drawable.ic_notifications
            menuItem.id = "notification"
            if (has_unread_notification)
            menuItem.isUnread=true
            items.add(menuItem)
        }
        if (Hawk.get<Any>("TOKEN") != null) {
            val menuItem = NotificationItem()
            menuItem.title = resources.getString(R.string.setting_title)
            menuItem.icon = R.drawable.ic_setting
            menuItem.id = "setting"
            items.add(menuItem)
        }
        if (Hawk.get<Any>("TOKEN") != null) {
            val menuItem = NotificationItem()
            menuItem.title = resources.getString(R.string.setting_download)
            menuItem.icon = R.drawable.ic_download
            menuItem.id = "download"
            items.add(menuItem)
        }
        val callUsItem = NotificationItem()
        callUsItem.title = resources.getString(R.string.call_us_title)
        callUsItem.icon = R.drawable.ic_contact
        callUsItem.id = "call_us"
        items.add(callUsItem)
        val termsItem = NotificationItem()
        termsItem.title = resources.getString(R.string.aggreement)
        termsItem.icon = R.drawable.ic_sharayet
        termsItem.id = "terms"
        items.add(termsItem)
        if (Hawk.get<Any>("TOKEN") != null) {
            val menuItem = NotificationItem()
            menuItem.title = resources.getString(R.string.invite_friends)
            menuItem.icon = R.drawable.ic_invite
            menuItem.id = "invite"
            items.add(menuItem)
        }
        // A missing or empty token shows the login button in the header; otherwise the buy button
        // is shown instead.
        if (Hawk.get<Any>("TOKEN") == null || Hawk.get<String>("TOKEN") == "") {
            contentDrawerBinding.buyText.visibility = View.GONE
            contentDrawerBinding.loginUserText.visibility = View.VISIBLE
        } else {
            if (Hawk.get<Any>("TOKEN") != null) {
                contentDrawerBinding.buyText.visibility = View.VISIBLE
                contentDrawerBinding.loginUserText.visibility = View.GONE
            }
        }

        // Shows the app version code from AppUtils beneath the menu.
        contentDrawerBinding.versionText.text = "نسخه اندروید : ${AppUtils.getVersionCode()}"
        setupDrawerList(items)
    }

    /**
     * Closes the drawer before acting; an id with no matching branch only closes the drawer.
     */
    override fun onItemClick(drawerItem: NotificationItem) {
        super.onItemClick(drawerItem)
        closeDrawer()
        when (drawerItem.id) {
            "call_us" -> {
                callUs()
            }
            "profile" -> {
                openProfile()
            }
            "setting" -> {
                openSettings()
            }
            "login_tv" -> {
                openScanner()
            }
            "notification" -> {
                openNotifications()
            }
            "terms" -> {
                openAgreement()
            }
            "invite" -> {
                shareInvite()
            }
            "download" -> {
                openDownloads()
            }
        }
    }
    private fun openAgreement() {
        // Opens the fixed agreement page through AppUtils.openUrl, the same path used for
        // unmatched deep links.
        AppUtils.openUrl("https://streaming.example/agreement?platform=1",this)
    }

    /**
     * Registers this activity for the buy, login and menu views, which onClick tells apart by view
     * id.
     */
    private fun setClickListeners() {
        contentDrawerBinding.buyText.setOnClickListener(this)
        contentDrawerBinding.loginUserText.setOnClickListener(this)
        binding.relMenu.setOnClickListener(this)

    }

}
