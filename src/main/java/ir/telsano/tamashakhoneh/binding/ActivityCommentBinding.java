/*
 * Gives typed, non-null references to the views of the activity_comment layout, so callers need no
 * findViewById calls of their own. Either inflate builds the view tree from the layout and hands
 * it to bind, or a caller passes an already-inflated tree straight to bind. bind looks up each
 * required id in a fixed order and calls the private constructor only once every lookup has
 * succeeded. The first id that is not found stops the lookups and becomes a NullPointerException
 * that names it. Every field is final and set once, so a holder always refers to the single tree
 * it was built from.
 */
package ir.telsano.tamashakhoneh.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import ir.telsano.tamashakhoneh.R;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Holds one inflated activity_comment tree. Instances come only from bind, because the constructor
 * is private.
 */
public final class ActivityCommentBinding {
  /**
   * Top of the tree, returned by getRoot. bind gets it by casting the view it was given, so that
   * view must be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cardViewSend;

  @NonNull
  public final CircleImageView circleImageViewAvatar;

  @NonNull
  public final AppCompatEditText edtTxtComment;

  @NonNull
  public final AppCompatImageView imgViewBack;

  @NonNull
  public final AppCompatImageView imgViewDelete;

  @NonNull
  public final AppCompatImageView imgViewEmojiCry;

  @NonNull
  public final AppCompatImageView imgViewEmojiHandsome;

  @NonNull
  public final AppCompatImageView imgViewEmojiLaugh;

  @NonNull
  public final AppCompatImageView imgViewEmojiLove;

  @NonNull
  public final AppCompatImageView imgViewEmojiSad;

  @NonNull
  public final AppCompatImageView imgViewEmojiSurprise;

  @NonNull
  public final AppCompatImageView imgViewSelectEmoji;

  @NonNull
  public final AppCompatImageView imgViewUnSelectEmoji;

  @NonNull
  public final LinearLayout linearLayoutEmoji;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerViewComment;

  @NonNull
  public final RelativeLayout relativeLayoutReply;

  @NonNull
  public final RelativeLayout relativeLayoutSend;

  /**
   * Typed as LinearLayout. bind casts the view with id relative_layout_spoil to LinearLayout, so
   * the layout must declare it as a LinearLayout or a subclass, or bind fails with
   * ClassCastException.
   */
  @NonNull
  public final LinearLayout relativeLayoutSpoil;

  @NonNull
  public final AppCompatTextView txtViewDescribe;

  /**
   * Typed as a plain TextView rather than AppCompatTextView, so any TextView subclass under
   * txt_view_title_movie passes the cast.
   */
  @NonNull
  public final TextView txtViewTitleMovie;

  @NonNull
  public final AppCompatTextView txtViewTo;

