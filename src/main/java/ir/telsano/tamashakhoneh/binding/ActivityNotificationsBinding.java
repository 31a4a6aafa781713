/*
 * Wraps the activity_notifications layout, which has a RelativeLayout root, and exposes its back
 * icon, progress bar, list and root as fields. inflate creates the hierarchy and passes its root
 * to bind. bind finds four views by id in a fixed order and builds an instance only when all of
 * them are present.
 */
package ir.telsano.tamashakhoneh.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import ir.telsano.tamashakhoneh.R;

public final class ActivityNotificationsBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView imgViewBack;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerViewNotifications;

  /**
   * The same object as rootView, since bind casts the root for both.
   */
  @NonNull
  public final RelativeLayout rootElements;

  private ActivityNotificationsBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView imgViewBack, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerViewNotifications, @NonNull RelativeLayout relBack,
      @NonNull RelativeLayout rootElements) {
    this.rootView = rootView;
    this.imgViewBack = imgViewBack;
    this.progressBar = progressBar;
    this.recyclerViewNotifications = recyclerViewNotifications;
    this.rootElements = rootElements;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that root is the layout root rather than parent. When parent is
    // given, it supplies only LayoutParams.
    View root = inflater.inflate(R.layout.activity_notifications, parent, false);
    // A true attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotificationsBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.img_view_back;
      AppCompatImageView imgViewBack = rootView.findViewById(id);
      if (imgViewBack == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recycler_view_notifications;
      RecyclerView recyclerViewNotifications = rootView.findViewById(id);
      if (recyclerViewNotifications == null) {
        break missingId;
      }

      // rel_back must also be present, or bind throws.
      id = R.id.rel_back;
      RelativeLayout relBack = rootView.findViewById(id);
      if (relBack == null) {
        break missingId;
      }

      // This cast runs after all the lookups, so a root that is not a RelativeLayout fails with
      // ClassCastException rather than with the missing-view error.
      RelativeLayout rootElements = (RelativeLayout) rootView;

      return new ActivityNotificationsBinding((RelativeLayout) rootView, imgViewBack, progressBar,
          recyclerViewNotifications, relBack, rootElements);
    }
    // When several views are missing, only the first in lookup order is named. For example,
    // img_view_back is named before progress_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
