package ir.telsano.tamashakhoneh.utils.codescanner;

import androidx.annotation.NonNull;

import com.google.zxing.Result;

/**
 * Called on the scanner's decoder thread, not the UI thread, once a frame decodes.
 */
public interface CodeScannerCallback {
    void onDecoded(@NonNull Result result);
}
