/*
 * Hosts a CastFragment inside the container_cast view and wraps the base context with ViewPump.
 * The fragment is added under the tag "cast" and pushed onto the back stack, while a back press
 * closes the activity outright.
 */
package ir.telsano.tamashakhoneh.ui.cast

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import io.github.inflationx.viewpump.ViewPumpContextWrapper
import ir.telsano.tamashakhoneh.R
import ir.telsano.tamashakhoneh.binding.ActivityCastBinding

class CastActivity : AppCompatActivity() {
    private lateinit var binding: ActivityCastBinding

    /**
     * Wrapping the context before the activity attaches it lets ViewPump intercept view inflation
     * for every layout this activity inflates.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase))
    }

    /**
     * Finishing directly means a back press does not just pop the fragment transaction added in
     * onCreate and leave an empty container.
     */
    override fun onBackPressed() {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCastBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val ft = supportFragmentManager.beginTransaction()
        // Removing any fragment already tagged "cast" in the same transaction leaves only one
        // attached, for example after the activity is recreated.
        val prev = supportFragmentManager.findFragmentByTag("cast")
        if (prev != null) {
            ft.remove(prev)
        }
        ft.add(R.id.container_cast, CastFragment(), "cast")
        ft.addToBackStack(null)
        ft.commit()

    }
}
