/*
 * Wraps the dialog_avatar_selection layout so callers get its avatar RecyclerView and back
 * container as typed fields instead of looking them up by ID. inflate builds the view tree and
 * hands it to bind. bind checks each required child in turn and either returns a binding or throws
 * naming the first missing ID.
 */
package ir.telsano.tamashakhoneh.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import ir.telsano.tamashakhoneh.R;

public final class DialogAvatarSelectionBinding {
  private final FrameLayout rootView;

  public final RecyclerView recyclerAvatars;

  public final RelativeLayout relativeBack;

  private DialogAvatarSelectionBinding(FrameLayout rootView,
      AppCompatImageView imgViewBack, RecyclerView recyclerAvatars,
      RelativeLayout relativeBack) {
    this.rootView = rootView;
    this.recyclerAvatars = recyclerAvatars;
    this.relativeBack = relativeBack;
  }

  public FrameLayout getRoot() {
    return rootView;
  }

  public static DialogAvatarSelectionBinding bind(View rootView) {
    int id;
    // id always holds the lookup last tried, so breaking out of this block leaves it on the first
    // missing view and the message below names that view. img_view_back is required here even
    // though the binding does not keep it.
    missingId: {
      id = R.id.img_view_back;
      AppCompatImageView imgViewBack = (AppCompatImageView) rootView.findViewById(id);
      if (imgViewBack == null) {
        break missingId;
      }

      id = R.id.recycler_avatars;
      RecyclerView recyclerAvatars = (RecyclerView) rootView.findViewById(id);
      if (recyclerAvatars == null) {
        break missingId;
      }

      id = R.id.rel_back;
      RelativeLayout relativeBack = (RelativeLayout) rootView.findViewById(id);
      if (relativeBack == null) {
        break missingId;
      }

      return new DialogAvatarSelectionBinding((FrameLayout) rootView, imgViewBack, recyclerAvatars,
          relativeBack);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static DialogAvatarSelectionBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still uses parent for layout params, and the view is
    // then added by hand. With attachToParent true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.dialog_avatar_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
