/*
 * Binds a filter item. bind finds the txt_name TextView under a ConstraintLayout root and throws
 * naming that ID if it is absent, and inflate builds item_filter and passes it to bind.
 */
package ir.telsano.tamashakhoneh.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import ir.telsano.tamashakhoneh.R;

public final class ItemFilterBinding {
  private final ConstraintLayout rootView;

  public final TextView nameText;

  private ItemFilterBinding(ConstraintLayout rootView, TextView nameText) {
    this.rootView = rootView;
    this.nameText = nameText;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemFilterBinding bind(View rootView) {
    int id;
    missingId: {
      // nameText is typed as a plain TextView, so an AppCompatTextView or any other TextView
      // subclass in the layout also passes the cast.
      id = R.id.txt_name;
      TextView nameText = (TextView) rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      return new ItemFilterBinding((ConstraintLayout) rootView, nameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ItemFilterBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // inflate always inflates unattached, so bind receives this row's root and not parent.
    View root = inflater.inflate(R.layout.item_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
