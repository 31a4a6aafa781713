/*
 * Inflates fragment_setting_main when asked and binds its views into typed fields. inflate adds
 * the root to a parent only after inflating it unattached, then calls bind. bind checks six ids in
 * order and either builds the binding or throws, naming the first absent id. The root is kept as a
 * ConstraintLayout and returned by getRoot.
 */
package ir.telsano.tamashakhoneh.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import ir.telsano.tamashakhoneh.R;

public final class SettingMainBinding {
  /**
   * Root view; the final cast in bind requires the layout's top element to be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView backImage;

  @NonNull
  public final RelativeLayout activeDevicesLayout;

  @NonNull
  public final RelativeLayout editPasswordLayout;

  @NonNull
  public final RelativeLayout exitAccountLayout;

  @NonNull
  public final RelativeLayout subtitlesSettingLayout;

  /**
   * Takes the app bar container first, matching bind's lookup order. Only the root, the back image
   * and the four option layouts become fields.
   */
  private SettingMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout appBarSetting, @NonNull AppCompatImageView backImage,
      @NonNull RelativeLayout activeDevicesLayout, @NonNull RelativeLayout editPasswordLayout,
      @NonNull RelativeLayout exitAccountLayout,
      @NonNull RelativeLayout subtitlesSettingLayout) {
    this.rootView = rootView;
    this.backImage = backImage;
    this.activeDevicesLayout = activeDevicesLayout;
    this.editPasswordLayout = editPasswordLayout;
    this.exitAccountLayout = exitAccountLayout;
    this.subtitlesSettingLayout = subtitlesSettingLayout;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * When attachToParent is true, parent must not be null, since addView is called on it directly.
   */
  @NonNull
  public static SettingMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the returned view is the layout root rather than parent.
    View root = inflater.inflate(R.layout.fragment_setting_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingMainBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, keeping its id for the error below.
    int id;
    missingId: {
      // app_bar_setting is checked first, so a layout lacking it reports that id even if other
      // views are absent too.
      id = R.id.app_bar_setting;
      RelativeLayout appBarSetting = rootView.findViewById(id);
      if (appBarSetting == null) {
        break missingId;
      }

      id = R.id.img_view_back;
      AppCompatImageView backImage = rootView.findViewById(id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.relative_layout_active_devices;
      RelativeLayout activeDevicesLayout = rootView.findViewById(id);
      if (activeDevicesLayout == null) {
        break missingId;
      }

      id = R.id.relative_layout_edit_password;
      RelativeLayout editPasswordLayout = rootView.findViewById(id);
      if (editPasswordLayout == null) {
        break missingId;
      }

      id = R.id.relative_layout_exit_account;
      RelativeLayout exitAccountLayout = rootView.findViewById(id);
      if (exitAccountLayout == null) {
        break missingId;
      }

      id = R.id.relative_layout_subtitles_setting;
      RelativeLayout subtitlesSettingLayout = rootView.findViewById(id);
      if (subtitlesSettingLayout == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the cast throws ClassCastException for a root
      // that is not a ConstraintLayout.
      return new SettingMainBinding((ConstraintLayout) rootView, appBarSetting, backImage,
          activeDevicesLayout, editPasswordLayout, exitAccountLayout, subtitlesSettingLayout);
    }
    // Example: without relative_layout_exit_account, four lookups pass and the fifth breaks, and
    // the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
