/*
 * Binds a genre list row whose only required child is the txt_view_genre text view. bind checks it
 * under the ConstraintLayout root, and inflate builds genres_list_items and delegates to bind.
 */
package ir.telsano.tamashakhoneh.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import ir.telsano.tamashakhoneh.R;

public final class GenresListItemsBinding {
  private final ConstraintLayout rootView;

  public final AppCompatTextView genreText;

  private GenresListItemsBinding(ConstraintLayout rootView,
      AppCompatTextView genreText) {
    this.rootView = rootView;
    this.genreText = genreText;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static GenresListItemsBinding bind(View rootView) {
    int id;
    // With a single lookup, reaching the throw below means txt_view_genre itself was not found.
    missingId: {
      id = R.id.txt_view_genre;
      AppCompatTextView genreText = (AppCompatTextView) rootView.findViewById(id);
      if (genreText == null) {
        break missingId;
      }

      return new GenresListItemsBinding((ConstraintLayout) rootView, genreText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static GenresListItemsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. The row is added to it just when attachToParent is true.
    View root = inflater.inflate(R.layout.genres_list_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
