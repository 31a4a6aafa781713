/*
 * Binds an episode row from episodes_list_item, exposing its thumbnail, download icon, play
 * container and series title. bind searches the root for seven IDs in order and throws on the
 * first one not found. inflate builds the row and then delegates to bind, so the same presence
 * check guards both paths.
 */
package ir.telsano.tamashakhoneh.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import ir.telsano.tamashakhoneh.R;

public final class EpisodesListItemBinding {
  private final ConstraintLayout rootView;

  public final AppCompatImageView imageView;

  public final AppCompatImageView downloadImage;

  public final RelativeLayout playLayout;

  public final AppCompatTextView seriesTitleText;

  private EpisodesListItemBinding(ConstraintLayout rootView, CardView cardView,
      AppCompatImageView imageView, AppCompatImageView downloadImage,
      AppCompatImageView imgViewPlay, RelativeLayout layoutView,
      RelativeLayout playLayout, AppCompatTextView seriesTitleText) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.downloadImage = downloadImage;
    this.playLayout = playLayout;
    this.seriesTitleText = seriesTitleText;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static EpisodesListItemBinding bind(View rootView) {
    int id;
    // The code after this labeled block is reached only through a break, so getting there always
    // means id names a missing view.
    missingId: {
      id = R.id.cardView;
      CardView cardView = (CardView) rootView.findViewById(id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.img_view;
      AppCompatImageView imageView = (AppCompatImageView) rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.img_view_download;
      AppCompatImageView downloadImage = (AppCompatImageView) rootView.findViewById(id);
      if (downloadImage == null) {
        break missingId;
      }

      id = R.id.img_view_play;
      AppCompatImageView imgViewPlay = (AppCompatImageView) rootView.findViewById(id);
      if (imgViewPlay == null) {
        break missingId;
      }

      // R.id.layout and relative_layout_play are both cast to RelativeLayout, so a different
      // widget type under either ID throws ClassCastException instead of the missing-view error.
      id = R.id.layout;
      RelativeLayout layoutView = (RelativeLayout) rootView.findViewById(id);
      if (layoutView == null) {
        break missingId;
      }

      id = R.id.relative_layout_play;
      RelativeLayout playLayout = (RelativeLayout) rootView.findViewById(id);
      if (playLayout == null) {
        break missingId;
      }

      id = R.id.txt_view_title_series;
      AppCompatTextView seriesTitleText = (AppCompatTextView) rootView.findViewById(id);
      if (seriesTitleText == null) {
        break missingId;
      }

      // cardView, imgViewPlay and layoutView must exist for bind to succeed but are not kept as
      // fields, so callers reach them only by searching from getRoot.
      return new EpisodesListItemBinding((ConstraintLayout) rootView, cardView, imageView,
          downloadImage, imgViewPlay, layoutView, playLayout, seriesTitleText);
    }
    // getResourceName returns the package:type/name form, so a missing img_view_play is reported
    // as ir.telsano.tamashakhoneh:id/img_view_play.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static EpisodesListItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the row is returned unattached and parent may be null. With true,
    // parent.addView runs before bind, so a missing ID throws after the row is already in the
    // parent.
    View root = inflater.inflate(R.layout.episodes_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
