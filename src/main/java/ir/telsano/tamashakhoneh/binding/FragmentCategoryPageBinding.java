/*
 * Wraps the fragment_category_page layout in a holder of typed view references. inflate inflates
 * the layout with an optional parent and hands the new root to bind. bind looks up seven ids in
 * order and either builds the holder or throws a NullPointerException naming the first id it could
 * not find.
 */
package ir.telsano.tamashakhoneh.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import ir.telsano.tamashakhoneh.R;

public final class FragmentCategoryPageBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imgViewBack;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerViewMovies;

  @NonNull
  public final RecyclerView recyclerViewTitles;

  @NonNull
  public final AppCompatTextView txtViewTitle;

  /**
   * Also receives app_bar_category and divider, which bind requires but keeps no field for.
   * Arguments map to fields by position, so bind's call must follow this parameter order.
   */
  private FragmentCategoryPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout appBarCategory, @NonNull View divider,
      @NonNull AppCompatImageView imgViewBack, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerViewMovies, @NonNull RecyclerView recyclerViewTitles,
      @NonNull AppCompatTextView txtViewTitle) {
    this.rootView = rootView;
    this.imgViewBack = imgViewBack;
    this.progressBar = progressBar;
    this.recyclerViewMovies = recyclerViewMovies;
    this.recyclerViewTitles = recyclerViewTitles;
    this.txtViewTitle = txtViewTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Only this three-argument form exists here, so a caller with no parent passes null and false.
   * When attachToParent is true, parent must be non-null. attachToRoot stays false, so the
   * returned root is the new tree rather than the parent.
   */
  @NonNull
  public static FragmentCategoryPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_category_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCategoryPageBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id naming the view that was not found. Later lookups are
    // then skipped.
    missingId: {
      id = R.id.app_bar_category;
      RelativeLayout appBarCategory = (RelativeLayout) rootView.findViewById(id);
      if (appBarCategory == null) {
        break missingId;
      }

      id = R.id.divider;
      // Looked up as a plain View with no cast, so any view class carrying the divider id passes.
      // Only its absence fails.
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.img_view_back;
      AppCompatImageView imgViewBack = (AppCompatImageView) rootView.findViewById(id);
      if (imgViewBack == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = (ProgressBar) rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recycler_view_movies;
      RecyclerView recyclerViewMovies = (RecyclerView) rootView.findViewById(id);
      if (recyclerViewMovies == null) {
        break missingId;
      }

      id = R.id.recycler_view_titles;
      RecyclerView recyclerViewTitles = (RecyclerView) rootView.findViewById(id);
      if (recyclerViewTitles == null) {
        break missingId;
      }

      id = R.id.txt_view_title;
      AppCompatTextView txtViewTitle = (AppCompatTextView) rootView.findViewById(id);
      if (txtViewTitle == null) {
        break missingId;
      }

      // The root itself is cast, not found by id, so bind must receive the ConstraintLayout at the
      // top of this layout.
      return new FragmentCategoryPageBinding((ConstraintLayout) rootView, appBarCategory, divider,
          imgViewBack, progressBar, recyclerViewMovies, recyclerViewTitles, txtViewTitle);
    }
    // Reached only through a break, with id naming the first missing view in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
