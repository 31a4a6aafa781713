package ir.telsano.tamashakhoneh.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import ir.telsano.tamashakhoneh.R;

public final class ActivityCategoryItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActivityCategoryItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView containerCategoryDetail) {
    this.rootView = rootView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCategoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent with attachToRoot false makes the inflater use the parent's layout
    // parameters for the root without adding it, so attachment happens only in the branch below.
    View root = inflater.inflate(R.layout.activity_category_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCategoryItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findViewById also matches the root itself, so a root carrying this ID would be returned
      // and then fail the cast to FragmentContainerView.
      id = R.id.container_category_detail;
      FragmentContainerView containerCategoryDetail =
          (FragmentContainerView) rootView.findViewById(id);
      if (containerCategoryDetail == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new ActivityCategoryItemBinding((ConstraintLayout) rootView,
          containerCategoryDetail);
    }
    // getResourceName yields the package-qualified name, so the message reads as the prefix
    // followed by something like package:id/container_category_detail.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
