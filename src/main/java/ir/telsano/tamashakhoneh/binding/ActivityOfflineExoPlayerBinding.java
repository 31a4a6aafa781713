/*
 * Wraps the activity_offline_exo_player layout and exposes its ExoPlayer PlayerView as
 * videoViewPlayer, next to the RelativeLayout root returned by getRoot. bind builds an instance
 * only when the layout holds a view with the id video_view_player.
 */
package ir.telsano.tamashakhoneh.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.exoplayer2.ui.PlayerView;

import ir.telsano.tamashakhoneh.R;

public final class ActivityOfflineExoPlayerBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PlayerView videoViewPlayer;

  private ActivityOfflineExoPlayerBinding(@NonNull RelativeLayout rootView,
      @NonNull PlayerView videoViewPlayer) {
    this.rootView = rootView;
    this.videoViewPlayer = videoViewPlayer;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOfflineExoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOfflineExoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so root is the layout root. parent only supplies
    // LayoutParams, and a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_offline_exo_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOfflineExoPlayerBinding bind(@NonNull View rootView) {
    // Looks up the required view; if it is missing, it is reported by its resource name.
    int id;
    missingId: {
      id = R.id.video_view_player;
      // The assignment casts the found view to PlayerView, so a different widget class at this id
      // throws ClassCastException instead of returning null.
      PlayerView videoViewPlayer = rootView.findViewById(id);
      if (videoViewPlayer == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new ActivityOfflineExoPlayerBinding((RelativeLayout) rootView, videoViewPlayer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
