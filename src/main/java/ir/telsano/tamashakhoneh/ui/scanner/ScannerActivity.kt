/*
 * Scans a QR code with the camera and uses its text to log a TV in. onCreate asks for the camera
 * permission and, once it is granted, creates the scanner. Each decoded result goes through
 * loginWithTv, which wraps the text as TvCode JSON, calls the view model and observes the
 * LiveData. Success shows a toast and finishes; a failed status or error paints the frame red and
 * restarts the preview, while onPause and onResume release and restart the camera.
 */
package ir.telsano.tamashakhoneh.ui.scanner

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Toast
import com.google.zxing.Result
import ir.telsano.tamashakhoneh.R
import ir.telsano.tamashakhoneh.base.BaseActivity
import ir.telsano.tamashakhoneh.binding.QrCodeReaderFragmentBinding
import ir.telsano.tamashakhoneh.model2.TvCode
import ir.telsano.tamashakhoneh.utils.AppUtils
import ir.telsano.tamashakhoneh.utils.codescanner.CodeScanner
import ir.telsano.tamashakhoneh.utils.codescanner.CodeScannerCallback
import ir.telsano.tamashakhoneh.utils.network.DefaultResult
import ir.telsano.tamashakhoneh.utils.network.GsonUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ScannerActivity : BaseActivity<ScannerViewModel>(ScannerViewModel::class.java),
    View.OnClickListener {
    private lateinit var binding: QrCodeReaderFragmentBinding
    private var mCodeScanner: CodeScanner? = null
    private val ACCESS_CAMERA = 1
    private var body = ""

    private fun showSuccessAndFinish() {
        Toast.makeText(this, "با موفقیت انجام شد", Toast.LENGTH_SHORT).show()
        finish()
    }

    private fun startScanning() {
        // The scanner exists only after permission is granted; until then mCodeScanner stays null,
        // which is why the lifecycle and click handlers check it.
        mCodeScanner = CodeScanner(this, binding.scannerView)
        mCodeScanner!!.setDecodeCallback(object : CodeScannerCallback {
            override fun onDecoded(result: Result) {
                // Decode results are handled on the UI thread because the frame color and toasts
                // touch views.
                runOnUiThread {
                    binding.scannerView.setFrameColor(resources.getColor(R.color.design_default_color_primary_dark))
                    // Any exception thrown synchronously while starting the login is treated as an
                    // invalid barcode: a toast is shown, the frame turns red and the preview
                    // restarts.
                    try {
                        loginWithTv(result.text)
                    } catch (e: Exception) {
                        AppUtils.showToast(this@ScannerActivity, "بارکد معتبر نمی باشد")
                        binding.scannerView.setFrameColor(resources.getColor(R.color.red_default))
                        mCodeScanner!!.startPreview()
                    }
                }
            }
        })
    }

    private fun loginWithTv(code: String) {
        val g = GsonUtils.toJson(TvCode(code))
        CoroutineScope(coroutineContext).launch {
            val loginResult = viewModel.loginWithCode(g)
            // The observer is tied to this activity's lifecycle, so results are delivered only
            // while it is at least started.
            loginResult.observe(this@ScannerActivity) { result ->
                if (result is DefaultResult.Ok) {
                    CoroutineScope(Dispatchers.Main).launch {
                        // An Ok result still carries a status flag; when it is false, the body's
                        // message is shown and scanning restarts.
                        if (result.body.status) {
                            showSuccessAndFinish()
                        } else {
                            Toast.makeText(this@ScannerActivity, result.body.message, Toast.LENGTH_SHORT).show()
                            showErrorAndRescan()
                        }
                    }
                } else if (result is DefaultResult.Error) {
                    // A 401 only prompts the user to log in first; the preview is not restarted,
                    // so the user must tap the scanner view to scan again.
                    if (result.exception.code() == 401) {
                        AppUtils.showToast(
                            this@ScannerActivity,
                            "لطفا ابتدا وارد شوید"
                        )
                    } else {
                        showErrorAndRescan()
                    }
                } else if (result is DefaultResult.ExceptionResult) {
                    showErrorAndRescan()
                }
            }
        }
    }



    private fun bindClickListener() {
        binding.scannerView.setOnClickListener(this)
    }


    fun showErrorAndRescan() {
        binding.scannerView.setFrameColor(resources.getColor(R.color.red_default))
        mCodeScanner!!.startPreview()
    }


    fun checkCameraPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Runtime permission checks exist only from API 23 (M); older versions have the camera
            // from install time and start scanning at once.
            if (checkSelfPermission(android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED)
                requestPermissions(
                    arrayOf(Manifest.permission.CAMERA),
                    ACCESS_CAMERA
                )
            else
                startScanning()
        } else {
            startScanning()
        }
    }

    override fun onClick(view: View?) {
        when (view!!.id) {
            R.id.scanner_view -> {
                if (mCodeScanner != null)
                    mCodeScanner?.startPreview()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = QrCodeReaderFragmentBinding.inflate(layoutInflater)
        setContentView(binding.root)
        checkCameraPermission()
        bindClickListener()
    }

    override fun onPause() {
        if (mCodeScanner != null)
            mCodeScanner?.releaseResources()

        super.onPause()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            ACCESS_CAMERA -> {
                // An empty result array means the request was cancelled; a denial leaves the
                // scanner unset, so no preview runs.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                    startScanning()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (mCodeScanner != null)
            mCodeScanner!!.startPreview()
    }

}
