package ir.telsano.tamashakhoneh.ui.exoplayer.download

import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.source.TrackGroup
import com.google.android.exoplayer2.source.TrackGroupArray

/**
 * One video format offered for download, with the track group it belongs to.
 */
data class DownloadOption(
    val trackGroups: TrackGroupArray,
    val trackGroup: TrackGroup,
    val format: Format
)
