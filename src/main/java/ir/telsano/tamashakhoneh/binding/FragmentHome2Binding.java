/*
 * Holds typed references to the views of the fragment_home2 layout, including an ImageSlider, an
 * AppBarLayout, a SwipeRefreshLayout and two RecyclerViews. inflate builds the tree, taking layout
 * params from the parent, and passes the new root to bind. bind makes twenty id lookups in a fixed
 * order inside a labeled block and builds the holder only if all of them succeed. The first lookup
 * to return null ends the walk, and its id becomes the text of a NullPointerException. rootLayout
 * is the root view itself, so getRoot and rootLayout always refer to the same LinearLayout.
 */
package ir.telsano.tamashakhoneh.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import ir.telsano.tamashakhoneh.R;
import ir.telsano.tamashakhoneh.utils.imageslider.ImageSlider;

public final class FragmentHome2Binding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final AppCompatButton btnChild;

  @NonNull
  public final AppCompatButton btnFilm;

  @NonNull
  public final AppCompatButton btnSeries;

  /**
   * Typed as the app's ImageSlider. bind casts to it, so the img_slider view in the layout must be
   * that class or a subclass.
   */
  @NonNull
  public final ImageSlider imgSlider;

  @NonNull
  public final LinearLayout layoutCategory;

  @NonNull
  public final LinearLayout layoutMainPage;

  @NonNull
  public final LinearLayout layoutMyFilms;

  @NonNull
  public final LinearLayout layoutSearch;

  /**
   * Same object as rootView. It comes from a cast of the root, not from a lookup.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerViewCategoryList;

  @NonNull
  public final RecyclerView recyclerViewCategoryTitle;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Also receives views that bind requires but the holder keeps no field for, such as
   * bottom_navigation and toolbar_layout. Arguments are matched by position, and many neighbours
   * share a type, so a swapped call would compile and bind the wrong view.
   */
  private FragmentHome2Binding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull LinearLayout bottomNavigation, @NonNull AppCompatButton btnChild,
      @NonNull AppCompatButton btnFilm, @NonNull AppCompatButton btnSeries, @NonNull View divider,
      @NonNull AppCompatImageView imgCategory, @NonNull AppCompatImageView imgHome,
      @NonNull AppCompatImageView imgMyFilms, @NonNull AppCompatImageView imgSearch,
      @NonNull ImageSlider imgSlider, @NonNull LinearLayout layoutCategory,
      @NonNull LinearLayout layoutMainPage, @NonNull LinearLayout layoutMyFilms,
      @NonNull LinearLayout layoutSearch, @NonNull LinearLayout rootLayout,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerViewCategoryList,
      @NonNull RecyclerView recyclerViewCategoryTitle,
      @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull CollapsingToolbarLayout toolbarLayout) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.btnChild = btnChild;
    this.btnFilm = btnFilm;
    this.btnSeries = btnSeries;
    this.imgSlider = imgSlider;
    this.layoutCategory = layoutCategory;
    this.layoutMainPage = layoutMainPage;
    this.layoutMyFilms = layoutMyFilms;
    this.layoutSearch = layoutSearch;
    this.rootLayout = rootLayout;
    this.progressBar = progressBar;
    this.recyclerViewCategoryList = recyclerViewCategoryList;
    this.recyclerViewCategoryTitle = recyclerViewCategoryTitle;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHome2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the new root is returned rather than the parent. parent, if given,
    // only supplies layout params. With attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_home2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHome2Binding bind(@NonNull View rootView) {
    // Tracks the id of the current lookup, so that after a break it names the view that was not
    // found.
    int id;
    missingId: {
      // Each lookup searches the whole tree under rootView, so these views may sit at any depth.
      // If an id appears more than once, the first match found is the one bound.
      id = R.id.appbar;
      AppBarLayout appBar = (AppBarLayout) rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.bottom_navigation;
      LinearLayout bottomNavigation = (LinearLayout) rootView.findViewById(id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.btn_child;
      AppCompatButton btnChild = (AppCompatButton) rootView.findViewById(id);
      if (btnChild == null) {
        break missingId;
      }

      id = R.id.btn_film;
      AppCompatButton btnFilm = (AppCompatButton) rootView.findViewById(id);
      if (btnFilm == null) {
        break missingId;
      }

      id = R.id.btn_series;
      AppCompatButton btnSeries = (AppCompatButton) rootView.findViewById(id);
      if (btnSeries == null) {
        break missingId;
      }

      // Plain View with no cast, so only the absence of divider can fail this step.
      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.img_category;
      AppCompatImageView imgCategory = (AppCompatImageView) rootView.findViewById(id);
      if (imgCategory == null) {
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

      id = R.id.img_slider;
      ImageSlider imgSlider = (ImageSlider) rootView.findViewById(id);
      if (imgSlider == null) {
        break missingId;
      }

      id = R.id.layout_category;
      LinearLayout layoutCategory = (LinearLayout) rootView.findViewById(id);
      if (layoutCategory == null) {
        break missingId;
      }

      id = R.id.layout_main_page;
      LinearLayout layoutMainPage = (LinearLayout) rootView.findViewById(id);
      if (layoutMainPage == null) {
        break missingId;
      }

      id = R.id.layout_my_films;
      LinearLayout layoutMyFilms = (LinearLayout) rootView.findViewById(id);
      if (layoutMyFilms == null) {
        break missingId;
      }

      id = R.id.layout_search;
      LinearLayout layoutSearch = (LinearLayout) rootView.findViewById(id);
      if (layoutSearch == null) {
        break missingId;
      }

      // Makes no lookup and leaves id unchanged. A root that is not a LinearLayout fails here with
      // ClassCastException rather than the missing-view exception.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.progress_bar;
      ProgressBar progressBar = (ProgressBar) rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recycler_view_category_list;
      RecyclerView recyclerViewCategoryList = (RecyclerView) rootView.findViewById(id);
      if (recyclerViewCategoryList == null) {
        break missingId;
      }

      // Resource ids are case-sensitive, so the layout must declare recycler_view_category_Title
      // with exactly this spelling.
      id = R.id.recycler_view_category_Title;
      RecyclerView recyclerViewCategoryTitle = (RecyclerView) rootView.findViewById(id);
      if (recyclerViewCategoryTitle == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // Last check. If only toolbar_layout is missing, every other lookup succeeds first and the
      // message names toolbar_layout.
      id = R.id.toolbar_layout;
      CollapsingToolbarLayout toolbarLayout = (CollapsingToolbarLayout) rootView.findViewById(id);
      if (toolbarLayout == null) {
        break missingId;
      }

      // Casts the passed view itself, so bind must be given the top-level LinearLayout of this
      // layout, not a child of it.
      return new FragmentHome2Binding((LinearLayout) rootView, appBar, bottomNavigation, btnChild,
          btnFilm, btnSeries, divider, imgCategory, imgHome, imgMyFilms, imgSearch, imgSlider,
          layoutCategory, layoutMainPage, layoutMyFilms, layoutSearch, rootLayout, progressBar,
          recyclerViewCategoryList, recyclerViewCategoryTitle, swipeRefreshLayout, toolbarLayout);
    }
    // Converts the numeric id into its full resource name (package, type and entry) for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
