package ir.telsano.tamashakhoneh.ui.splash

import android.content.Intent
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import com.orhanobut.hawk.Hawk
import ir.telsano.tamashakhoneh.BuildConfig
import ir.telsano.tamashakhoneh.model2.CheckUpdate
import ir.telsano.tamashakhoneh.ui.internetLost.InternetLossActivity
import ir.telsano.tamashakhoneh.utils.AppUtils
import ir.telsano.tamashakhoneh.utils.callback.EmptyCallback
import ir.telsano.tamashakhoneh.utils.callback.EventCallback
import ir.telsano.tamashakhoneh.utils.callback.LogCallback
import ir.telsano.tamashakhoneh.utils.network.DefaultResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.getViewModel

class SplashActivity : AppCompatActivity() {

	private val currentVersion = BuildConfig.VERSION_CODE

	private val viewModel by lazy {
		getViewModel<SplashViewModel>()
	}

	suspend fun checkUpdate() {
		// Returns as soon as the observer is registered; the result is handled later in a separate
		// Main-thread scope.
		CoroutineScope(Dispatchers.Main).launch {
			val versionLiveData = viewModel.fetchUpdateInfo(currentVer = currentVersion)
			// The observer is bound to this activity's lifecycle, and every value the LiveData
			// emits runs the branches below again.
			versionLiveData.observe(this@SplashActivity, { result ->
				when (result) {
					is DefaultResult.Ok -> {
						CoroutineScope(Dispatchers.Main).launch {
							result.body.also { response ->
								if (response.status) {
									response.data.also { data ->
										// Server version without dots, e.g. "1.2.3" -> 123
										val serverVersionInt = data?.version?.replace(".", "")?.toInt()
										// Compared as a plain integer: "2.0" gives 20 and "1.10"
										// gives 110. Null data or version makes !! throw, and
										// non-digit characters make toInt throw.
										if (serverVersionInt!! > currentVersion) {
											data!!.showUpdateDialogFromActivity()
											onUpdateDialogShown()
										} else {
											// No cached COUNTRIES means onUpdateChecked runs after
											// 2 s. A cached value means onUpdateRetry runs after 3
											// s.
											if (Hawk.get<Any?>("COUNTRIES") == null)
												CoroutineScope(Dispatchers.Main).launch {
													delay(2000)
													onUpdateChecked()
												}
											else {
												CoroutineScope(Dispatchers.Main).launch {
													delay(3000)
													onUpdateRetry()
												}
											}
										}
									}
								} else {
									if (Hawk.get<Any?>("COUNTRIES") == null)
										CoroutineScope(Dispatchers.Main).launch {
											delay(2000)
											onUpdateChecked()
										}
									else {
										// After 3 s, retry only if the network is connected.
										// Otherwise nothing follows in this branch.
										CoroutineScope(Dispatchers.Main).launch {
											delay(3000)
											if (AppUtils.instance.isNetworkConnected(this@SplashActivity)) {
												onUpdateRetry()
											}
										}
									}
								}
							}
						}
					}
					is DefaultResult.Error -> {
						CoroutineScope(Dispatchers.Main).launch {
							// handleError runs only when the error body carries a message.
							result.bodyError.message.also { it1 ->
								it1?.run {
									AppUtils.instance.handleError(
										result.response.code(),
										it1,
										this@SplashActivity
									)
								}
							}
						}
					}
					is DefaultResult.ExceptionResult -> {
						CoroutineScope(Dispatchers.Main).launch {
							// Every exception result is treated as lost connectivity. finish()
							// takes the splash screen off the back stack.
							startActivity(Intent(this@SplashActivity, InternetLossActivity::class.java))
							finish()
						}
					}
				}
			})
		}
	}

	private fun onUpdateChecked() {

	}

	private fun onUpdateRetry() {

	}

	private fun onUpdateDialogShown() {

	}

	fun CheckUpdate.showUpdateDialogFromActivity() {

	}


	private object EmptyLogActionOne : EventCallback {
		override fun onEvent() {
			Log.i("", "")
		}
	}

	private object EmptyLogActionTwo : LogCallback {
		override fun onEvent() {
			Log.i("", "")
		}
	}

	private object SplashEmptyCallback : EmptyCallback
}
