/*
 * Wraps the fragment_new_password layout, which has a ConstraintLayout root, and exposes the save
 * button, the two password fields and the back icon. inflate creates the hierarchy and passes its
 * root to bind. bind resolves seven ids in order and builds an instance only when all of them are
 * present.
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

public final class FragmentNewPasswordBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnSave;

  /**
   * edtNewPassword and edtRepeatPassword share a type, so the constructor call must keep their
   * order. A swap would compile and bind each field to the other view.
   */
  @NonNull
  public final AppCompatEditText edtNewPassword;

  @NonNull
  public final AppCompatEditText edtRepeatPassword;

  @NonNull
  public final AppCompatImageView imgViewBack;

  /**
   * Private, so instances come only from bind after every lookup succeeds.
   */
  private FragmentNewPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout appBarSetting, @NonNull AppCompatButton btnSave,
      @NonNull AppCompatEditText edtNewPassword, @NonNull AppCompatEditText edtRepeatPassword,
      @NonNull AppCompatImageView imgViewBack, @NonNull AppCompatTextView txtView1,
      @NonNull AppCompatTextView txtView2) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.edtNewPassword = edtNewPassword;
    this.edtRepeatPassword = edtRepeatPassword;
    this.imgViewBack = imgViewBack;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that root is the layout root rather than parent. A non-null parent
    // only supplies LayoutParams, and a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_new_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewPasswordBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // app_bar_setting, txt_view_1 and txt_view_2 are required as well. If any of them is absent,
      // bind throws.
      id = R.id.app_bar_setting;
      RelativeLayout appBarSetting = rootView.findViewById(id);
      if (appBarSetting == null) {
        break missingId;
      }

      id = R.id.btn_save;
      AppCompatButton btnSave = rootView.findViewById(id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.edt_new_password;
      AppCompatEditText edtNewPassword = rootView.findViewById(id);
      if (edtNewPassword == null) {
        break missingId;
      }

      id = R.id.edt_repeat_password;
      AppCompatEditText edtRepeatPassword = rootView.findViewById(id);
      if (edtRepeatPassword == null) {
        break missingId;
      }

      id = R.id.img_view_back;
      // The assignment casts to AppCompatImageView, so another widget class at img_view_back
      // throws ClassCastException.
      AppCompatImageView imgViewBack = rootView.findViewById(id);
      if (imgViewBack == null) {
        break missingId;
      }

      id = R.id.txt_view_1;
      AppCompatTextView txtView1 = rootView.findViewById(id);
      if (txtView1 == null) {
        break missingId;
      }

      id = R.id.txt_view_2;
      AppCompatTextView txtView2 = rootView.findViewById(id);
      if (txtView2 == null) {
        break missingId;
      }

      // The root cast comes last, so a root that is not a ConstraintLayout fails only after all
      // seven views were found.
      return new FragmentNewPasswordBinding((ConstraintLayout) rootView, appBarSetting, btnSave,
          edtNewPassword, edtRepeatPassword, imgViewBack, txtView1, txtView2);
    }
    // If both edt_new_password and txt_view_2 are missing, only edt_new_password is named, because
    // it is looked up first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
