/*
 * Full-screen host that shows MovieDetailFragment in its container. onCreate sets up the window,
 * inflates the layout, then adds a fresh fragment under the "movie_details" tag. A back press
 * closes the activity directly.
 */
package ir.telsano.tamashakhoneh.ui.movieDetails

import android.content.Context
import android.os.Bundle
import android.view.Window
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import io.github.inflationx.viewpump.ViewPumpContextWrapper
import ir.telsano.tamashakhoneh.R
import ir.telsano.tamashakhoneh.binding.ActivityMovieDetailBinding

class MovieDetailActivity : AppCompatActivity() {

    private lateinit var binding: ActivityMovieDetailBinding

    private fun configureWindow() {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    /**
     * ViewPump wraps the base context so that view inflation for this activity passes through its
     * interceptors.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase))
    }

    override fun onBackPressed() {
        // finish skips popping the back-stack entry added in onCreate, which would otherwise leave
        // the container empty before a second press closes the activity.
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        configureWindow()

        binding = ActivityMovieDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val transaction = supportFragmentManager.beginTransaction()
        // On recreation the fragment manager restores the tagged fragment, so it is removed first
        // to keep only one copy in the container.
        val prev = supportFragmentManager.findFragmentByTag("movie_details")
        if (prev != null) {
            transaction.remove(prev)
        }
        transaction.add(R.id.container_movie_detail, MovieDetailFragment(), "movie_details")
        transaction.addToBackStack(null)
        transaction.commit()
    }
}
