/*
 * Gives typed access to the QR code reader layout. inflate builds fragment_qr_code_reader and bind
 * requires a single scanner_view child, exposed as scannerView next to the LinearLayout root.
 */
package ir.telsano.tamashakhoneh.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ir.telsano.tamashakhoneh.R;
import ir.telsano.tamashakhoneh.utils.codescanner.CodeScannerView;

public final class QrCodeReaderFragmentBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CodeScannerView scannerView;

  private QrCodeReaderFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull CodeScannerView scannerView) {
    this.rootView = rootView;
    this.scannerView = scannerView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QrCodeReaderFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attach, so no parent layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QrCodeReaderFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that the returned view is the layout root that bind casts.
    View root = inflater.inflate(R.layout.fragment_qr_code_reader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QrCodeReaderFragmentBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id.
    int id;
    // If scanner_view is absent, id keeps its value and the exception names it.
    missingId: {
      id = R.id.scanner_view;
      CodeScannerView scannerView = rootView.findViewById(id);
      if (scannerView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new QrCodeReaderFragmentBinding((LinearLayout) rootView, scannerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
