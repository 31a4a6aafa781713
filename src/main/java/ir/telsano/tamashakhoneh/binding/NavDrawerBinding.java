/*
 * Binds the views of an already inflated navigation drawer view to typed fields. bind looks up
 * each required id in order. It stops at the first absent one and throws with that id's resource
 * name; otherwise it passes all found views to the private constructor, which stores the root and
 * the public views. bind is the class's only entry point, so callers inflate the layout themselves
 * and pass in its root.
 */
package ir.telsano.tamashakhoneh.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

import ir.telsano.tamashakhoneh.R;

public final class NavDrawerBinding {
  /**
   * Root passed to bind. The cast in bind requires the top element of the layout to be a
   * FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CircleImageView avatarImage;

  @NonNull
  public final RecyclerView drawerRecycler;

  @NonNull
  public final AppCompatTextView buyText;

  @NonNull
  public final AppCompatTextView loginUserText;

  /**
   * mobileText and userNameText are typed as plain TextView, unlike the AppCompatTextView fields,
   * so their lookups accept any TextView subclass.
   */
  @NonNull
  public final TextView mobileText;

  @NonNull
  public final TextView userNameText;

  @NonNull
  public final AppCompatTextView versionText;

  /**
   * The parameter order mirrors the lookup order in bind. The drawer list and buy text arrive
   * under their lookup names and are stored as drawerRecycler and buyText.
   */
  private NavDrawerBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView editProfileDrawerIcon, @NonNull CircleImageView avatarImage,
      @NonNull LinearLayout lytDrawerRoot, @NonNull LinearLayout lytProfile,
      @NonNull RecyclerView recyclerDrawer, @NonNull AppCompatTextView txtBuy,
      @NonNull AppCompatTextView loginUserText, @NonNull TextView mobileText,
      @NonNull TextView userNameText, @NonNull AppCompatTextView versionText) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.drawerRecycler = recyclerDrawer;
    this.buyText = txtBuy;
    this.loginUserText = loginUserText;
    this.mobileText = mobileText;
    this.userNameText = userNameText;
    this.versionText = versionText;
  }

  /**
   * Needs a FrameLayout root whose subtree holds every id, otherwise it throws. The only cast sits
   * in the return, so a wrong root class raises ClassCastException only after every lookup has
   * passed.
   */
  @NonNull
  public static NavDrawerBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, keeping its id for the error below.
    int id;
    missingId: {
      // Lookups run in this fixed order, which decides which id is reported when several views are
      // missing.
      id = R.id.edite_profile_drawer_icon;
      AppCompatImageView editProfileDrawerIcon = rootView.findViewById(id);
      if (editProfileDrawerIcon == null) {
        break missingId;
      }

      id = R.id.img_avatar;
      CircleImageView avatarImage = rootView.findViewById(id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.lyt_drawer_root;
      LinearLayout lytDrawerRoot = rootView.findViewById(id);
      if (lytDrawerRoot == null) {
        break missingId;
      }

      id = R.id.lyt_profile;
      LinearLayout lytProfile = rootView.findViewById(id);
      if (lytProfile == null) {
        break missingId;
      }

      id = R.id.recycler_drawer;
      RecyclerView recyclerDrawer = rootView.findViewById(id);
      if (recyclerDrawer == null) {
        break missingId;
      }

      id = R.id.txt_buy;
      AppCompatTextView txtBuy = rootView.findViewById(id);
      if (txtBuy == null) {
        break missingId;
      }

      id = R.id.txt_login_user;
      AppCompatTextView loginUserText = rootView.findViewById(id);
      if (loginUserText == null) {
        break missingId;
      }

      id = R.id.txt_mobile;
      TextView mobileText = rootView.findViewById(id);
      if (mobileText == null) {
        break missingId;
      }

      id = R.id.txt_user_name;
      TextView userNameText = rootView.findViewById(id);
      if (userNameText == null) {
        break missingId;
      }

      id = R.id.txt_version;
      AppCompatTextView versionText = rootView.findViewById(id);
      if (versionText == null) {
        break missingId;
      }

      // Reached only when every lookup found a view; the FrameLayout cast happens here.
      return new NavDrawerBinding((FrameLayout) rootView, editProfileDrawerIcon, avatarImage,
          lytDrawerRoot, lytProfile, recyclerDrawer, txtBuy, loginUserText, mobileText,
          userNameText, versionText);
    }
    // Example: a drawer view lacking txt_version passes nine lookups and breaks at the tenth, and
    // the message ends with id/txt_version.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
