package ir.telsano.tamashakhoneh.utils.download

/**
 * Why a download failed: an HTTP status outside 2xx or an I/O failure.
 */
class DownloadError(val exception: Exception)
