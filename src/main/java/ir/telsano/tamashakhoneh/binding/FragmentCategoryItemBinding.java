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

public final class FragmentCategoryItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found under img_view_back, while progressBar, moviesRecycler and titleText come from
   * progress_bar, recycler_view_movies and txt_view_title.
   */
  @NonNull
  public final AppCompatImageView backImage;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView moviesRecycler;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * appBarCategory is required by bind but kept in no field, so it can be reached only by
   * searching from the root.
   */
  private FragmentCategoryItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout appBarCategory, @NonNull AppCompatImageView backImage,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView moviesRecycler,
      @NonNull AppCompatTextView titleText) {
    this.rootView = rootView;
    this.backImage = backImage;
    this.progressBar = progressBar;
    this.moviesRecycler = moviesRecycler;
    this.titleText = titleText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the caller must add the returned root itself, as a RecyclerView
    // adapter or fragment usually does.
    View root = inflater.inflate(R.layout.fragment_category_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCategoryItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked first, so a layout lacking the app bar reports app_bar_category even if other
      // views are also gone.
      id = R.id.app_bar_category;
      RelativeLayout appBarCategory = (RelativeLayout) rootView.findViewById(id);
      if (appBarCategory == null) {
        break missingId;
      }

      id = R.id.img_view_back;
      AppCompatImageView backImage = (AppCompatImageView) rootView.findViewById(id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = (ProgressBar) rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recycler_view_movies;
      RecyclerView moviesRecycler = (RecyclerView) rootView.findViewById(id);
      if (moviesRecycler == null) {
        break missingId;
      }

      id = R.id.txt_view_title;
      AppCompatTextView titleText = (AppCompatTextView) rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated or passed root is not a ConstraintLayout.
      return new FragmentCategoryItemBinding((ConstraintLayout) rootView, appBarCategory, backImage,
          progressBar, moviesRecycler, titleText);
    }
    // The message joins the fixed prefix with the full resource name of the last ID tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
