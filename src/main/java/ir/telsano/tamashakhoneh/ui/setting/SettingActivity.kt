package ir.telsano.tamashakhoneh.ui.setting

import android.content.Context
import android.os.Bundle
import android.view.Window
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import io.github.inflationx.viewpump.ViewPumpContextWrapper
import ir.telsano.tamashakhoneh.binding.SettingActivityBinding

class SettingActivity : AppCompatActivity() {

    // Binding object instance with access to the views in the activity's layout
    private lateinit var binding: SettingActivityBinding

    private fun setFullScreen() {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        //keep screen on
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

    }

    override fun attachBaseContext(newBase: Context) {
        // super receives the context returned by ViewPumpContextWrapper.wrap, so this activity runs on that context
        // instead of newBase.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Window features must be requested before setContentView, so this stays ahead of the
        // inflation.
        setFullScreen()
        // Inflate the layout for this activity using view binding
        binding = SettingActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }


}
