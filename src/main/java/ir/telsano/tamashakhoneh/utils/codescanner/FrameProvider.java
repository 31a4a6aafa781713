package ir.telsano.tamashakhoneh.utils.codescanner;

import androidx.annotation.Nullable;

/**
 * Where the scanner's preview frames come from. The device camera cannot run here, so whatever is
 * set through {@link CodeScanner#setFrameProvider} stands in for it. A frame is the luminance
 * plane of a camera preview frame (the Y plane of NV21): width * height bytes, row by row.
 */
public interface FrameProvider {
    /** The next frame, or null while no frame is ready. */
    @Nullable
    byte[] nextFrame();

    int getFrameWidth();

    int getFrameHeight();
}
