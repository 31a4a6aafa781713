package ir.telsano.tamashakhoneh.utils.download

/**
 * Result of a FileDownloader request, called on the main thread.
 */
interface DownloadCallback {
    fun onDownloadComplete()

    fun onError(error: DownloadError?)
}
