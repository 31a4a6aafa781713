/*
 * Wraps the activity_movie_detail layout, whose root must be a ConstraintLayout, and offers only
 * that root through getRoot. bind requires a view with the id container_movie_detail before it
 * builds an instance.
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

public final class ActivityMovieDetailBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActivityMovieDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView containerMovieDetail) {
    this.rootView = rootView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMovieDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMovieDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so root is the layout's own root. If parent is given, it only
    // supplies LayoutParams, and a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_movie_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMovieDetailBinding bind(@NonNull View rootView) {
    // Looks up the required view; if it is missing, it is reported by its resource name.
    int id;
    missingId: {
      id = R.id.container_movie_detail;
      FragmentContainerView containerMovieDetail = rootView.findViewById(id);
      if (containerMovieDetail == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ActivityMovieDetailBinding((ConstraintLayout) rootView, containerMovieDetail);
    }
    // Reached only when container_movie_detail is missing, so id always names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
