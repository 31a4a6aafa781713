package ir.telsano.tamashakhoneh.ui.exoplayer.download

/**
 * The state a download button stands for (kept in the button's tag).
 */
enum class ExoDownloadState {
    DOWNLOAD_START, DOWNLOAD_PAUSE, DOWNLOAD_RESUME, DOWNLOAD_RETRY, DOWNLOAD_COMPLETED
}
