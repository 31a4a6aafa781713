/*
 * Binds the activity_buy_package layout, whose root must be a ConstraintLayout; the binding holds
 * only that root and looks up no child views.
 */
package ir.telsano.tamashakhoneh.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import ir.telsano.tamashakhoneh.R;

public final class ActivityBuyPackageBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActivityBuyPackageBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBuyPackageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no layout params from a parent.
    return inflateWithParent(inflater, null, false);
  }

  @NonNull
  public static ActivityBuyPackageBinding inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_buy_package, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBuyPackageBinding bind(@NonNull View rootView) {
    // Casting null would succeed silently, so this check is what rejects a null root; a non-null
    // root of another type fails on the cast with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityBuyPackageBinding((ConstraintLayout) rootView);
  }
}
