/*
 * Gives typed access to the series-detail screen layout. inflate builds activity_series_detail and
 * bind requires a container_series_detail child, though the instance keeps only the
 * ConstraintLayout root returned by getRoot.
 */
package ir.telsano.tamashakhoneh.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import ir.telsano.tamashakhoneh.R;

public final class SeriesDetailActivityBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * containerSeriesDetail is accepted but not stored; bind uses it only to confirm that the view
   * exists.
   */
  private SeriesDetailActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView containerSeriesDetail) {
    this.rootView = rootView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SeriesDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attach, so no parent layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SeriesDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that the returned view is the layout root that bind casts.
    View root = inflater.inflate(R.layout.activity_series_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SeriesDetailActivityBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id.
    int id;
    // If container_series_detail is absent, id keeps its value and the exception names it.
    missingId: {
      id = R.id.container_series_detail;
      FragmentContainerView containerSeriesDetail = rootView.findViewById(id);
      if (containerSeriesDetail == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new SeriesDetailActivityBinding((ConstraintLayout) rootView, containerSeriesDetail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
