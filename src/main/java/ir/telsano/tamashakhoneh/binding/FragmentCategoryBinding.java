package ir.telsano.tamashakhoneh.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import ir.telsano.tamashakhoneh.R;

public final class FragmentCategoryBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout lytHome;

  @NonNull
  public final LinearLayout lytMyFilms;

  @NonNull
  public final LinearLayout lytSearch;

  @NonNull
  public final RecyclerView rcyCategory;

  /**
   * Takes all ten views that bind found and keeps five references, counting the root.
   * bottom_navigation, img_categoryr, img_home, img_my_films, img_search and lyt_category must be
   * present for bind to succeed, yet no field exposes them.
   */
  private FragmentCategoryBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bottomNavigation, @NonNull AppCompatImageView imgCategoryr,
      @NonNull AppCompatImageView imgHome, @NonNull AppCompatImageView imgMyFilms,
      @NonNull AppCompatImageView imgSearch, @NonNull LinearLayout lytCategory,
      @NonNull LinearLayout lytHome, @NonNull LinearLayout lytMyFilms,
      @NonNull LinearLayout lytSearch, @NonNull RecyclerView rcyCategory) {
    this.rootView = rootView;
    this.lytHome = lytHome;
    this.lytMyFilms = lytMyFilms;
    this.lytSearch = lytSearch;
    this.rcyCategory = rcyCategory;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Using parent for layout parameters while attachToRoot is false keeps the add in the branch
    // below, so a view is never attached twice.
    View root = inflater.inflate(R.layout.fragment_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCategoryBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up; its last value names the missing view when the block is left
    // early.
    int id;
    missingId: {
      // IDs are checked in constructor-argument order, starting with the navigation container and
      // ending with rcy_category. If only rcy_category is absent, all nine earlier lookups run
      // before the failure is reported.
      id = R.id.bottom_navigation;
      LinearLayout bottomNavigation = (LinearLayout) rootView.findViewById(id);
      if (bottomNavigation == null) {
        break missingId;
      }

      // img_categoryr is looked up under that spelling; renaming the ID in the layout without
      // changing it here makes every bind fail on this step.
      id = R.id.img_categoryr;
      AppCompatImageView imgCategoryr = (AppCompatImageView) rootView.findViewById(id);
      if (imgCategoryr == null) {
        break missingId;
      }

      id = R.id.img_home;
      AppCompatImageView imgHome = (AppCompatImageView) rootView.findViewById(id);
      if (imgHome == null) {
        break missingId;
      }

      id = R.id.img_my_films;
      AppCompatImageView imgMyFilms = (AppCompatImageView) rootView.findViewById(id);
      if (imgMyFilms == null) {
        break missingId;
      }

      id = R.id.img_search;
      AppCompatImageView imgSearch = (AppCompatImageView) rootView.findViewById(id);
      if (imgSearch == null) {
        break missingId;
      }

      id = R.id.lyt_category;
      LinearLayout lytCategory = (LinearLayout) rootView.findViewById(id);
      if (lytCategory == null) {
        break missingId;
      }

      id = R.id.lyt_home;
      LinearLayout lytHome = (LinearLayout) rootView.findViewById(id);
      if (lytHome == null) {
        break missingId;
      }

      id = R.id.lyt_my_films;
      LinearLayout lytMyFilms = (LinearLayout) rootView.findViewById(id);
      if (lytMyFilms == null) {
        break missingId;
      }

      id = R.id.lyt_search;
      LinearLayout lytSearch = (LinearLayout) rootView.findViewById(id);
      if (lytSearch == null) {
        break missingId;
      }

      id = R.id.rcy_category;
      RecyclerView rcyCategory = (RecyclerView) rootView.findViewById(id);
      if (rcyCategory == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException after every
      // lookup has passed.
      return new FragmentCategoryBinding((RelativeLayout) rootView, bottomNavigation, imgCategoryr,
          imgHome, imgMyFilms, imgSearch, lytCategory, lytHome, lytMyFilms, lytSearch, rcyCategory);
    }
    // Reached only through a break, so id has always been assigned here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
