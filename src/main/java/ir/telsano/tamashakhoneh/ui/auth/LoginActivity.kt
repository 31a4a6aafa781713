/*
 * Hosts the login screen: it wraps its base context for ViewPump, then inflates the view binding
 * and shows its root, and holds no other logic.
 */
package ir.telsano.tamashakhoneh.ui.auth

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import io.github.inflationx.viewpump.ViewPumpContextWrapper
import ir.telsano.tamashakhoneh.binding.ActivityLoginBinding

class LoginActivity : AppCompatActivity() {
    private lateinit var binding: ActivityLoginBinding

    override fun attachBaseContext(newBase: Context) {
        // Wrapping must happen here, before onCreate inflates any layout, so that ViewPump can
        // intercept every view this activity creates.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }
}
