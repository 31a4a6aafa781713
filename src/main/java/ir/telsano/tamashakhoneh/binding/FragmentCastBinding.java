package ir.telsano.tamashakhoneh.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import ir.telsano.tamashakhoneh.R;
import de.hdodenhof.circleimageview.CircleImageView;

public final class FragmentCastBinding {
  /**
   * The scroll view at the top of the tree; it is what getRoot returns and what a caller attaches
   * or returns from a fragment.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppCompatButton btnMovie;

  @NonNull
  public final AppCompatButton btnSerie;

  @NonNull
  public final CircleImageView circleImageView;

  @NonNull
  public final AppCompatImageView imgBookmark;

  @NonNull
  public final AppCompatImageView imgRemoveBookmark;

  @NonNull
  public final AppCompatImageView imgViewProfilePhoto;

  @NonNull
  public final RecyclerView recyclerViewFilms;

  @NonNull
  public final RecyclerView recyclerViewSeries;

  @NonNull
  public final RelativeLayout relativeLayoutFilm;

  @NonNull
  public final RelativeLayout relativeLayoutSeries;

  @NonNull
  public final AppCompatTextView txtCastName;

  @NonNull
  public final AppCompatTextView txtMore;

  @NonNull
  public final AppCompatTextView txtViewDescription;

  /**
   * Receives every view bind found but stores only the 13 with public fields. appCompatImageView2,
   * cntButton, cntCast, imgBack and imgNull must still exist for bind to succeed, but they are
   * reached only by searching from getRoot.
   */
  private FragmentCastBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatImageView appCompatImageView2, @NonNull AppCompatButton btnMovie,
      @NonNull AppCompatButton btnSerie, @NonNull CircleImageView circleImageView,
      @NonNull ConstraintLayout cntButton, @NonNull ConstraintLayout cntCast,
      @NonNull AppCompatImageView imgBack, @NonNull AppCompatImageView imgBookmark,
      @NonNull AppCompatImageView imgNull, @NonNull AppCompatImageView imgRemoveBookmark,
      @NonNull AppCompatImageView imgViewProfilePhoto, @NonNull RecyclerView recyclerViewFilms,
      @NonNull RecyclerView recyclerViewSeries, @NonNull RelativeLayout relativeLayoutFilm,
      @NonNull RelativeLayout relativeLayoutSeries, @NonNull AppCompatTextView txtCastName,
      @NonNull AppCompatTextView txtMore, @NonNull AppCompatTextView txtViewDescription) {
    this.rootView = rootView;
    this.btnMovie = btnMovie;
    this.btnSerie = btnSerie;
    this.circleImageView = circleImageView;
    this.imgBookmark = imgBookmark;
    this.imgRemoveBookmark = imgRemoveBookmark;
    this.imgViewProfilePhoto = imgViewProfilePhoto;
    this.recyclerViewFilms = recyclerViewFilms;
    this.recyclerViewSeries = recyclerViewSeries;
    this.relativeLayoutFilm = relativeLayoutFilm;
    this.relativeLayoutSeries = relativeLayoutSeries;
    this.txtCastName = txtCastName;
    this.txtMore = txtMore;
    this.txtViewDescription = txtViewDescription;
  }

  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * There is no one-argument overload here, so callers always state a parent, which may be null,
   * and whether to attach.
   */
  @NonNull
  public static FragmentCastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by the inflater itself; with attachToParent true a non-null
    // parent is required, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_cast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCastBinding bind(@NonNull View rootView) {
    // Written before each lookup so that, on a break, it holds exactly the ID whose view was
    // missing.
    int id;
    missingId: {
      // Lookups run in the order the constructor takes its arguments, so a layout lacking several
      // views reports only the first. For example, with both btn_serie and txt_more removed,
      // btn_serie is checked at step three and is named, while txt_more is never reached.
      id = R.id.appCompatImageView2;
      // findViewById searches the root and all its descendants and returns the first match, so a
      // duplicate ID elsewhere in the tree can return a view other than the intended one.
      AppCompatImageView appCompatImageView2 = (AppCompatImageView) rootView.findViewById(id);
      if (appCompatImageView2 == null) {
        break missingId;
      }

      id = R.id.btn_movie;
      AppCompatButton btnMovie = (AppCompatButton) rootView.findViewById(id);
      if (btnMovie == null) {
        break missingId;
      }

      id = R.id.btn_serie;
      AppCompatButton btnSerie = (AppCompatButton) rootView.findViewById(id);
      if (btnSerie == null) {
        break missingId;
      }

      id = R.id.circleImageView;
      // CircleImageView comes from the de.hdodenhof library; the layout must use that exact class
      // or this cast throws ClassCastException.
      CircleImageView circleImageView = (CircleImageView) rootView.findViewById(id);
      if (circleImageView == null) {
        break missingId;
      }

      id = R.id.cnt_button;
      ConstraintLayout cntButton = (ConstraintLayout) rootView.findViewById(id);
      if (cntButton == null) {
        break missingId;
      }

      id = R.id.cnt_cast;
      ConstraintLayout cntCast = (ConstraintLayout) rootView.findViewById(id);
      if (cntCast == null) {
        break missingId;
      }

      id = R.id.img_back;
      AppCompatImageView imgBack = (AppCompatImageView) rootView.findViewById(id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.img_bookmark;
      AppCompatImageView imgBookmark = (AppCompatImageView) rootView.findViewById(id);
      if (imgBookmark == null) {
        break missingId;
      }

      id = R.id.img_null;
      AppCompatImageView imgNull = (AppCompatImageView) rootView.findViewById(id);
      if (imgNull == null) {
        break missingId;
      }

      id = R.id.img_remove_bookmark;
      AppCompatImageView imgRemoveBookmark = (AppCompatImageView) rootView.findViewById(id);
      if (imgRemoveBookmark == null) {
        break missingId;
      }

      id = R.id.img_view_profile_photo;
      AppCompatImageView imgViewProfilePhoto = (AppCompatImageView) rootView.findViewById(id);
      if (imgViewProfilePhoto == null) {
        break missingId;
      }

      id = R.id.recycler_view_films;
      // Only the RecyclerView widgets are bound here; adapters and layout managers must be set by
      // the caller before they show items.
      RecyclerView recyclerViewFilms = (RecyclerView) rootView.findViewById(id);
      if (recyclerViewFilms == null) {
        break missingId;
      }

      id = R.id.recycler_view_series;
      RecyclerView recyclerViewSeries = (RecyclerView) rootView.findViewById(id);
      if (recyclerViewSeries == null) {
        break missingId;
      }

      id = R.id.relative_layout_film;
      RelativeLayout relativeLayoutFilm = (RelativeLayout) rootView.findViewById(id);
      if (relativeLayoutFilm == null) {
        break missingId;
      }

      id = R.id.relative_layout_series;
      RelativeLayout relativeLayoutSeries = (RelativeLayout) rootView.findViewById(id);
      if (relativeLayoutSeries == null) {
        break missingId;
      }

      id = R.id.txt_cast_name;
      AppCompatTextView txtCastName = (AppCompatTextView) rootView.findViewById(id);
      if (txtCastName == null) {
        break missingId;
      }

      id = R.id.txt_more;
      AppCompatTextView txtMore = (AppCompatTextView) rootView.findViewById(id);
      if (txtMore == null) {
        break missingId;
      }

      id = R.id.txt_view_description;
      AppCompatTextView txtViewDescription = (AppCompatTextView) rootView.findViewById(id);
      if (txtViewDescription == null) {
        break missingId;
      }

      // Casting rootView to NestedScrollView throws ClassCastException when bind is given a view
      // of another type, even after all 18 lookups have succeeded.
      return new FragmentCastBinding((NestedScrollView) rootView, appCompatImageView2, btnMovie,
          btnSerie, circleImageView, cntButton, cntCast, imgBack, imgBookmark, imgNull,
          imgRemoveBookmark, imgViewProfilePhoto, recyclerViewFilms, recyclerViewSeries,
          relativeLayoutFilm, relativeLayoutSeries, txtCastName, txtMore, txtViewDescription);
    }
    // The local String reuses the label's name; Java keeps labels and variables in separate
    // namespaces, so both names stand.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
