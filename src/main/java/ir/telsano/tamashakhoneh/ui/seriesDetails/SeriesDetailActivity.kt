/*
 * Full-screen host for SeriesDetailFragment. onCreate drops the window title, sets the full-screen
 * and keep-screen-on flags and inflates the layout. In one transaction it then removes any
 * fragment tagged series_details and adds a new one to the container. A back press finishes the
 * activity directly, so this activity never pops the back-stack entry itself.
 */
package ir.telsano.tamashakhoneh.ui.seriesDetails

import android.content.Context
import android.os.Bundle
import android.view.Window
import android.view.WindowManager

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentTransaction

import io.github.inflationx.viewpump.ViewPumpContextWrapper

import ir.telsano.tamashakhoneh.R
import ir.telsano.tamashakhoneh.binding.SeriesDetailActivityBinding

class SeriesDetailActivity : AppCompatActivity() {
    override fun onBackPressed() {
        finish()
    }

    override fun attachBaseContext(newBase: Context) {
        // Wrapping the base context with ViewPump lets its inflation interceptors apply to this
        // activity's views.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Window features must be requested before setContentView. setFullScreenMode then requests
        // the same feature again.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setFullScreenMode()
        binding = SeriesDetailActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val fm: FragmentTransaction = supportFragmentManager.beginTransaction()
        //checking if there is previous fragment with the same tag displayed and remove it
        val top =
            supportFragmentManager.findFragmentByTag("series_details")
        // Removing the old fragment by its tag keeps only one series_details fragment in the
        // container after the activity is recreated.
        top?.let {
            fm.remove(top)
        }
        fm.add(
            R.id.container_series_detail,
            SeriesDetailFragment(),
            "series_details"
        )
        fm.addToBackStack(null)
        fm.commit()
    }

    private fun setFullScreenMode() {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    //binding
    private lateinit var binding: SeriesDetailActivityBinding
}
