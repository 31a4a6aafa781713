/*
 * Binds the notification_list_item layout and exposes the poster image and the date, description
 * and title texts of one notification row. inflate inflates the layout without attaching,
 * optionally adds it to parent, and calls bind. bind checks seven ids in a fixed order and throws
 * for the first one that is absent. The root must be a ConstraintLayout, which is cast without a
 * lookup.
 */
package ir.telsano.tamashakhoneh.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import ir.telsano.tamashakhoneh.R;

public final class NotificationListItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView posterImage;

  @NonNull
  public final AppCompatTextView dateText;

  @NonNull
  public final AppCompatTextView descriptionText;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * Private and reached only from bind, after all seven lookups succeeded, so every argument is
   * non-null.
   */
  private NotificationListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardView, @NonNull ConstraintLayout cntNotif,
      @NonNull ConstraintLayout cntPoster, @NonNull AppCompatImageView posterImage,
      @NonNull AppCompatTextView dateText, @NonNull AppCompatTextView descriptionText,
      @NonNull AppCompatTextView titleText) {
    this.rootView = rootView;
    this.posterImage = posterImage;
    this.dateText = dateText;
    this.descriptionText = descriptionText;
    this.titleText = titleText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the item's own root rather than parent, which is the view bind
    // expects; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.notification_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationListItemBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so that a missing view can be reported by name.
    int id;
    // Example: a layout missing only txt_description passes cardView through txt_date, then breaks
    // with id set to txt_description, and that name goes into the exception.
    missingId: {
      id = R.id.cardView;
      // cardView, cnt_notif and cnt_poster must exist for bind to succeed, even though no public
      // field exposes them.
      CardView cardView = rootView.findViewById(R.id.cardView);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.cnt_notif;
      ConstraintLayout cntNotif = rootView.findViewById(R.id.cnt_notif);
      if (cntNotif == null) {
        break missingId;
      }

      id = R.id.cnt_poster;
      ConstraintLayout cntPoster = rootView.findViewById(R.id.cnt_poster);
      if (cntPoster == null) {
        break missingId;
      }

      id = R.id.img_poster;
      AppCompatImageView posterImage = rootView.findViewById(R.id.img_poster);
      if (posterImage == null) {
        break missingId;
      }

      id = R.id.txt_date;
      AppCompatTextView dateText = rootView.findViewById(R.id.txt_date);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.txt_description;
      AppCompatTextView descriptionText = rootView.findViewById(R.id.txt_description);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.txt_title;
      AppCompatTextView titleText = rootView.findViewById(R.id.txt_title);
      if (titleText == null) {
        break missingId;
      }

      return new NotificationListItemBinding((ConstraintLayout) rootView, cardView, cntNotif,
          cntPoster, posterImage, dateText, descriptionText, titleText);
    }
    // Converts the recorded id to its resource name so the exception message identifies the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
