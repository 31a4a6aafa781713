/*
 * Gives typed access to the views of the watched_list_item layout. inflate expands the layout,
 * optionally adds it to parent, and calls bind. bind requires seven child views to exist at their
 * IDs, casting each one, and throws a NullPointerException naming the first missing ID. Three of
 * the views and the root are stored in final public fields.
 */
package ir.telsano.tamashakhoneh.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;

import ir.telsano.tamashakhoneh.R;

public final class WatchedListItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imgView;

  /**
   * ContentLoadingProgressBar is the androidx.core subclass of ProgressBar; the view at
   * progress_watched must be that class or a subclass for the cast to succeed.
   */
  @NonNull
  public final ContentLoadingProgressBar progressWatched;

  @NonNull
  public final AppCompatTextView txtViewTitleSeries;

  /**
   * cardView, imgViewPlay, layout and relativeLayoutPlay are passed in after bind finds them but
   * are not stored, so only imgView, progressWatched and txtViewTitleSeries are exposed.
   */
  private WatchedListItemBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardView,
      @NonNull AppCompatImageView imgView, @NonNull AppCompatImageView imgViewPlay,
      @NonNull RelativeLayout layout, @NonNull ContentLoadingProgressBar progressWatched,
      @NonNull RelativeLayout relativeLayoutPlay, @NonNull AppCompatTextView txtViewTitleSeries) {
    this.rootView = rootView;
    this.imgView = imgView;
    this.progressWatched = progressWatched;
    this.txtViewTitleSeries = txtViewTitleSeries;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WatchedListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps root as the inflated layout rather than parent; attachToParent true with a null
    // parent makes addView throw.
    View root = inflater.inflate(R.layout.watched_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WatchedListItemBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds its resource ID.
    int id;
    missingId: {
      // This ID is written in camelCase (cardView) while the others use underscores, and the
      // lookup must match the layout's spelling exactly.
      id = R.id.cardView;
      CardView cardView = (CardView) rootView.findViewById(id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.img_view;
      AppCompatImageView imgView = (AppCompatImageView) rootView.findViewById(id);
      if (imgView == null) {
        break missingId;
      }

      id = R.id.img_view_play;
      AppCompatImageView imgViewPlay = (AppCompatImageView) rootView.findViewById(id);
      if (imgViewPlay == null) {
        break missingId;
      }

      // The RelativeLayout at R.id.layout is only checked for presence; bind fails here if it is
      // missing, even though no field refers to it.
      id = R.id.layout;
      RelativeLayout layout = (RelativeLayout) rootView.findViewById(id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.progress_watched;
      ContentLoadingProgressBar progressWatched =
          (ContentLoadingProgressBar) rootView.findViewById(id);
      if (progressWatched == null) {
        break missingId;
      }

      id = R.id.relative_layout_play;
      RelativeLayout relativeLayoutPlay = (RelativeLayout) rootView.findViewById(id);
      if (relativeLayoutPlay == null) {
        break missingId;
      }

      id = R.id.txt_view_title_series;
      AppCompatTextView txtViewTitleSeries = (AppCompatTextView) rootView.findViewById(id);
      if (txtViewTitleSeries == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all seven lookups succeed; another root
      // type throws ClassCastException instead of the missing-ID exception.
      return new WatchedListItemBinding((ConstraintLayout) rootView, cardView, imgView, imgViewPlay,
          layout, progressWatched, relativeLayoutPlay, txtViewTitleSeries);
    }
    // id holds the ID of the lookup that returned null, and getResourceName turns it into the name
    // shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
