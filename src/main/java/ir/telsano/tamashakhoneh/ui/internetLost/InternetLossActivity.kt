/*
 * Gives the user two actions when there is no connection: opening the downloads screen or
 * retrying. onCreate sets up the window, inflates the view binding and registers this activity as
 * the click listener on two views. onClick then routes each click by view id. A retry with a live
 * connection restarts from the splash screen and finishes this activity.
 */
package ir.telsano.tamashakhoneh.ui.internetLost

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import io.github.inflationx.viewpump.ViewPumpContextWrapper
import ir.telsano.tamashakhoneh.R
import ir.telsano.tamashakhoneh.binding.ActivityInternetLossBinding
import ir.telsano.tamashakhoneh.ui.download.DownloadDemoActivity
import ir.telsano.tamashakhoneh.ui.splash.SplashActivity
import ir.telsano.tamashakhoneh.utils.AppUtils

class InternetLossActivity : AppCompatActivity(), View.OnClickListener {
    private lateinit var binding: ActivityInternetLossBinding
    /**
     * Hides the title, goes full screen and keeps the screen on. onCreate calls this before
     * setContentView, because window features must be requested before content is set.
     */
    private fun setupWindow() {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    private fun bindClickListeners() {
        binding.downloadsText.setOnClickListener(this)
        binding.retryLayout.setOnClickListener(this)
    }

    /**
     * Wrapping the base context with ViewPump makes every view inflated in this activity pass
     * through ViewPump's interceptors.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase))
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }
    override fun onClick(v: View?) {
        // A null view gives a null id, which matches no branch, so the click does nothing.
        when (v?.id){
            R.id.txt_view_downloads->{
          // Opens the downloads screen on top of this one; this activity stays in the back stack.
          startActivity(Intent(this,DownloadDemoActivity::class.java))
            }
            R.id.linear_layout_retry->{
                // Retry leaves only when a connection is present. The splash starts again, so the
                // lookups it loads are there before the main screen, and this activity finishes,
                // so back does not return here. Otherwise the user stays and sees a toast.
                if (AppUtils.isNetworkConnected(this)){
                startActivity(Intent(this,SplashActivity::class.java))
                finish()
                }else{
                    AppUtils.showToast(this,"لطفا اینترنت خود را چک کنید و دوباره کلیک کنید")
                }

            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setupWindow()
        binding = ActivityInternetLossBinding.inflate(layoutInflater)
        setContentView(binding.root)
        bindClickListeners()

    }
}
