/*
 * Shows the activity_download layout and nothing more; it holds no state and wires up no views.
 */
package ir.telsano.tamashakhoneh.ui.download

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import ir.telsano.tamashakhoneh.R

class DownloadActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_download)

    }
}
