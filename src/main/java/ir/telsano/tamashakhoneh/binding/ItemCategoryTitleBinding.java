/*
 * Binds a category title item made of a text view and an underline image inside a RelativeLayout
 * root. bind requires both IDs and names the first missing one in a NullPointerException. inflate
 * builds item_category_title and delegates to bind.
 */
package ir.telsano.tamashakhoneh.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ir.telsano.tamashakhoneh.R;

public final class ItemCategoryTitleBinding {
  private final RelativeLayout rootView;

  public final TextView userNameText;

  public final ImageView underlineImage;

  private ItemCategoryTitleBinding(RelativeLayout rootView,
      TextView userNameText, ImageView underlineImage) {
    this.rootView = rootView;
    this.userNameText = userNameText;
    this.underlineImage = underlineImage;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ItemCategoryTitleBinding bind(View rootView) {
    int id;
    // text_view_user_name is searched before underline, so when both are absent the message names
    // text_view_user_name.
    missingId: {
      id = R.id.text_view_user_name;
      TextView userNameText = (TextView) rootView.findViewById(id);
      if (userNameText == null) {
        break missingId;
      }

      id = R.id.underline;
      ImageView underlineImage = (ImageView) rootView.findViewById(id);
      if (underlineImage == null) {
        break missingId;
      }

      // Unlike most bindings here, the root is a RelativeLayout. getRoot returns that type, and a
      // root of a different class throws ClassCastException.
      return new ItemCategoryTitleBinding((RelativeLayout) rootView, userNameText, underlineImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ItemCategoryTitleBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The row is inflated unattached so bind gets its own root. It is added to parent only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_category_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
