/*
 * Binds a movie poster row. bind requires cardView and img_view under a ConstraintLayout root and
 * keeps only the image, and inflate builds movie_list_item and then runs the same checks.
 */
package ir.telsano.tamashakhoneh.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import ir.telsano.tamashakhoneh.R;

public final class MovieListItemBinding {
  private final ConstraintLayout rootView;

  public final AppCompatImageView imageView;

  private MovieListItemBinding(ConstraintLayout rootView, CardView cardView,
      AppCompatImageView imageView) {
    this.rootView = rootView;
    this.imageView = imageView;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static MovieListItemBinding bind(View rootView) {
    int id;
    missingId: {
      // cardView is looked up first, so a layout missing both views reports cardView. The card
      // must exist even though the binding does not store it.
      id = R.id.cardView;
      CardView cardView = (CardView) rootView.findViewById(id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.img_view;
      AppCompatImageView imageView = (AppCompatImageView) rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      // The root cast happens only after both lookups pass, so a wrong root type shows up as
      // ClassCastException rather than the missing-view message.
      return new MovieListItemBinding((ConstraintLayout) rootView, cardView, imageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static MovieListItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params here. The row joins parent only when attachToParent is true,
    // and in that case parent must be non-null.
    View root = inflater.inflate(R.layout.movie_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
