/*
 * Gives typed access to the views of the fragment_login layout. inflate expands the layout,
 * optionally adds it to a parent, and hands the root to bind. bind finds seven child views by ID,
 * casts them, and either builds the binding or throws a NullPointerException naming the first
 * missing ID. Five views and the root are kept in final fields.
 */
package ir.telsano.tamashakhoneh.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import ir.telsano.tamashakhoneh.R;

public final class FragmentLoginBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnLogin;

  @NonNull
  public final AppCompatEditText edtPassword;

  @NonNull
  public final AppCompatTextView txtEdit;

  @NonNull
  public final AppCompatTextView txtForgetPassword;

  @NonNull
  public final AppCompatTextView txtMobile;

  /**
   * Receives all seven looked-up views, but img_login and txt_insert_pasword are only checked for
   * presence by bind and are not stored.
   */
  private FragmentLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnLogin, @NonNull AppCompatEditText edtPassword,
      @NonNull AppCompatImageView imgLogin, @NonNull AppCompatTextView txtEdit,
      @NonNull AppCompatTextView txtForgetPassword, @NonNull AppCompatTextView txtInsertPasword,
      @NonNull AppCompatTextView txtMobile) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.edtPassword = edtPassword;
    this.txtEdit = txtEdit;
    this.txtForgetPassword = txtForgetPassword;
    this.txtMobile = txtMobile;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps root as the layout itself, not parent; with
    // attachToParent true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds its resource ID.
    int id;
    missingId: {
      id = R.id.btn_login;
      AppCompatButton btnLogin = (AppCompatButton) rootView.findViewById(id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.edt_password;
      AppCompatEditText edtPassword = (AppCompatEditText) rootView.findViewById(id);
      if (edtPassword == null) {
        break missingId;
      }

      id = R.id.img_login;
      AppCompatImageView imgLogin = (AppCompatImageView) rootView.findViewById(id);
      if (imgLogin == null) {
        break missingId;
      }

      // The resource ID has a capital E (txt_Edit), and resource IDs are case-sensitive, so the
      // layout must use that exact spelling.
      id = R.id.txt_Edit;
      AppCompatTextView txtEdit = (AppCompatTextView) rootView.findViewById(id);
      if (txtEdit == null) {
        break missingId;
      }

      id = R.id.txt_forget_password;
      AppCompatTextView txtForgetPassword = (AppCompatTextView) rootView.findViewById(id);
      if (txtForgetPassword == null) {
        break missingId;
      }

      id = R.id.txt_insert_pasword;
      AppCompatTextView txtInsertPasword = (AppCompatTextView) rootView.findViewById(id);
      if (txtInsertPasword == null) {
        break missingId;
      }

      id = R.id.txt_mobile;
      AppCompatTextView txtMobile = (AppCompatTextView) rootView.findViewById(id);
      if (txtMobile == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all seven lookups succeed; another root
      // type throws ClassCastException here.
      return new FragmentLoginBinding((ConstraintLayout) rootView, btnLogin, edtPassword, imgLogin,
          txtEdit, txtForgetPassword, txtInsertPasword, txtMobile);
    }
    // id still holds the ID whose lookup returned null, because each assignment comes before its
    // findViewById.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
