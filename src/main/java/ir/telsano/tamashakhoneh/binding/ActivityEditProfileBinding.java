/*
 * Binds the views of the activity_edit_profile layout, whose top-level view must be a
 * ConstraintLayout, into one holder with typed fields. inflate builds the tree and passes it to
 * bind. bind checks each required id in a fixed order and reports the first missing one as a
 * NullPointerException; otherwise it calls the private constructor. rootLayout is not looked up at
 * all: it is the root view itself, so rootLayout and getRoot always give the same object.
 */
package ir.telsano.tamashakhoneh.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import ir.telsano.tamashakhoneh.R;

public final class ActivityEditProfileBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnSave;

  /**
   * Same object as rootView. It is set from a cast of the root, not from an id lookup.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatEditText edtBirthDate;

  @NonNull
  public final AppCompatEditText edtEmail;

  @NonNull
  public final AppCompatEditText edtUserName;

  @NonNull
  public final AppCompatImageView imgUnderlineBirthdate;

  @NonNull
  public final AppCompatImageView imgUnderlineEmail;

  @NonNull
  public final AppCompatImageView imgUnderlineName;

  @NonNull
  public final AppCompatImageView imgViewBack;

  /**
   * Argument order must match the call in bind. Several neighbouring parameters share a type, so a
   * swap would compile and bind the wrong view.
   */
  private ActivityEditProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnSave, @NonNull ConstraintLayout cntProfile,
      @NonNull ConstraintLayout rootLayout, @NonNull AppCompatEditText edtBirthDate,
      @NonNull AppCompatEditText edtEmail, @NonNull AppCompatEditText edtUserName,
      @NonNull AppCompatImageView imgUnderlineBirthdate,
      @NonNull AppCompatImageView imgUnderlineEmail, @NonNull AppCompatImageView imgUnderlineName,
      @NonNull AppCompatImageView imgViewBack, @NonNull RelativeLayout relBack,
      @NonNull AppCompatTextView txtBirthDateTitle, @NonNull AppCompatTextView txtEmailTitle,
      @NonNull AppCompatTextView txtUserNameTitle) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.rootLayout = rootLayout;
    this.edtBirthDate = edtBirthDate;
    this.edtEmail = edtEmail;
    this.edtUserName = edtUserName;
    this.imgUnderlineBirthdate = imgUnderlineBirthdate;
    this.imgUnderlineEmail = imgUnderlineEmail;
    this.imgUnderlineName = imgUnderlineName;
    this.imgViewBack = imgViewBack;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a parent and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root comes back, not the parent; parent only supplies
    // layout params. When attachToParent is true, parent must be non-null, because addView is
    // called on it.
    View root = inflater.inflate(R.layout.activity_edit_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditProfileBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks out of this block with id still holding that lookup's id. The block
    // ends in a return, so the code after it runs only on a failure.
    missingId: {
      id = R.id.btn_save;
      AppCompatButton btnSave = (AppCompatButton) rootView.findViewById(id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.cnt_profile;
      ConstraintLayout cntProfile = (ConstraintLayout) rootView.findViewById(id);
      if (cntProfile == null) {
        break missingId;
      }

      // Makes no lookup and leaves id unchanged, so this step can never be the one reported. A
      // root that is not a ConstraintLayout fails here with ClassCastException.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.edt_birth_date;
      AppCompatEditText edtBirthDate = (AppCompatEditText) rootView.findViewById(id);
      if (edtBirthDate == null) {
        break missingId;
      }

      id = R.id.edt_email;
      AppCompatEditText edtEmail = (AppCompatEditText) rootView.findViewById(id);
      if (edtEmail == null) {
        break missingId;
      }

      id = R.id.edt_user_name;
      AppCompatEditText edtUserName = (AppCompatEditText) rootView.findViewById(id);
      if (edtUserName == null) {
        break missingId;
      }

      id = R.id.img_underline_birthdate;
      AppCompatImageView imgUnderlineBirthdate = (AppCompatImageView) rootView.findViewById(id);
      if (imgUnderlineBirthdate == null) {
        break missingId;
      }

      id = R.id.img_underline_email;
      AppCompatImageView imgUnderlineEmail = (AppCompatImageView) rootView.findViewById(id);
      if (imgUnderlineEmail == null) {
        break missingId;
      }

      id = R.id.img_underline_name;
      AppCompatImageView imgUnderlineName = (AppCompatImageView) rootView.findViewById(id);
      if (imgUnderlineName == null) {
        break missingId;
      }

      id = R.id.img_view_back;
      AppCompatImageView imgViewBack = (AppCompatImageView) rootView.findViewById(id);
      if (imgViewBack == null) {
        break missingId;
      }

      // rel_back and the three title views are checked like the rest. The layout must contain them
      // for bind to succeed.
      id = R.id.rel_back;
      RelativeLayout relBack = (RelativeLayout) rootView.findViewById(id);
      if (relBack == null) {
        break missingId;
      }

      id = R.id.txt_birth_date_title;
      AppCompatTextView txtBirthDateTitle = (AppCompatTextView) rootView.findViewById(id);
      if (txtBirthDateTitle == null) {
        break missingId;
      }

      id = R.id.txt_email_title;
      AppCompatTextView txtEmailTitle = (AppCompatTextView) rootView.findViewById(id);
      if (txtEmailTitle == null) {
        break missingId;
      }

      id = R.id.txt_user_name_title;
      AppCompatTextView txtUserNameTitle = (AppCompatTextView) rootView.findViewById(id);
      if (txtUserNameTitle == null) {
        break missingId;
      }

      return new ActivityEditProfileBinding((ConstraintLayout) rootView, btnSave, cntProfile,
          rootLayout, edtBirthDate, edtEmail, edtUserName, imgUnderlineBirthdate, imgUnderlineEmail,
          imgUnderlineName, imgViewBack, relBack, txtBirthDateTitle, txtEmailTitle,
          txtUserNameTitle);
    }
    // Example: if edt_email is missing, the lookups from btn_save through edt_birth_date pass. id
    // is then left at R.id.edt_email, and the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
