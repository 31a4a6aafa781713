/*
 * Wraps the fragment_my_films layout, which has a RelativeLayout root, and exposes its buttons,
 * tab labels, underline images, three lists, progress bar and section layouts as final fields.
 * inflate creates the hierarchy and hands its root to bind. bind looks up thirty-three ids in
 * alphabetical order of their names and builds an instance only when every one of them is found.
 */
package ir.telsano.tamashakhoneh.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import ir.telsano.tamashakhoneh.R;

public final class FragmentMyFilmsBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * btnBookmark, btnLoginMyFilms and btnWatchedHistory are the only fields typed as
   * AppCompatButton. The other btn fields are RelativeLayouts.
   */
  @NonNull
  public final AppCompatButton btnBookmark;

  /**
   * Typed as RelativeLayout, matching the lookup of btn_cast in bind. A change of widget class in
   * the layout must be matched both here and there.
   */
  @NonNull
  public final RelativeLayout btnCast;

  @NonNull
  public final AppCompatButton btnLoginMyFilms;

  @NonNull
  public final RelativeLayout btnMovies;

  @NonNull
  public final RelativeLayout btnSeries;

  @NonNull
  public final AppCompatButton btnWatchedHistory;

  @NonNull
  public final LinearLayout layoutCategory;

  @NonNull
  public final LinearLayout layoutHome;

  @NonNull
  public final LinearLayout lytMyFilmsSearch;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerViewCast;

  @NonNull
  public final RecyclerView recyclerViewItems;

  @NonNull
  public final RecyclerView recyclerViewWatched;

  @NonNull
  public final RelativeLayout relativeLayoutBook;

  @NonNull
  public final RelativeLayout relativeLayoutCast;

  @NonNull
  public final RelativeLayout relativeLayoutLogin;

  @NonNull
  public final RelativeLayout relativeLayoutMoviesSeries;

  @NonNull
  public final RelativeLayout relativeLayoutWatched;

  @NonNull
  public final AppCompatTextView textViewCast;

  @NonNull
  public final AppCompatTextView textViewMovies;

  @NonNull
  public final AppCompatTextView textViewSeries;

  @NonNull
  public final ImageView underlineCast;

  @NonNull
  public final ImageView underlineMovie;

  @NonNull
  public final ImageView underlineSerie;

  /**
   * Private, so only bind creates an instance, after all thirty-three lookups succeed. Parameters
   * follow the alphabetical lookup order, and many neighbours share a type, such as the three
   * AppCompatTextView tab labels or the three ImageView underlines. Swapping two such arguments in
   * the call in bind still compiles but binds the wrong views.
   */
  private FragmentMyFilmsBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout bottomNavigation,
      @NonNull AppCompatButton btnBookmark, @NonNull RelativeLayout btnCast,
      @NonNull AppCompatButton btnLoginMyFilms, @NonNull RelativeLayout btnMovies,
      @NonNull RelativeLayout btnSeries, @NonNull AppCompatButton btnWatchedHistory,
      @NonNull AppCompatImageView imgCategory, @NonNull AppCompatImageView imgHome,
      @NonNull AppCompatImageView imgMyFilms, @NonNull AppCompatImageView imgSearch,
      @NonNull LinearLayout layoutCategory, @NonNull LinearLayout layoutHome,
      @NonNull RelativeLayout layoutMyFilms, @NonNull LinearLayout lytMyFilmsSearch,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerViewCast,
      @NonNull RecyclerView recyclerViewItems, @NonNull RecyclerView recyclerViewWatched,
      @NonNull RelativeLayout relativeLayoutBook, @NonNull RelativeLayout relativeLayoutCast,
      @NonNull RelativeLayout relativeLayoutLogin, @NonNull RelativeLayout relativeLayoutMenu,
      @NonNull RelativeLayout relativeLayoutMoviesSeries,
      @NonNull ConstraintLayout relativeLayoutTabs, @NonNull RelativeLayout relativeLayoutWatched,
      @NonNull AppCompatTextView textViewCast, @NonNull AppCompatTextView textViewMovies,
      @NonNull AppCompatTextView textViewSeries, @NonNull AppCompatTextView txtViewLogin,
      @NonNull ImageView underlineCast, @NonNull ImageView underlineMovie,
      @NonNull ImageView underlineSerie) {
    this.rootView = rootView;
    this.btnBookmark = btnBookmark;
    this.btnCast = btnCast;
    this.btnLoginMyFilms = btnLoginMyFilms;
    this.btnMovies = btnMovies;
    this.btnSeries = btnSeries;
    this.btnWatchedHistory = btnWatchedHistory;
    this.layoutCategory = layoutCategory;
    this.layoutHome = layoutHome;
    this.lytMyFilmsSearch = lytMyFilmsSearch;
    this.progressBar = progressBar;
    this.recyclerViewCast = recyclerViewCast;
    this.recyclerViewItems = recyclerViewItems;
    this.recyclerViewWatched = recyclerViewWatched;
    this.relativeLayoutBook = relativeLayoutBook;
    this.relativeLayoutCast = relativeLayoutCast;
    this.relativeLayoutLogin = relativeLayoutLogin;
    this.relativeLayoutMoviesSeries = relativeLayoutMoviesSeries;
    this.relativeLayoutWatched = relativeLayoutWatched;
    this.textViewCast = textViewCast;
    this.textViewMovies = textViewMovies;
    this.textViewSeries = textViewSeries;
    this.underlineCast = underlineCast;
    this.underlineMovie = underlineMovie;
    this.underlineSerie = underlineSerie;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * The only inflate overload here, so callers must state parent and attachToParent. The layout is
   * inflated unattached so that root is the layout root, not parent. A non-null parent only
   * provides LayoutParams, and a true attachToParent needs a non-null parent.
   */
  @NonNull
  public static FragmentMyFilmsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_my_films, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyFilmsBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Lookups run in alphabetical order of the id names. When several views are absent, only the
      // first is reported, so a missing btn_cast would be named even if underline_serie were also
      // missing.
      id = R.id.bottom_navigation;
      // findViewById searches rootView and its descendants depth-first and returns the first
      // match. If the same id appears more than once in this hierarchy, whichever view comes first
      // is the one bound.
      LinearLayout bottomNavigation = rootView.findViewById(id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.btn_bookmark;
      // Each assignment casts the found view to the declared type. If the XML holds another widget
      // class at this id, a ClassCastException is thrown, not the missing-view error.
      AppCompatButton btnBookmark = rootView.findViewById(id);
      if (btnBookmark == null) {
        break missingId;
      }

      id = R.id.btn_cast;
      RelativeLayout btnCast = rootView.findViewById(id);
      if (btnCast == null) {
        break missingId;
      }

      id = R.id.btn_login_my_films;
      AppCompatButton btnLoginMyFilms = rootView.findViewById(id);
      if (btnLoginMyFilms == null) {
        break missingId;
      }

      id = R.id.btn_movies;
      RelativeLayout btnMovies = rootView.findViewById(id);
      if (btnMovies == null) {
        break missingId;
      }

      id = R.id.btn_series;
      RelativeLayout btnSeries = rootView.findViewById(id);
      if (btnSeries == null) {
        break missingId;
      }

      id = R.id.btn_watched_history;
      AppCompatButton btnWatchedHistory = rootView.findViewById(id);
      if (btnWatchedHistory == null) {
        break missingId;
      }

      id = R.id.img_category;
      // The four navigation images are required, like bottom_navigation above. If the layout lacks
      // any of them, bind throws before it builds anything.
      AppCompatImageView imgCategory = rootView.findViewById(id);
      if (imgCategory == null) {
        break missingId;
      }

      id = R.id.img_home;
      AppCompatImageView imgHome = rootView.findViewById(id);
      if (imgHome == null) {
        break missingId;
      }

      id = R.id.img_my_films;
      AppCompatImageView imgMyFilms = rootView.findViewById(id);
      if (imgMyFilms == null) {
        break missingId;
      }

      id = R.id.img_search;
      AppCompatImageView imgSearch = rootView.findViewById(id);
      if (imgSearch == null) {
        break missingId;
      }

      id = R.id.layout_category;
      LinearLayout layoutCategory = rootView.findViewById(id);
      if (layoutCategory == null) {
        break missingId;
      }

      id = R.id.layout_home;
      LinearLayout layoutHome = rootView.findViewById(id);
      if (layoutHome == null) {
        break missingId;
      }

      id = R.id.layout_my_films;
      // layout_my_films is looked up as a RelativeLayout, while layout_category and layout_home
      // are LinearLayouts. The type of each must match its XML.
      RelativeLayout layoutMyFilms = rootView.findViewById(id);
      if (layoutMyFilms == null) {
        break missingId;
      }

      id = R.id.lyt_my_films_search;
      LinearLayout lytMyFilmsSearch = rootView.findViewById(id);
      if (lytMyFilmsSearch == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      // R.id.progress_bar is one app-wide integer, shared with other layouts that use the same
      // name. Searching from this root keeps the lookup inside this fragment's views.
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recycler_view_cast;
      RecyclerView recyclerViewCast = rootView.findViewById(id);
      if (recyclerViewCast == null) {
        break missingId;
      }

      id = R.id.recycler_view_items;
      // recycler_view_items sits between the cast and watched lists in lookup order only because
      // of its name. Its position affects only which id a missing-view message names.
      RecyclerView recyclerViewItems = rootView.findViewById(id);
      if (recyclerViewItems == null) {
        break missingId;
      }

      id = R.id.recycler_view_watched;
      RecyclerView recyclerViewWatched = rootView.findViewById(id);
      if (recyclerViewWatched == null) {
        break missingId;
      }

      id = R.id.relative_layout_book;
      RelativeLayout relativeLayoutBook = rootView.findViewById(id);
      if (relativeLayoutBook == null) {
        break missingId;
      }

      id = R.id.relative_layout_cast;
      RelativeLayout relativeLayoutCast = rootView.findViewById(id);
      if (relativeLayoutCast == null) {
        break missingId;
      }

      id = R.id.relative_layout_login;
      RelativeLayout relativeLayoutLogin = rootView.findViewById(id);
      if (relativeLayoutLogin == null) {
        break missingId;
      }

      id = R.id.relative_layout_menu;
      // relative_layout_menu must exist, as must relative_layout_tabs below.
      RelativeLayout relativeLayoutMenu = rootView.findViewById(id);
      if (relativeLayoutMenu == null) {
        break missingId;
      }

      id = R.id.relative_layout_movies_series;
      RelativeLayout relativeLayoutMoviesSeries = rootView.findViewById(id);
      if (relativeLayoutMoviesSeries == null) {
        break missingId;
      }

      id = R.id.relative_layout_tabs;
      // relative_layout_tabs is looked up as a ConstraintLayout, so a RelativeLayout at that id
      // would fail the cast.
      ConstraintLayout relativeLayoutTabs = rootView.findViewById(id);
      if (relativeLayoutTabs == null) {
        break missingId;
      }

      id = R.id.relative_layout_watched;
      RelativeLayout relativeLayoutWatched = rootView.findViewById(id);
      if (relativeLayoutWatched == null) {
        break missingId;
      }

      id = R.id.text_view_cast;
      AppCompatTextView textViewCast = rootView.findViewById(id);
      if (textViewCast == null) {
        break missingId;
      }

      id = R.id.text_view_movies;
      AppCompatTextView textViewMovies = rootView.findViewById(id);
      if (textViewMovies == null) {
        break missingId;
      }

      id = R.id.text_view_series;
      AppCompatTextView textViewSeries = rootView.findViewById(id);
      if (textViewSeries == null) {
        break missingId;
      }

      id = R.id.txt_view_login;
      // findViewById also finds views whose visibility is GONE, so txt_view_login and the other
      // login views satisfy bind whatever their visibility.
      AppCompatTextView txtViewLogin = rootView.findViewById(id);
      if (txtViewLogin == null) {
        break missingId;
      }

      id = R.id.underline_cast;
      ImageView underlineCast = rootView.findViewById(id);
      if (underlineCast == null) {
        break missingId;
      }

      id = R.id.underline_movie;
      ImageView underlineMovie = rootView.findViewById(id);
      if (underlineMovie == null) {
        break missingId;
      }

      id = R.id.underline_serie;
      // This is the last lookup. Reaching the return below means all thirty-three ids resolved.
      ImageView underlineSerie = rootView.findViewById(id);
      if (underlineSerie == null) {
        break missingId;
      }

      // The root cast runs only after every lookup succeeds, so a root that is not a
      // RelativeLayout surfaces here as a ClassCastException.
      return new FragmentMyFilmsBinding((RelativeLayout) rootView, bottomNavigation, btnBookmark,
          btnCast, btnLoginMyFilms, btnMovies, btnSeries, btnWatchedHistory, imgCategory, imgHome,
          imgMyFilms, imgSearch, layoutCategory, layoutHome, layoutMyFilms, lytMyFilmsSearch,
          progressBar, recyclerViewCast, recyclerViewItems, recyclerViewWatched, relativeLayoutBook,
          relativeLayoutCast, relativeLayoutLogin, relativeLayoutMenu, relativeLayoutMoviesSeries,
          relativeLayoutTabs, relativeLayoutWatched, textViewCast, textViewMovies, textViewSeries,
          txtViewLogin, underlineCast, underlineMovie, underlineSerie);
    }
    // id still holds the failed lookup. For example, if recycler_view_watched is absent, the
    // message ends with its full resource name, of the form package:id/recycler_view_watched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
