/*
 * Gives typed access to the views of the sub_comment_list_item layout, whose root is a CardView.
 * inflate expands the layout, optionally adds it to parent, and passes the root to bind. bind
 * finds twelve child views by ID, casting each to its expected type, and stops at the first one
 * missing with a NullPointerException naming that ID. Nine of the views, plus the root, are kept
 * in final public fields for callers to read.
 */
package ir.telsano.tamashakhoneh.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import ir.telsano.tamashakhoneh.R;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Unlike the other bindings, the root type here is CardView, so getRoot returns a CardView.
 */
public final class SubCommentListItemBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CircleImageView imgViewSubAvatar;

  @NonNull
  public final AppCompatImageView imgViewSubDelete;

  /**
   * The selected and unselected like images are two separate views with their own IDs, and bind
   * requires both to exist.
   */
  @NonNull
  public final AppCompatImageView imgViewSubLikeSelected;

  @NonNull
  public final AppCompatImageView imgViewSubLikeUnselected;

  /**
   * Despite its name, this field is typed and cast as ConstraintLayout, so the view at
   * relative_layout_spoil must be a ConstraintLayout or a subclass of it.
   */
  @NonNull
  public final ConstraintLayout relativeLayoutSpoil;

  @NonNull
  public final AppCompatTextView txtViewSubComment;

  @NonNull
  public final AppCompatTextView txtViewSubLikeCount;

  @NonNull
  public final AppCompatTextView txtViewSubNameComment;

  @NonNull
  public final AppCompatTextView txtViewSubTimeComment;

  /**
   * Takes every view bind found; btnReading, imgViewBlur and txtViewSpoil must exist for bind to
   * succeed, but they are not stored.
   */
  private SubCommentListItemBinding(@NonNull CardView rootView, @NonNull AppCompatButton btnReading,
      @NonNull AppCompatImageView imgViewBlur, @NonNull CircleImageView imgViewSubAvatar,
      @NonNull AppCompatImageView imgViewSubDelete,
      @NonNull AppCompatImageView imgViewSubLikeSelected,
      @NonNull AppCompatImageView imgViewSubLikeUnselected,
      @NonNull ConstraintLayout relativeLayoutSpoil, @NonNull AppCompatTextView txtViewSpoil,
      @NonNull AppCompatTextView txtViewSubComment, @NonNull AppCompatTextView txtViewSubLikeCount,
      @NonNull AppCompatTextView txtViewSubNameComment,
      @NonNull AppCompatTextView txtViewSubTimeComment) {
    this.rootView = rootView;
    this.imgViewSubAvatar = imgViewSubAvatar;
    this.imgViewSubDelete = imgViewSubDelete;
    this.imgViewSubLikeSelected = imgViewSubLikeSelected;
    this.imgViewSubLikeUnselected = imgViewSubLikeUnselected;
    this.relativeLayoutSpoil = relativeLayoutSpoil;
    this.txtViewSubComment = txtViewSubComment;
    this.txtViewSubLikeCount = txtViewSubLikeCount;
    this.txtViewSubNameComment = txtViewSubNameComment;
    this.txtViewSubTimeComment = txtViewSubTimeComment;
  }

  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SubCommentListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps root as the inflated CardView rather than parent; with attachToParent
    // true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.sub_comment_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubCommentListItemBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds its resource ID.
    int id;
    missingId: {
      // The first lookup is btn_reading, so a layout missing it and other views reports
      // btn_reading.
      id = R.id.btn_reading;
      AppCompatButton btnReading = (AppCompatButton) rootView.findViewById(id);
      if (btnReading == null) {
        break missingId;
      }

      id = R.id.img_view_blur;
      AppCompatImageView imgViewBlur = (AppCompatImageView) rootView.findViewById(id);
      if (imgViewBlur == null) {
        break missingId;
      }

      id = R.id.img_view_sub_avatar;
      // CircleImageView comes from the de.hdodenhof.circleimageview library; a plain ImageView at
      // this ID would fail this cast with ClassCastException.
      CircleImageView imgViewSubAvatar = (CircleImageView) rootView.findViewById(id);
      if (imgViewSubAvatar == null) {
        break missingId;
      }

      id = R.id.img_view_sub_delete;
      AppCompatImageView imgViewSubDelete = (AppCompatImageView) rootView.findViewById(id);
      if (imgViewSubDelete == null) {
        break missingId;
      }

      id = R.id.img_view_sub_like_selected;
      AppCompatImageView imgViewSubLikeSelected = (AppCompatImageView) rootView.findViewById(id);
      if (imgViewSubLikeSelected == null) {
        break missingId;
      }

      id = R.id.img_view_sub_like_unselected;
      AppCompatImageView imgViewSubLikeUnselected = (AppCompatImageView) rootView.findViewById(id);
      if (imgViewSubLikeUnselected == null) {
        break missingId;
      }

      // This is the one ConstraintLayout child bind looks up, and the cast fails if
      // relative_layout_spoil is a RelativeLayout.
      id = R.id.relative_layout_spoil;
      ConstraintLayout relativeLayoutSpoil = (ConstraintLayout) rootView.findViewById(id);
      if (relativeLayoutSpoil == null) {
        break missingId;
      }

      id = R.id.txt_view_spoil;
      AppCompatTextView txtViewSpoil = (AppCompatTextView) rootView.findViewById(id);
      if (txtViewSpoil == null) {
        break missingId;
      }

      id = R.id.txt_view_sub_comment;
      AppCompatTextView txtViewSubComment = (AppCompatTextView) rootView.findViewById(id);
      if (txtViewSubComment == null) {
        break missingId;
      }

      id = R.id.txt_view_sub_like_count;
      AppCompatTextView txtViewSubLikeCount = (AppCompatTextView) rootView.findViewById(id);
      if (txtViewSubLikeCount == null) {
        break missingId;
      }

      id = R.id.txt_view_sub_name_comment;
      AppCompatTextView txtViewSubNameComment = (AppCompatTextView) rootView.findViewById(id);
      if (txtViewSubNameComment == null) {
        break missingId;
      }

      id = R.id.txt_view_sub_time_comment;
      AppCompatTextView txtViewSubTimeComment = (AppCompatTextView) rootView.findViewById(id);
      if (txtViewSubTimeComment == null) {
        break missingId;
      }

      // rootView is cast to CardView only after all twelve views are found; a different root type
      // throws ClassCastException here.
      return new SubCommentListItemBinding((CardView) rootView, btnReading, imgViewBlur,
          imgViewSubAvatar, imgViewSubDelete, imgViewSubLikeSelected, imgViewSubLikeUnselected,
          relativeLayoutSpoil, txtViewSpoil, txtViewSubComment, txtViewSubLikeCount,
          txtViewSubNameComment, txtViewSubTimeComment);
    }
    // Reached only by a break, with id set to the failed lookup's ID; getResourceName turns it
    // into the readable name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
