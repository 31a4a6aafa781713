package ir.telsano.tamashakhoneh.ui.exoplayer

/**
 * Calls from the player dialogs back to their host activity. Every member has an empty default,
 * so a host overrides only the ones it handles.
 */
interface CallBackSetting {
    /** The settings dialog was dismissed. */
    fun onDismiss() {}

    /** An episode was picked and stored under PLAYED_MOVIE_ID. */
    fun onMovieReady() {}

    /** The series dialog asks the host to reload the player. */
    fun reloadPlayer() {}

    fun onPlaybackEnded() {}
}
