/*
 * Binds one avatar choice row. bind finds the img_avatr CircleImageView under a ConstraintLayout
 * root and throws if it is absent, and inflate builds item_avatar_selection_list before calling
 * bind.
 */
package ir.telsano.tamashakhoneh.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import ir.telsano.tamashakhoneh.R;

public final class ItemAvatarSelectionListBinding {
  private final ConstraintLayout rootView;

  /**
   * CircleImageView comes from the hdodenhof circleimageview library, so the layout must declare
   * that class under img_avatr or the cast in bind fails.
   */
  public final CircleImageView avatarImage;

  private ItemAvatarSelectionListBinding(ConstraintLayout rootView,
      CircleImageView avatarImage) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemAvatarSelectionListBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.img_avatr;
      CircleImageView avatarImage = (CircleImageView) rootView.findViewById(id);
      if (avatarImage == null) {
        break missingId;
      }

      return new ItemAvatarSelectionListBinding((ConstraintLayout) rootView, avatarImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ItemAvatarSelectionListBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false makes the returned root a standalone row. Passing true
    // adds it to parent before bind runs.
    View root = inflater.inflate(R.layout.item_avatar_selection_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
