package ir.telsano.tamashakhoneh.ui.setting

import android.content.Context
import android.os.Bundle
import android.view.Window
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import g.a.a.a.g_2
import ir.telsano.tamashakhoneh.binding.ActivitySettingBinding

class SettingActivity : AppCompatActivity() {

    // Binding object instance with access to the views in the activity's layout
    private lateinit var binding: ActivitySettingBinding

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
        // super receives the context returned by g_2.b.a, so this activity runs on that context
        // instead of newBase.
        super.attachBaseContext(g_2.b.a(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Window features must be requested before setContentView, so this stays ahead of the
        // inflation.
        setFullScreen()
        // Inflate the layout for this activity using view binding
        binding = ActivitySettingBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }


}
