/*
 * Reacts to an HTTP status code, mostly by showing the server's message as a toast.
 */
package ir.telsano.tamashakhoneh.utils.network

import android.content.Context
import com.orhanobut.hawk.Hawk
import ir.telsano.tamashakhoneh.utils.AppUtils

class HttpErrorHandler(private val code: Int, private val msg: String, private val context: Context) {
    fun handle() {
        when (code) {
            400 -> {
                AppUtils.showToast(context, msg)
            }

            // A 401 deletes the stored TOKEN entry from Hawk and opens the login screen, so the
            // user has to sign in again; the message is still shown.
            401 -> {
                Hawk.delete("TOKEN")
                AppUtils.openLogin(context)
                AppUtils.showToast(context, msg)
            }

            404 -> {
                AppUtils.showToast(context, msg)
            }

            405 -> {
                AppUtils.showToast(context, msg)
            }

            409 -> {
                AppUtils.showToast(context, msg)
            }

            500 -> {
                AppUtils.showToast(context, msg)
            }

            // 530 is the only code that shows nothing at all.
            530 -> {
                // no message is shown for this code
            }

            else -> {
                // Codes not listed above get the same toast as the listed ones.
                AppUtils.showToast(context, msg)
            }
        }
    }
}
