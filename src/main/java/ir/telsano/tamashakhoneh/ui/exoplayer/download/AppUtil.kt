package ir.telsano.tamashakhoneh.ui.exoplayer.download

import java.util.Locale

object AppUtil {
    /**
     * A byte count as text in the largest unit that keeps it at 1 or more, e.g. 900000000 gives
     * "858.31 MB".
     */
    fun formatFileSize(size: Long): String {
        val units = arrayOf("B", "KB", "MB", "GB", "TB")
        var value = size.toDouble()
        var unit = 0
        while (value >= 1024 && unit < units.size - 1) {
            value /= 1024
            unit++
        }
        return String.format(Locale.US, "%.2f %s", value, units[unit])
    }
}
