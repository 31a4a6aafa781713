/*
 * Binds the radio_button_list_items layout, a LinearLayout root holding a RadioButton and a
 * subtitle TextView. inflate inflates without attaching and passes the view to bind. bind requires
 * rb and txt_view_subtitles in that order and throws, naming the first one that is absent.
 */
package ir.telsano.tamashakhoneh.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ir.telsano.tamashakhoneh.R;

public final class RadioButtonListItemBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton rb;

  @NonNull
  public final TextView subtitlesTextView;

  private RadioButtonListItemBinding(@NonNull LinearLayout rootView, @NonNull RadioButton rb,
      @NonNull TextView subtitlesTextView) {
    this.rootView = rootView;
    this.rb = rb;
    this.subtitlesTextView = subtitlesTextView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RadioButtonListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the inflated root itself; with attachToParent true, a null parent makes
    // addView throw NullPointerException.
    View root = inflater.inflate(R.layout.radio_button_list_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RadioButtonListItemBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so that a missing view can be reported by name.
    int id;
    // Example: if rb is absent, the block is left at once with id set to rb, and
    // txt_view_subtitles is never checked.
    missingId: {
      id = R.id.rb;
      RadioButton rb = rootView.findViewById(R.id.rb);
      if (rb == null) {
        break missingId;
      }

      id = R.id.txt_view_subtitles;
      TextView subtitlesTextView = rootView.findViewById(R.id.txt_view_subtitles);
      if (subtitlesTextView == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed, so a root that is not a LinearLayout
      // fails here with ClassCastException.
      return new RadioButtonListItemBinding((LinearLayout) rootView, rb, subtitlesTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
