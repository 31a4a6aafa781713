/*
 * Binds the one required view of the seasons_list_item layout, a TextView with id
 * btn_seasons_number, under a ConstraintLayout root.
 */
package ir.telsano.tamashakhoneh.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import ir.telsano.tamashakhoneh.R;

public final class SeasonsListItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnSeasonsNumber;

  private SeasonsListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnSeasonsNumber) {
    this.rootView = rootView;
    this.btnSeasonsNumber = btnSeasonsNumber;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With attachToParent true, parent must be non-null. The returned root is the new item, not the
   * parent.
   */
  @NonNull
  public static SeasonsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.seasons_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SeasonsListItemBinding bind(@NonNull View rootView) {
    // With only one lookup, no labeled block is used; the id is repeated directly in the error
    // path. The cast to TextView accepts any TextView subclass under that id.
    TextView btnSeasonsNumber = (TextView) rootView.findViewById(R.id.btn_seasons_number);
    if (btnSeasonsNumber == null) {
      String missingId = rootView.getResources().getResourceName(R.id.btn_seasons_number);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The passed view itself is cast, so bind must receive the item's top-level ConstraintLayout.
    return new SeasonsListItemBinding((ConstraintLayout) rootView, btnSeasonsNumber);
  }
}
