/*
 * Looks up the views of the comment_list_item layout once and holds them in typed fields, so
 * callers reach each view without searching the tree again. inflate builds the layout and hands
 * its root to bind. bind checks every required id in a fixed order and then either calls the
 * private constructor with all found views or throws, naming the first absent id. The constructor
 * stores the root and the views exposed as public fields, and getRoot returns that root for use as
 * the item's view.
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
import androidx.recyclerview.widget.RecyclerView;

import ir.telsano.tamashakhoneh.R;
import de.hdodenhof.circleimageview.CircleImageView;

public final class CommentListItemBinding {
  /**
   * Root of the inflated layout. bind receives it as a plain View and casts it, so the layout's
   * top element must be a CardView.
   */
  @NonNull
  private final CardView rootView;

  /**
   * Every public field is final and set once in the constructor, and bind only constructs after a
   * non-null lookup for each, which matches the NonNull annotations.
   */
  @NonNull
  public final AppCompatButton readingButton;

  @NonNull
  public final CircleImageView avatarImage;

  @NonNull
  public final AppCompatImageView deleteImage;

  @NonNull
  public final AppCompatImageView likeSelectedImage;

  @NonNull
  public final AppCompatImageView likeUnselectedImage;

  @NonNull
  public final AppCompatImageView replyImage;

  @NonNull
  public final AppCompatImageView lineImage;

  /**
   * Nested list inside the comment item; nothing in this class sets its adapter or layout manager,
   * so the caller must supply both before it can show rows.
   */
  @NonNull
  public final RecyclerView replyRecycler;

  @NonNull
  public final ConstraintLayout spoilLayout;

  @NonNull
  public final AppCompatTextView commentText;

  @NonNull
  public final AppCompatTextView likeCountText;

  @NonNull
  public final AppCompatTextView nameText;

  @NonNull
  public final AppCompatTextView replyCountText;

  @NonNull
  public final AppCompatTextView timeCommentText;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   * The argument order follows the lookup order in bind, so adding a view means changing both
   * together.
   */
  private CommentListItemBinding(@NonNull CardView rootView, @NonNull AppCompatButton readingButton,
      @NonNull CardView mainLayout, @NonNull CircleImageView avatarImage,
      @NonNull AppCompatImageView blurImage, @NonNull AppCompatImageView deleteImage,
      @NonNull AppCompatImageView likeSelectedImage,
      @NonNull AppCompatImageView likeUnselectedImage, @NonNull AppCompatImageView replyImage,
      @NonNull AppCompatImageView lineImage, @NonNull RecyclerView replyRecycler,
      @NonNull ConstraintLayout spoilLayout, @NonNull AppCompatTextView commentText,
      @NonNull AppCompatTextView likeCountText, @NonNull AppCompatTextView nameText,
      @NonNull AppCompatTextView replyCountText, @NonNull AppCompatTextView spoilText,
      @NonNull AppCompatTextView timeCommentText) {
    this.rootView = rootView;
    this.readingButton = readingButton;
    this.avatarImage = avatarImage;
    this.deleteImage = deleteImage;
    this.likeSelectedImage = likeSelectedImage;
    this.likeUnselectedImage = likeUnselectedImage;
    this.replyImage = replyImage;
    this.lineImage = lineImage;
    this.replyRecycler = replyRecycler;
    this.spoilLayout = spoilLayout;
    this.commentText = commentText;
    this.likeCountText = likeCountText;
    this.nameText = nameText;
    this.replyCountText = replyCountText;
    this.timeCommentText = timeCommentText;
  }

  /**
   * Returns the CardView root, which is the same object passed to bind or, through inflate, the
   * freshly inflated layout.
   */
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Inflates unattached and only then adds the root to parent when asked. Passing attachToParent
   * as true requires a non-null parent, or addView fails with a NullPointerException.
   */
  @NonNull
  public static CommentListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes LayoutInflater return the layout's own root rather than parent, which is
    // what bind must receive. When parent is given, it still supplies layout params for the root.
    View root = inflater.inflate(R.layout.comment_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing id throws while the root is already a child of
    // parent.
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds all the ids. The root itself must be a CardView, or the
   * casts throw ClassCastException.
   */
  @NonNull
  public static CommentListItemBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, keeping its id for the error below.
    int id;
    missingId: {
      id = R.id.btn_reading;
      AppCompatButton readingButton = rootView.findViewById(id);
      if (readingButton == null) {
        break missingId;
      }

      // The root doubles as mainLayout. A root that is not a CardView fails here once btn_reading
      // is found, before the remaining lookups run.
      CardView mainLayout = (CardView) rootView;

      id = R.id.img_view_avatar;
      CircleImageView avatarImage = rootView.findViewById(id);
      if (avatarImage == null) {
        break missingId;
      }

      // This lookup, like every other in the block, must find a view for binding to succeed,
      // whether or not the binding keeps that view in a field.
      id = R.id.img_view_blur;
      AppCompatImageView blurImage = rootView.findViewById(id);
      if (blurImage == null) {
        break missingId;
      }

      id = R.id.img_view_delete;
      AppCompatImageView deleteImage = rootView.findViewById(id);
      if (deleteImage == null) {
        break missingId;
      }

      id = R.id.img_view_like_selected;
      AppCompatImageView likeSelectedImage = rootView.findViewById(id);
      if (likeSelectedImage == null) {
        break missingId;
      }

      id = R.id.img_view_like_unselected;
      AppCompatImageView likeUnselectedImage = rootView.findViewById(id);
      if (likeUnselectedImage == null) {
        break missingId;
      }

      id = R.id.img_view_reply;
      AppCompatImageView replyImage = rootView.findViewById(id);
      if (replyImage == null) {
        break missingId;
      }

      id = R.id.line;
      AppCompatImageView lineImage = rootView.findViewById(id);
      if (lineImage == null) {
        break missingId;
      }

      id = R.id.recycler_view_reply;
      RecyclerView replyRecycler = rootView.findViewById(id);
      if (replyRecycler == null) {
        break missingId;
      }

      // findViewById is generic, so a view of another class under this id fails this assignment
      // with ClassCastException instead of producing null.
      id = R.id.relative_layout_spoil_comment;
      ConstraintLayout spoilLayout = rootView.findViewById(id);
      if (spoilLayout == null) {
        break missingId;
      }

      id = R.id.txt_view_comment;
      AppCompatTextView commentText = rootView.findViewById(id);
      if (commentText == null) {
        break missingId;
      }

      id = R.id.txt_view_like_count;
      AppCompatTextView likeCountText = rootView.findViewById(id);
      if (likeCountText == null) {
        break missingId;
      }

      id = R.id.txt_view_name_comment;
      AppCompatTextView nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.txt_view_reply_count;
      AppCompatTextView replyCountText = rootView.findViewById(id);
      if (replyCountText == null) {
        break missingId;
      }

      id = R.id.txt_view_spoil;
      AppCompatTextView spoilText = rootView.findViewById(id);
      if (spoilText == null) {
        break missingId;
      }

      id = R.id.txt_view_time_comment;
      AppCompatTextView timeCommentText = rootView.findViewById(id);
      if (timeCommentText == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded; rootView is cast again to fill the root field.
      return new CommentListItemBinding((CardView) rootView, readingButton, mainLayout,
          avatarImage, blurImage, deleteImage, likeSelectedImage, likeUnselectedImage, replyImage,
          lineImage, replyRecycler, spoilLayout, commentText, likeCountText, nameText,
          replyCountText, spoilText, timeCommentText);
    }
    // Example: if txt_view_like_count is absent, the block exits at its check, id still holds that
    // id, and getResourceName yields a name ending in id/txt_view_like_count for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id is reported, even when several are absent, because the lookups
    // stop at the first failure.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
