package ir.telsano.tamashakhoneh.utils

import android.content.Context

object DimensionUtils {
    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels
}
