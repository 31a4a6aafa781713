/*
 * Wraps the activity_main layout hierarchy and exposes three of its views as final fields. inflate
 * creates the hierarchy and passes its root to bind, and bind can also be called on a hierarchy
 * that already exists. bind checks every required id before it calls the private constructor, so
 * an instance exists only when all of those views were found.
 */
package ir.telsano.tamashakhoneh.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;

import ir.telsano.tamashakhoneh.R;

public final class ActivityMainBinding {
  @NonNull
  private final DrawerLayout rootView;

  /**
   * Same object as rootView, because bind passes the cast root for both arguments.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final FrameLayout framLayout;

  @NonNull
  public final RelativeLayout relMenu;

  private ActivityMainBinding(@NonNull DrawerLayout rootView, @NonNull DrawerLayout drawerLayout,
      @NonNull FrameLayout framLayout, @NonNull AppCompatImageView imgMenu,
      @NonNull NavDrawerBinding includ1, @NonNull FragmentContainerView navHostFragment,
      @NonNull RelativeLayout relMenu) {
    this.rootView = rootView;
    this.drawerLayout = drawerLayout;
    this.framLayout = framLayout;
    this.relMenu = relMenu;
  }

  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned View is the layout root and not parent. If
    // parent is given, it only supplies LayoutParams, and attaching is left to the addView call
    // below.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // A true attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // The root itself must be a DrawerLayout, or this cast throws ClassCastException before any
      // lookup runs.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.framLayout;
      FrameLayout framLayout = rootView.findViewById(id);
      if (framLayout == null) {
        break missingId;
      }

      id = R.id.img_menu;
      AppCompatImageView imgMenu = rootView.findViewById(id);
      if (imgMenu == null) {
        break missingId;
      }

      id = R.id.includ;
      View includ1 = rootView.findViewById(id);
      if (includ1 == null) {
        break missingId;
      }
      // Runs only after the include's root view is found, so a missing includ id is reported by
      // this bind.
      NavDrawerBinding includBinding = NavDrawerBinding.bind(includ1);

      id = R.id.nav_host_fragment;
      FragmentContainerView navHostFragment = rootView.findViewById(id);
      if (navHostFragment == null) {
        break missingId;
      }

      id = R.id.rel_menu;
      RelativeLayout relMenu = rootView.findViewById(id);
      if (relMenu == null) {
        break missingId;
      }

      return new ActivityMainBinding(drawerLayout, drawerLayout, framLayout, imgMenu,
          includBinding, navHostFragment, relMenu);
    }
    // id holds the lookup that failed. A missing rel_menu, for example, gives a message that ends
    // in its full resource name, of the form package:id/rel_menu.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
