/*
 * Hosts the package-purchase screen: the base context is wrapped for ViewPump, and the root of the
 * inflated binding becomes the content view.
 */
package ir.telsano.tamashakhoneh.ui.buyPackage

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import io.github.inflationx.viewpump.ViewPumpContextWrapper
import ir.telsano.tamashakhoneh.binding.ActivityBuyPackageBinding

class BuyPackageActivity : AppCompatActivity() {

    private lateinit var binding: ActivityBuyPackageBinding

    /**
     * Wrapping here, before onCreate inflates the layout, lets ViewPump see every view this screen
     * inflates.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBuyPackageBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }
}
