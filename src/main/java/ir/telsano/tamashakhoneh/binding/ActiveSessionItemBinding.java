/*
 * Wraps the inflated active_session_item_list layout and holds typed references to its image, text
 * and layout views. inflate always inflates without attaching and hands the result to bind. bind
 * looks up each required id in a fixed order and either builds the binding or throws, naming the
 * first id it could not find. The root must be a RelativeLayout, since bind casts it both for the
 * root and for contentLayout.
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

import ir.telsano.tamashakhoneh.R;

public final class ActiveSessionItemBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView typeImage;

  /**
   * Same object as the root view: bind fills it by casting the root, not by an id lookup.
   */
  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final RelativeLayout deleteLayout;

  @NonNull
  public final AppCompatTextView ipText;

  @NonNull
  public final AppCompatTextView nameText;

  private ActiveSessionItemBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView clearImage, @NonNull AppCompatImageView typeImage,
      @NonNull RelativeLayout contentLayout, @NonNull RelativeLayout deleteLayout,
      @NonNull AppCompatTextView ipText, @NonNull AppCompatTextView nameText) {
    this.rootView = rootView;
    this.typeImage = typeImage;
    this.contentLayout = contentLayout;
    this.deleteLayout = deleteLayout;
    this.ipText = ipText;
    this.nameText = nameText;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActiveSessionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false makes inflate return the layout's own root rather than
    // parent, which is the view bind needs; attaching is done separately below.
    View root = inflater.inflate(R.layout.active_session_item_list, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActiveSessionItemBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so that a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this labeled block to the throw below, so only the first
    // missing id in this order is reported.
    missingId: {
      id = R.id.img_view_clear;
      AppCompatImageView clearImage = rootView.findViewById(R.id.img_view_clear);
      if (clearImage == null) {
        break missingId;
      }

      id = R.id.img_view_type;
      AppCompatImageView typeImage = rootView.findViewById(R.id.img_view_type);
      if (typeImage == null) {
        break missingId;
      }

      RelativeLayout contentLayout = (RelativeLayout) rootView;

      id = R.id.relative_layout_delete;
      RelativeLayout deleteLayout = rootView.findViewById(R.id.relative_layout_delete);
      if (deleteLayout == null) {
        break missingId;
      }

      id = R.id.txt_view_ip;
      AppCompatTextView ipText = rootView.findViewById(R.id.txt_view_ip);
      if (ipText == null) {
        break missingId;
      }

      id = R.id.txt_view_name;
      AppCompatTextView nameText = rootView.findViewById(R.id.txt_view_name);
      if (nameText == null) {
        break missingId;
      }

      return new ActiveSessionItemBinding((RelativeLayout) rootView, clearImage, typeImage,
          contentLayout, deleteLayout, ipText, nameText);
    }
    // getResourceName turns the recorded int id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
