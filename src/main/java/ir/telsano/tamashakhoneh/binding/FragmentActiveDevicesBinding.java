/*
 * Binds the active-devices screen, giving callers its back icon and the RecyclerView that lists
 * sessions. bind checks four IDs under the ConstraintLayout root in order. inflate builds
 * fragment_active_devices and then runs the same check. The first missing ID ends the search and
 * is reported by resource name.
 */
package ir.telsano.tamashakhoneh.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import ir.telsano.tamashakhoneh.R;

public final class FragmentActiveDevicesBinding {
  private final ConstraintLayout rootView;

  public final AppCompatImageView backImage;

  public final RecyclerView activeSessionsRecycler;

  private FragmentActiveDevicesBinding(ConstraintLayout rootView,
      RelativeLayout appBarSetting, AppCompatTextView appCompatTextView2,
      AppCompatImageView backImage,
      RecyclerView activeSessionsRecycler) {
    this.rootView = rootView;
    this.backImage = backImage;
    this.activeSessionsRecycler = activeSessionsRecycler;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentActiveDevicesBinding bind(View rootView) {
    int id;
    // The app bar and appCompatTextView2 are required for bind to return, though only backImage
    // and activeSessionsRecycler are stored.
    missingId: {
      id = R.id.app_bar_setting;
      RelativeLayout appBarSetting = (RelativeLayout) rootView.findViewById(id);
      if (appBarSetting == null) {
        break missingId;
      }

      id = R.id.appCompatTextView2;
      AppCompatTextView appCompatTextView2 = (AppCompatTextView) rootView.findViewById(id);
      if (appCompatTextView2 == null) {
        break missingId;
      }

      id = R.id.img_view_back;
      AppCompatImageView backImage = (AppCompatImageView) rootView.findViewById(id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.recycler_view_active_session;
      RecyclerView activeSessionsRecycler = (RecyclerView) rootView.findViewById(id);
      if (activeSessionsRecycler == null) {
        break missingId;
      }

      // If the root is not a ConstraintLayout, this cast throws ClassCastException even though
      // every ID was found.
      return new FragmentActiveDevicesBinding((ConstraintLayout) rootView, appBarSetting,
          appCompatTextView2, backImage, activeSessionsRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static FragmentActiveDevicesBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and then calling addView gives the same tree as attaching during
    // inflation. It also means bind gets this layout's root, since inflating attached would return
    // the parent instead.
    View root = inflater.inflate(R.layout.fragment_active_devices, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
