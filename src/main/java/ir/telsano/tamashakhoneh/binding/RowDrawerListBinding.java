package ir.telsano.tamashakhoneh.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import ir.telsano.tamashakhoneh.R;

public final class RowDrawerListBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView btnUnread;

  /**
   * The same object as the root; getRoot and this field always return one instance.
   */
  @NonNull
  public final ConstraintLayout framDrawerItem;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatTextView txtTitle;

  /**
   * framLayout is required by bind but stored in no field.
   */
  private RowDrawerListBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView btnUnread, @NonNull ConstraintLayout framDrawerItem,
      @NonNull FrameLayout framLayout, @NonNull AppCompatImageView icon,
      @NonNull AppCompatTextView txtTitle) {
    this.rootView = rootView;
    this.btnUnread = btnUnread;
    this.framDrawerItem = framDrawerItem;
    this.icon = icon;
    this.txtTitle = txtTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowDrawerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_drawer_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowDrawerListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_unread;
      AppCompatImageView btnUnread = (AppCompatImageView) rootView.findViewById(id);
      if (btnUnread == null) {
        break missingId;
      }

      // No lookup is made for framDrawerItem: the root itself is used, so this step cannot fail,
      // though the cast throws ClassCastException for a root that is not a ConstraintLayout.
      ConstraintLayout framDrawerItem = (ConstraintLayout) rootView;

      id = R.id.fram_drawer_item;
      // Searching from the children rather than rootView matters because findViewById also tests
      // the root. If the root itself carries fram_drawer_item, rootView.findViewById would return
      // the root; this call returns a descendant FrameLayout with that ID instead, or null if none
      // exists.
      FrameLayout framLayout = (FrameLayout) findChildViewById(rootView, id);
      if (framLayout == null) {
        break missingId;
      }

      id = R.id.icon;
      AppCompatImageView icon = (AppCompatImageView) rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.txt_title;
      AppCompatTextView txtTitle = (AppCompatTextView) rootView.findViewById(id);
      if (txtTitle == null) {
        break missingId;
      }

      // framDrawerItem is passed twice, once as the root and once as the field, so both refer to
      // the same view.
      return new RowDrawerListBinding(framDrawerItem, btnUnread, framDrawerItem,
          framLayout, icon, txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Returns the first view with the given ID found inside any child of rootView, or null when
   * rootView is not a ViewGroup or no child subtree holds the ID.
   */
  @Nullable
  private static View findChildViewById(@NonNull View rootView, int id) {
    if (!(rootView instanceof ViewGroup)) {
      return null;
    }
    ViewGroup group = (ViewGroup) rootView;
    // Children are searched in index order and each child's findViewById covers that child and all
    // its descendants. With children A and B both holding the ID somewhere, the match under A
    // wins, and B is never searched.
    for (int i = 0; i < group.getChildCount(); i++) {
      View view = group.getChildAt(i).findViewById(id);
      if (view != null) {
        return view;
      }
    }
    return null;
  }
}
