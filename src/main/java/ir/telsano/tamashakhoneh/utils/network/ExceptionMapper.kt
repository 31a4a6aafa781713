/*
 * Turns a caught throwable into a user-facing message taken from the app's string resources.
 */
package ir.telsano.tamashakhoneh.utils.network

import android.content.Context
import com.google.gson.JsonParseException
import ir.telsano.tamashakhoneh.R
import ir.telsano.tamashakhoneh.utils.AppUtils
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

class ExceptionMapper(private val exception: Throwable, private val context: Context) {
    fun getErrorMessage(): String {
        // Host lookup, refused connection and socket timeout all map to the same
        // connection_time_out text; Gson parse failures get server_error_not_match.
        return when (exception) {
            is UnknownHostException -> context.getString(R.string.connection_time_out)
            is ConnectException -> context.getString(R.string.connection_time_out)
            is SocketTimeoutException -> context.getString(R.string.connection_time_out)
            is JsonParseException -> context.getString(R.string.server_error_not_match)
            else -> {
                // Any other exception shows its raw message as a toast at once, when it has one,
                // and returns an empty string, so the caller has nothing more to display.
                exception.message?.let { AppUtils.showToast(context, it) }
                ""
            }
        }
    }
}
