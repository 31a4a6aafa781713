/*
 * Binds the fragment_buy_package layout and exposes its back image and the RecyclerView that lists
 * packages. inflate inflates without attaching, optionally adds the view to parent, and passes it
 * to bind. bind checks app_bar_setting, img_view_back and recycler_view_buy_package in that order
 * and throws for the first one that is absent. The root must be a RelativeLayout.
 */
package ir.telsano.tamashakhoneh.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import ir.telsano.tamashakhoneh.R;

public final class FragmentBuyPackageBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView backImage;

  @NonNull
  public final RecyclerView packageList;

  private FragmentBuyPackageBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout appBarSetting, @NonNull RelativeLayout rootLayout,
      @NonNull AppCompatImageView backImage, @NonNull RecyclerView packageList) {
    this.rootView = rootView;
    this.backImage = backImage;
    this.packageList = packageList;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBuyPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the inflated root itself; with attachToParent true, parent must be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.fragment_buy_package, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBuyPackageBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so that a missing view can be reported by name.
    int id;
    // Example: if both img_view_back and recycler_view_buy_package are absent, id still holds
    // img_view_back when the block is left, so the message names that one.
    missingId: {
      id = R.id.app_bar_setting;
      RelativeLayout appBarSetting = rootView.findViewById(R.id.app_bar_setting);
      if (appBarSetting == null) {
        break missingId;
      }

      // The root is cast here without a lookup, so no missing-id case exists for it.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.img_view_back;
      AppCompatImageView backImage = rootView.findViewById(R.id.img_view_back);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.recycler_view_buy_package;
      RecyclerView packageList = rootView.findViewById(R.id.recycler_view_buy_package);
      if (packageList == null) {
        break missingId;
      }

      return new FragmentBuyPackageBinding((RelativeLayout) rootView, appBarSetting, rootLayout,
          backImage, packageList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
