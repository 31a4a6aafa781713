/*
 * Wraps the activity_cast layout, whose root is a ConstraintLayout, after checking that it holds a
 * FragmentContainerView with the ID container_cast. Both inflate methods end in bind, which either
 * returns a binding holding only the root or throws a NullPointerException naming the missing ID.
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

public final class ActivityCastBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActivityCastBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView containerCast) {
    this.rootView = rootView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCastBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root gets default layout parameters and is
    // left for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attachToParent is true: parent only supplies layout
    // parameters here, and the view is added by hand next. A null parent with attachToParent true
    // fails there with NullPointerException.
    View root = inflater.inflate(R.layout.activity_cast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCastBinding bind(@NonNull View rootView) {
    int id;
    // A break out of this labeled block skips the return and lands on the throw, with id still
    // holding the ID that was not found.
    missingId: {
      id = R.id.container_cast;
      FragmentContainerView containerCast = (FragmentContainerView) rootView.findViewById(id);
      if (containerCast == null) {
        break missingId;
      }

      return new ActivityCastBinding((ConstraintLayout) rootView, containerCast);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
