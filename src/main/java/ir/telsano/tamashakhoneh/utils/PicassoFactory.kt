package ir.telsano.tamashakhoneh.utils

import android.content.Context
import com.squareup.picasso.Picasso

/**
 * One Picasso for the whole app, built from the application context on first use.
 */
object PicassoFactory {
    private var picasso: Picasso? = null

    @Synchronized
    fun getInstance(context: Context?): Picasso {
        return picasso ?: Picasso.Builder(context!!.applicationContext).build().also { picasso = it }
    }
}
