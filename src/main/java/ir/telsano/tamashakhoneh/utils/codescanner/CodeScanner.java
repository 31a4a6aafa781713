package ir.telsano.tamashakhoneh.utils.codescanner;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

/**
 * Decodes preview frames with zxing. The frames come from a settable frame provider, because the
 * camera is a device not present here. startPreview starts a decoder thread that takes frames from
 * the frame provider until one decodes; the preview then stops (single scan) and the
 * decode callback is called on that thread. startPreview scans again; releaseResources stops.
 */
public final class CodeScanner {
    private static final long FRAME_INTERVAL_MS = 50;
    private static volatile FrameProvider sFrameProvider;

    private final CodeScannerView mScannerView;
    private final MultiFormatReader mReader = new MultiFormatReader();
    private volatile CodeScannerCallback mDecodeCallback;
    private Thread mDecoderThread;

    public CodeScanner(@NonNull Context context, @NonNull CodeScannerView scannerView) {
        mScannerView = scannerView;
    }

    /** Sets the frame provider every scanner reads its frames from; null means no frames. */
    public static void setFrameProvider(@Nullable FrameProvider provider) {
        sFrameProvider = provider;
    }

    public void setDecodeCallback(@Nullable CodeScannerCallback callback) {
        mDecodeCallback = callback;
    }

    public synchronized void startPreview() {
        if (mDecoderThread != null) {
            return;
        }
        mDecoderThread = new Thread(this::decodeFrames, "code-scanner-decoder");
        mDecoderThread.start();
    }

    public synchronized void releaseResources() {
        if (mDecoderThread != null) {
            mDecoderThread.interrupt();
            mDecoderThread = null;
        }
    }

    private synchronized boolean isPreviewing(Thread thread) {
        return mDecoderThread == thread;
    }

    private void decodeFrames() {
        Thread self = Thread.currentThread();
        while (isPreviewing(self)) {
            FrameProvider provider = sFrameProvider;
            byte[] frame = provider != null ? provider.nextFrame() : null;
            Result result = frame != null
                    ? decode(frame, provider.getFrameWidth(), provider.getFrameHeight()) : null;
            if (result != null) {
                synchronized (this) {
                    if (mDecoderThread != self) {
                        return;
                    }
                    mDecoderThread = null;
                }
                CodeScannerCallback callback = mDecodeCallback;
                if (callback != null) {
                    callback.onDecoded(result);
                }
                return;
            }
            try {
                Thread.sleep(FRAME_INTERVAL_MS);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    @Nullable
    private Result decode(byte[] frame, int width, int height) {
        PlanarYUVLuminanceSource source =
                new PlanarYUVLuminanceSource(frame, width, height, 0, 0, width, height, false);
        synchronized (mReader) {
            try {
                return mReader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            } catch (ReaderException e) {
                return null;
            } finally {
                mReader.reset();
            }
        }
    }
}