  /**
   * Takes every view bind found, including ones the holder keeps no field for. Arguments are
   * matched to fields only by position. Many neighbouring parameters share a type, so a reordering
   * in bind's call would still compile and would bind the wrong view.
   */
  private ActivityCommentBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView cardViewDescribe, @NonNull CardView cardViewSend,
      @NonNull CircleImageView circleImageViewAvatar, @NonNull AppCompatEditText edtTxtComment,
      @NonNull AppCompatImageView imgViewBack, @NonNull AppCompatImageView imgViewColorSend,
      @NonNull AppCompatImageView imgViewDelete, @NonNull AppCompatImageView imgViewEmojiCry,
      @NonNull AppCompatImageView imgViewEmojiHandsome,
      @NonNull AppCompatImageView imgViewEmojiLaugh, @NonNull AppCompatImageView imgViewEmojiLove,
      @NonNull AppCompatImageView imgViewEmojiSad, @NonNull AppCompatImageView imgViewEmojiSurprise,
      @NonNull AppCompatImageView imgViewSelectEmoji,
      @NonNull AppCompatImageView imgViewUnSelectEmoji,
      @NonNull LinearLayout linearLayoutEmoji, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerViewComment, @NonNull RelativeLayout relativeLayoutEdit,
      @NonNull RelativeLayout relativeLayoutMenuComment,
      @NonNull RelativeLayout relativeLayoutReply, @NonNull RelativeLayout relativeLayoutSend,
      @NonNull LinearLayout relativeLayoutSpoil, @NonNull AppCompatTextView txtViewDescribe,
      @NonNull TextView txtViewTitleMovie, @NonNull AppCompatTextView txtViewTo) {
    this.rootView = rootView;
    this.cardViewSend = cardViewSend;
    this.circleImageViewAvatar = circleImageViewAvatar;
    this.edtTxtComment = edtTxtComment;
    this.imgViewBack = imgViewBack;
    this.imgViewDelete = imgViewDelete;
    this.imgViewEmojiCry = imgViewEmojiCry;
    this.imgViewEmojiHandsome = imgViewEmojiHandsome;
    this.imgViewEmojiLaugh = imgViewEmojiLaugh;
    this.imgViewEmojiLove = imgViewEmojiLove;
    this.imgViewEmojiSad = imgViewEmojiSad;
    this.imgViewEmojiSurprise = imgViewEmojiSurprise;
    this.imgViewSelectEmoji = imgViewSelectEmoji;
    this.imgViewUnSelectEmoji = imgViewUnSelectEmoji;
    this.linearLayoutEmoji = linearLayoutEmoji;
    this.progressBar = progressBar;
    this.recyclerViewComment = recyclerViewComment;
    this.relativeLayoutReply = relativeLayoutReply;
    this.relativeLayoutSend = relativeLayoutSend;
    this.relativeLayoutSpoil = relativeLayoutSpoil;
    this.txtViewDescribe = txtViewDescribe;
    this.txtViewTitleMovie = txtViewTitleMovie;
    this.txtViewTo = txtViewTo;
  }

  /**
   * Returns the exact view passed to bind, typed as the layout's top-level RelativeLayout.
   */
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Form with no parent. The new tree gets no layout params from a parent and is left unattached.
   */
  @NonNull
  public static ActivityCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching. This makes inflate return the new tree rather
    // than the parent. When parent is given, it still supplies the layout params for the new root.
    View root = inflater.inflate(R.layout.activity_comment, parent, false);
    // Precondition: parent must be non-null whenever attachToParent is true, because addView is
    // called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommentBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. When a lookup returns null, the break leaves the
    // block with id still naming that view, and the error message reports that id.
    int id;
    // Labeled block. Each failed lookup breaks out to the code after the block, so the constructor
    // is reached only when every lookup has found its view.
    missingId: {
      // Lookups run in this order and the first missing id is the one reported. For example, if
      // card_view_send and txt_view_to were both absent, only card_view_send would be named. The
      // checks test only for null. A view present under the right id but of another class fails at
      // its cast with a ClassCastException instead.
      id = R.id.card_view_describe;
      CardView cardViewDescribe = (CardView) rootView.findViewById(id);
      if (cardViewDescribe == null) {
        break missingId;
      }

      id = R.id.card_view_send;
      CardView cardViewSend = (CardView) rootView.findViewById(id);
      if (cardViewSend == null) {
        break missingId;
      }

      id = R.id.circle_image_view_avatar;
      CircleImageView circleImageViewAvatar = (CircleImageView) rootView.findViewById(id);
      if (circleImageViewAvatar == null) {
        break missingId;
      }

      id = R.id.edt_txt_comment;
      AppCompatEditText edtTxtComment = (AppCompatEditText) rootView.findViewById(id);
      if (edtTxtComment == null) {
        break missingId;
      }

      id = R.id.img_view_back;
      AppCompatImageView imgViewBack = (AppCompatImageView) rootView.findViewById(id);
      if (imgViewBack == null) {
        break missingId;
      }

      // img_view_color_send is required just like the views kept in fields. The same holds for
      // card_view_describe, relative_layout_edit and relative_layout_menu_comment. Removing any of
      // them from the layout makes bind throw.
      id = R.id.img_view_color_send;
      AppCompatImageView imgViewColorSend = (AppCompatImageView) rootView.findViewById(id);
      if (imgViewColorSend == null) {
        break missingId;
      }

      id = R.id.img_view_delete;
      AppCompatImageView imgViewDelete = (AppCompatImageView) rootView.findViewById(id);
      if (imgViewDelete == null) {
        break missingId;
      }

      id = R.id.img_view_emoji_cry;
      AppCompatImageView imgViewEmojiCry = (AppCompatImageView) rootView.findViewById(id);
      if (imgViewEmojiCry == null) {
        break missingId;
      }

      id = R.id.img_view_emoji_handsome;
      AppCompatImageView imgViewEmojiHandsome = (AppCompatImageView) rootView.findViewById(id);
      if (imgViewEmojiHandsome == null) {
        break missingId;
      }

      id = R.id.img_view_emoji_laugh;
      AppCompatImageView imgViewEmojiLaugh = (AppCompatImageView) rootView.findViewById(id);
      if (imgViewEmojiLaugh == null) {
        break missingId;
      }

      id = R.id.img_view_emoji_love;
      AppCompatImageView imgViewEmojiLove = (AppCompatImageView) rootView.findViewById(id);
      if (imgViewEmojiLove == null) {
        break missingId;
      }

      id = R.id.img_view_emoji_sad;
      AppCompatImageView imgViewEmojiSad = (AppCompatImageView) rootView.findViewById(id);
      if (imgViewEmojiSad == null) {
        break missingId;
      }

      id = R.id.img_view_emoji_surprise;
      AppCompatImageView imgViewEmojiSurprise = (AppCompatImageView) rootView.findViewById(id);
      if (imgViewEmojiSurprise == null) {
        break missingId;
      }

      id = R.id.img_view_select_emoji;
      AppCompatImageView imgViewSelectEmoji = (AppCompatImageView) rootView.findViewById(id);
      if (imgViewSelectEmoji == null) {
        break missingId;
      }

      id = R.id.img_view_un_select_emoji;
      AppCompatImageView imgViewUnSelectEmoji = (AppCompatImageView) rootView.findViewById(id);
      if (imgViewUnSelectEmoji == null) {
        break missingId;
      }

      id = R.id.linear_layout_emoji;
      LinearLayout linearLayoutEmoji = (LinearLayout) rootView.findViewById(id);
      if (linearLayoutEmoji == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = (ProgressBar) rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recycler_view_comment;
      RecyclerView recyclerViewComment = (RecyclerView) rootView.findViewById(id);
      if (recyclerViewComment == null) {
        break missingId;
      }

      id = R.id.relative_layout_edit;
      RelativeLayout relativeLayoutEdit = (RelativeLayout) rootView.findViewById(id);
      if (relativeLayoutEdit == null) {
        break missingId;
      }

      id = R.id.relative_layout_menu_comment;
      RelativeLayout relativeLayoutMenuComment = (RelativeLayout) rootView.findViewById(id);
      if (relativeLayoutMenuComment == null) {
        break missingId;
      }

      id = R.id.relative_layout_reply;
      RelativeLayout relativeLayoutReply = (RelativeLayout) rootView.findViewById(id);
      if (relativeLayoutReply == null) {
        break missingId;
      }

      id = R.id.relative_layout_send;
      RelativeLayout relativeLayoutSend = (RelativeLayout) rootView.findViewById(id);
      if (relativeLayoutSend == null) {
        break missingId;
      }

      id = R.id.relative_layout_spoil;
      LinearLayout relativeLayoutSpoil = (LinearLayout) rootView.findViewById(id);
      if (relativeLayoutSpoil == null) {
        break missingId;
      }

      id = R.id.txt_view_describe;
      AppCompatTextView txtViewDescribe = (AppCompatTextView) rootView.findViewById(id);
      if (txtViewDescribe == null) {
        break missingId;
      }

      id = R.id.txt_view_title_movie;
      TextView txtViewTitleMovie = (TextView) rootView.findViewById(id);
      if (txtViewTitleMovie == null) {
        break missingId;
      }

      id = R.id.txt_view_to;
      AppCompatTextView txtViewTo = (AppCompatTextView) rootView.findViewById(id);
      if (txtViewTo == null) {
        break missingId;
      }

      // The passed view itself is cast, not found by id. bind therefore assumes the caller passed
      // the layout's top-level view, not a child of it.
      return new ActivityCommentBinding((RelativeLayout) rootView, cardViewDescribe, cardViewSend,
          circleImageViewAvatar, edtTxtComment, imgViewBack, imgViewColorSend, imgViewDelete,
          imgViewEmojiCry, imgViewEmojiHandsome, imgViewEmojiLaugh, imgViewEmojiLove,
          imgViewEmojiSad, imgViewEmojiSurprise, imgViewSelectEmoji, imgViewUnSelectEmoji,
          linearLayoutEmoji, progressBar, recyclerViewComment, relativeLayoutEdit,
          relativeLayoutMenuComment, relativeLayoutReply, relativeLayoutSend, relativeLayoutSpoil,
          txtViewDescribe, txtViewTitleMovie, txtViewTo);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full name
    // (package, type and entry). If edt_txt_comment were missing, the message would end with the
    // app package followed by id/edt_txt_comment.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown rather than returned, so no holder with a null field can ever be built.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
