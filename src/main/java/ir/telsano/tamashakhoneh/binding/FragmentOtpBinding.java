/*
 * Wraps the fragment_otp layout, which has a ConstraintLayout root, and exposes the edit and send
 * buttons, the code field, a CountDownComponent and two text views. inflate creates the hierarchy
 * and passes its root to bind. bind resolves eight ids in a fixed order and constructs an instance
 * only when every one of them is found.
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
import ir.telsano.tamashakhoneh.component.CountDownComponent;

public final class FragmentOtpBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnEdit;

  @NonNull
  public final AppCompatButton btnSendCode;

  @NonNull
  public final AppCompatEditText edtCode;

  /**
   * Typed as CountDownComponent, so the view at txt_counter must be that class or a subclass of
   * it, or bind fails with ClassCastException.
   */
  @NonNull
  public final CountDownComponent txtCounter;

  @NonNull
  public final AppCompatTextView txtInsertCode;

  @NonNull
  public final AppCompatTextView txtSendAgain;

  /**
   * Private, so only bind creates instances. btnEdit and btnSendCode share a type, as do
   * txtInsertCode and txtSendAgain, so swapping either pair in the call would compile yet bind the
   * wrong views.
   */
  private FragmentOtpBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton btnEdit,
      @NonNull AppCompatButton btnSendCode, @NonNull ConstraintLayout cntCounter,
      @NonNull AppCompatEditText edtCode, @NonNull AppCompatImageView imgLogin,
      @NonNull CountDownComponent txtCounter, @NonNull AppCompatTextView txtInsertCode,
      @NonNull AppCompatTextView txtSendAgain) {
    this.rootView = rootView;
    this.btnEdit = btnEdit;
    this.btnSendCode = btnSendCode;
    this.edtCode = edtCode;
    this.txtCounter = txtCounter;
    this.txtInsertCode = txtInsertCode;
    this.txtSendAgain = txtSendAgain;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOtpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that root is the layout root, not parent. A non-null parent only
    // supplies LayoutParams, and a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_otp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOtpBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.btn_edit;
      AppCompatButton btnEdit = rootView.findViewById(id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.btn_send_code;
      AppCompatButton btnSendCode = rootView.findViewById(id);
      if (btnSendCode == null) {
        break missingId;
      }

      // cnt_counter and img_login must also be present, or bind throws.
      id = R.id.cnt_counter;
      ConstraintLayout cntCounter = rootView.findViewById(id);
      if (cntCounter == null) {
        break missingId;
      }

      id = R.id.edt_code;
      AppCompatEditText edtCode = rootView.findViewById(id);
      if (edtCode == null) {
        break missingId;
      }

      id = R.id.img_login;
      AppCompatImageView imgLogin = rootView.findViewById(id);
      if (imgLogin == null) {
        break missingId;
      }

      id = R.id.txt_counter;
      // findViewById returns the first match in a depth-first search from rootView. txt_counter
      // must be unique in this hierarchy for the intended view to be bound.
      CountDownComponent txtCounter = rootView.findViewById(id);
      if (txtCounter == null) {
        break missingId;
      }

      id = R.id.txt_insert_code;
      AppCompatTextView txtInsertCode = rootView.findViewById(id);
      if (txtInsertCode == null) {
        break missingId;
      }

      id = R.id.txt_send_again;
      AppCompatTextView txtSendAgain = rootView.findViewById(id);
      if (txtSendAgain == null) {
        break missingId;
      }

      // The root cast happens only after all eight lookups succeed. A root that is not a
      // ConstraintLayout then throws ClassCastException.
      return new FragmentOtpBinding((ConstraintLayout) rootView, btnEdit, btnSendCode, cntCounter,
          edtCode, imgLogin, txtCounter, txtInsertCode, txtSendAgain);
    }
    // If cnt_counter and txt_send_again are both absent, the message names cnt_counter, the
    // earlier lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
