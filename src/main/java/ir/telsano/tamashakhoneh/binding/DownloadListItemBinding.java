/*
 * Binds a download list row. bind looks up eight child views by ID in a fixed order, fails on the
 * first absent one, and builds the binding from the ConstraintLayout root. inflate creates the row
 * from download_list_item and routes it through the same check, so both entry points give a
 * binding only when the whole layout is present.
 */
package ir.telsano.tamashakhoneh.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import ir.telsano.tamashakhoneh.R;

/**
 * Binding for download_list_item. Eight views are required, but only the poster, delete, resume
 * and title fields are kept for callers.
 */
public final class DownloadListItemBinding {
  private final ConstraintLayout rootView;

  public final AppCompatImageView imgView;

  public final AppCompatImageView deleteDownloadImage;

  public final AppCompatImageView resumeDownloadImage;

  public final AppCompatTextView titleText;

  private DownloadListItemBinding(ConstraintLayout rootView,
      CardView cardView, CardView cardViewImage,
      AppCompatImageView imgView,
      AppCompatImageView deleteDownloadImage,
      AppCompatImageView resumeDownloadImage,
      AppCompatImageView txtViewDownloadState, AppCompatTextView titleText,
      View separatorView) {
    this.rootView = rootView;
    this.imgView = imgView;
    this.deleteDownloadImage = deleteDownloadImage;
    this.resumeDownloadImage = resumeDownloadImage;
    this.titleText = titleText;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static DownloadListItemBinding bind(View rootView) {
    int id;
    // Each lookup sets id before searching, so a break here leaves id on the view that was not
    // found. Views later in the list are not searched once one is missing.
    missingId: {
      id = R.id.cardView;
      CardView cardView = (CardView) rootView.findViewById(id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.card_view_image;
      CardView cardViewImage = (CardView) rootView.findViewById(id);
      if (cardViewImage == null) {
        break missingId;
      }

      id = R.id.img_view;
      AppCompatImageView imgView = (AppCompatImageView) rootView.findViewById(id);
      if (imgView == null) {
        break missingId;
      }

      id = R.id.img_view_delete_download;
      AppCompatImageView imgViewDeleteDownload = (AppCompatImageView) rootView.findViewById(id);
      if (imgViewDeleteDownload == null) {
        break missingId;
      }

      id = R.id.img_view_resume_download;
      AppCompatImageView imgViewResumeDownload = (AppCompatImageView) rootView.findViewById(id);
      if (imgViewResumeDownload == null) {
        break missingId;
      }

      id = R.id.txt_view_download_state;
      AppCompatImageView txtViewDownloadState = (AppCompatImageView) rootView.findViewById(id);
      if (txtViewDownloadState == null) {
        break missingId;
      }

      id = R.id.txt_view_title;
      AppCompatTextView titleText = (AppCompatTextView) rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.view;
      // The separator is looked up as a plain View with no cast, so any widget type under
      // R.id.view passes this check.
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so calling bind on a view of another type throws
      // ClassCastException after all eight lookups succeed.
      return new DownloadListItemBinding((ConstraintLayout) rootView, cardView, cardViewImage,
          imgView, imgViewDeleteDownload, imgViewResumeDownload, txtViewDownloadState, titleText,
          view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static DownloadListItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to size the row's layout params. Attaching happens on the next
    // line, and only when asked, which lets a caller pass false and attach the row itself later.
    View root = inflater.inflate(R.layout.download_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
