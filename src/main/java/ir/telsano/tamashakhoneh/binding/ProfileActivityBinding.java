/*
 * Gives typed access to the views of the profile screen layout. Either inflate overload builds
 * activity_profile and passes the root to bind. bind looks up 28 child views in a fixed order,
 * throws on the first one missing, and passes all of them to the private constructor. The
 * constructor keeps the root and 16 public view fields. The root reaches the object twice, as
 * rootView behind getRoot and as the public rootLayout field, so both refer to one view.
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
import androidx.constraintlayout.widget.ConstraintLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import ir.telsano.tamashakhoneh.R;

public final class ProfileActivityBinding {
  /**
   * The layout root cast to ConstraintLayout; the same object as rootLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnBuyHistory;

  @NonNull
  public final AppCompatButton btnEditProfile;

  @NonNull
  public final ConstraintLayout cntProfile;

  /**
   * Not looked up by id: bind fills it with the cast root itself, so it is identical to getRoot().
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Typed as CircleImageView from the hdodenhof library, so the layout must declare img_avatar
   * with that class.
   */
  @NonNull
  public final CircleImageView imgAvatar;

  @NonNull
  public final AppCompatImageView imgAvatarBlur;

  @NonNull
  public final AppCompatImageView imgEdit;

  @NonNull
  public final AppCompatImageView imgViewBack;

  @NonNull
  public final AppCompatTextView txtBirthDate;

  @NonNull
  public final AppCompatTextView txtComment;

  @NonNull
  public final AppCompatTextView txtEmail;

  @NonNull
  public final AppCompatTextView txtEshterak;

  @NonNull
  public final AppCompatTextView txtHour;

  @NonNull
  public final AppCompatTextView txtMobile;

  @NonNull
  public final AppCompatTextView txtName;

  @NonNull
  public final AppCompatTextView txtRank;

  /**
   * Takes the root, each of the 28 looked-up views and rootLayout, 30 arguments in all; only the
   * 16 public fields and rootView are kept. The argument order must match the call in bind
   * exactly, because many parameters share a type and a swap would still compile.
   */
  private ProfileActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView appCompatImageView2, @NonNull AppCompatButton btnBuyHistory,
      @NonNull AppCompatButton btnEditProfile, @NonNull ConstraintLayout cntButton,
      @NonNull ConstraintLayout cntMobile, @NonNull ConstraintLayout cntProfile,
      @NonNull ConstraintLayout rootLayout,
      @NonNull ConstraintLayout cntSubscribe, @NonNull ConstraintLayout cntTop,
      @NonNull ConstraintLayout constraintLayout3, @NonNull AppCompatImageView divider,
      @NonNull AppCompatImageView firstDivider, @NonNull CircleImageView imgAvatar,
      @NonNull AppCompatImageView imgAvatarBlur, @NonNull AppCompatImageView imgBack,
      @NonNull AppCompatImageView imgEdit, @NonNull AppCompatImageView imgViewBack,
      @NonNull AppCompatImageView secondDivider, @NonNull AppCompatTextView txtBirthDate,
      @NonNull AppCompatTextView txtBirthDateTitle, @NonNull AppCompatTextView txtComment,
      @NonNull AppCompatTextView txtEmail, @NonNull AppCompatTextView txtEmailTitle,
      @NonNull AppCompatTextView txtEshterak, @NonNull AppCompatTextView txtHour,
      @NonNull AppCompatTextView txtMobile, @NonNull AppCompatTextView txtName,
      @NonNull AppCompatTextView txtProfile, @NonNull AppCompatTextView txtRank) {
    this.rootView = rootView;
    this.btnBuyHistory = btnBuyHistory;
    this.btnEditProfile = btnEditProfile;
    this.cntProfile = cntProfile;
    this.rootLayout = rootLayout;
    this.imgAvatar = imgAvatar;
    this.imgAvatarBlur = imgAvatarBlur;
    this.imgEdit = imgEdit;
    this.imgViewBack = imgViewBack;
    this.txtBirthDate = txtBirthDate;
    this.txtComment = txtComment;
    this.txtEmail = txtEmail;
    this.txtEshterak = txtEshterak;
    this.txtHour = txtHour;
    this.txtMobile = txtMobile;
    this.txtName = txtName;
    this.txtRank = txtRank;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so no parent layout params are applied and nothing is
   * attached.
   */
  @NonNull
  public static ProfileActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so that inflate returns the layout root rather than parent; bind casts
    // that root.
    View root = inflater.inflate(R.layout.activity_profile, parent, false);
    // A true flag with the null parent of the one-argument overload is never passed, but direct
    // callers passing true must supply a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileActivityBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    // Lookups run top to bottom, and the first null breaks out with id still set to that view's
    // id. If both txt_email and txt_rank are missing, only txt_email is reported, because it is
    // checked earlier.
    missingId: {
      id = R.id.appCompatImageView2;
      AppCompatImageView appCompatImageView2 = rootView.findViewById(id);
      if (appCompatImageView2 == null) {
        break missingId;
      }

      id = R.id.btn_buy_history;
      AppCompatButton btnBuyHistory = rootView.findViewById(id);
      if (btnBuyHistory == null) {
        break missingId;
      }

      id = R.id.btn_edit_profile;
      AppCompatButton btnEditProfile = rootView.findViewById(id);
      if (btnEditProfile == null) {
        break missingId;
      }

      id = R.id.cnt_button;
      ConstraintLayout cntButton = rootView.findViewById(id);
      if (cntButton == null) {
        break missingId;
      }

      id = R.id.cnt_mobile;
      ConstraintLayout cntMobile = rootView.findViewById(id);
      if (cntMobile == null) {
        break missingId;
      }

      id = R.id.cnt_profile;
      ConstraintLayout cntProfile = rootView.findViewById(id);
      if (cntProfile == null) {
        break missingId;
      }

      // No id check here: the root is cast directly, which throws ClassCastException if the layout
      // root is not a ConstraintLayout.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.cnt_subscribe;
      ConstraintLayout cntSubscribe = rootView.findViewById(id);
      if (cntSubscribe == null) {
        break missingId;
      }

      id = R.id.cnt_top;
      ConstraintLayout cntTop = rootView.findViewById(id);
      if (cntTop == null) {
        break missingId;
      }

      id = R.id.constraintLayout3;
      ConstraintLayout constraintLayout3 = rootView.findViewById(id);
      if (constraintLayout3 == null) {
        break missingId;
      }

      id = R.id.divider;
      AppCompatImageView divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.first_divider;
      AppCompatImageView firstDivider = rootView.findViewById(id);
      if (firstDivider == null) {
        break missingId;
      }

      // findViewById's generic result is cast to the declared type, so a view of another class
      // under this id throws ClassCastException instead of breaking to the missing-id path.
      id = R.id.img_avatar;
      CircleImageView imgAvatar = rootView.findViewById(id);
      if (imgAvatar == null) {
        break missingId;
      }

      id = R.id.img_avatar_blur;
      AppCompatImageView imgAvatarBlur = rootView.findViewById(id);
      if (imgAvatarBlur == null) {
        break missingId;
      }

      id = R.id.img_back;
      AppCompatImageView imgBack = rootView.findViewById(id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.img_edit;
      AppCompatImageView imgEdit = rootView.findViewById(id);
      if (imgEdit == null) {
        break missingId;
      }

      id = R.id.img_view_back;
      AppCompatImageView imgViewBack = rootView.findViewById(id);
      if (imgViewBack == null) {
        break missingId;
      }

      id = R.id.second_divider;
      AppCompatImageView secondDivider = rootView.findViewById(id);
      if (secondDivider == null) {
        break missingId;
      }

      id = R.id.txt_birth_date;
      AppCompatTextView txtBirthDate = rootView.findViewById(id);
      if (txtBirthDate == null) {
        break missingId;
      }

      id = R.id.txt_birth_date_title;
      AppCompatTextView txtBirthDateTitle = rootView.findViewById(id);
      if (txtBirthDateTitle == null) {
        break missingId;
      }

      id = R.id.txt_comment;
      AppCompatTextView txtComment = rootView.findViewById(id);
      if (txtComment == null) {
        break missingId;
      }

      id = R.id.txt_email;
      AppCompatTextView txtEmail = rootView.findViewById(id);
      if (txtEmail == null) {
        break missingId;
      }

      id = R.id.txt_email_title;
      AppCompatTextView txtEmailTitle = rootView.findViewById(id);
      if (txtEmailTitle == null) {
        break missingId;
      }

      id = R.id.txt_eshterak;
      AppCompatTextView txtEshterak = rootView.findViewById(id);
      if (txtEshterak == null) {
        break missingId;
      }

      id = R.id.txt_hour;
      AppCompatTextView txtHour = rootView.findViewById(id);
      if (txtHour == null) {
        break missingId;
      }

      id = R.id.txt_mobile;
      AppCompatTextView txtMobile = rootView.findViewById(id);
      if (txtMobile == null) {
        break missingId;
      }

      id = R.id.txt_name;
      AppCompatTextView txtName = rootView.findViewById(id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.txt_profile;
      AppCompatTextView txtProfile = rootView.findViewById(id);
      if (txtProfile == null) {
        break missingId;
      }

      id = R.id.txt_rank;
      AppCompatTextView txtRank = rootView.findViewById(id);
      if (txtRank == null) {
        break missingId;
      }

      // rootLayout fills both the rootView and rootLayout parameters, which is why getRoot() and
      // the rootLayout field are the same view.
      return new ProfileActivityBinding(rootLayout, appCompatImageView2,
          btnBuyHistory, btnEditProfile, cntButton, cntMobile, cntProfile, rootLayout,
          cntSubscribe, cntTop,
          constraintLayout3, divider, firstDivider, imgAvatar, imgAvatarBlur, imgBack, imgEdit,
          imgViewBack, secondDivider, txtBirthDate, txtBirthDateTitle, txtComment, txtEmail,
          txtEmailTitle, txtEshterak, txtHour, txtMobile, txtName, txtProfile, txtRank);
    }
    // Reached only through a break, so id is the first missing view; getResourceName gives its
    // package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
