/*
 * Holds a lookup table from ExoDownloadState ordinal to a case number, sized from the enum so
 * every state has a slot.
 */
package ir.telsano.tamashakhoneh.ui.movieDetails;

import ir.telsano.tamashakhoneh.ui.exoplayer.download.ExoDownloadState;

// Maps each download status to its case index for switch statements
public final class DownloadStateMapping {
  /**
   * Five states are set to 1 through 5 below. Any state not set keeps Java's default of 0, so a
   * lookup for it returns 0.
   */
  public static final int[] $EnumSwitchMapping$0 = new int[ExoDownloadState.values().length];

  static {
    $EnumSwitchMapping$0[ExoDownloadState.DOWNLOAD_START.ordinal()] = 1;
    $EnumSwitchMapping$0[ExoDownloadState.DOWNLOAD_PAUSE.ordinal()] = 2;
    $EnumSwitchMapping$0[ExoDownloadState.DOWNLOAD_RESUME.ordinal()] = 3;
    $EnumSwitchMapping$0[ExoDownloadState.DOWNLOAD_RETRY.ordinal()] = 4;
    $EnumSwitchMapping$0[ExoDownloadState.DOWNLOAD_COMPLETED.ordinal()] = 5;
  }
}
