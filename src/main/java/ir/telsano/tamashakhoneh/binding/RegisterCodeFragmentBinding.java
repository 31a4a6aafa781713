/*
 * Gives typed access to the views of the verification-code layout. inflate builds
 * fragment_register_code and passes its root to bind. bind requires eight child views in a fixed
 * order, throws on the first one missing, and otherwise passes them to the private constructor.
 * Callers work with the root, the code input, the two buttons, the counter view and the two texts
 * through the public fields.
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

public final class RegisterCodeFragmentBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnEdit;

  @NonNull
  public final AppCompatButton btnSendCode;

  @NonNull
  public final AppCompatEditText edtCode;

  /**
   * Declared as the project's CountDownComponent, so the layout's txt_counter must be that class
   * or a subclass.
   */
  @NonNull
  public final CountDownComponent txtCounter;

  @NonNull
  public final AppCompatTextView txtInsertCode;

  @NonNull
  public final AppCompatTextView txtSendAgain;

  /**
   * Receives eight views plus the root; cntCounter and loginImage are required by bind but get no
   * field.
   */
  private RegisterCodeFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnEdit, @NonNull AppCompatButton btnSendCode,
      @NonNull ConstraintLayout cntCounter, @NonNull AppCompatEditText edtCode,
      @NonNull AppCompatImageView loginImage, @NonNull CountDownComponent txtCounter,
      @NonNull AppCompatTextView txtInsertCode, @NonNull AppCompatTextView txtSendAgain) {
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
  public static RegisterCodeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that inflate returns the layout root, not parent; bind casts that root.
    View root = inflater.inflate(R.layout.fragment_register_code, parent, false);
    // A true flag requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegisterCodeFragmentBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    // The eight lookups run in order, and a null result breaks out with id still set. For example,
    // a layout without edt_code fails with id set to R.id.edt_code, even if txt_send_again is also
    // missing.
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
      AppCompatImageView loginImage = rootView.findViewById(id);
      if (loginImage == null) {
        break missingId;
      }

      id = R.id.txt_counter;
      // The cast to CountDownComponent happens on assignment, so a view of another type under this
      // id throws ClassCastException rather than reaching the missing-id path.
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

      // Reached only when all eight lookups succeed; the root must be a ConstraintLayout for the
      // cast.
      return new RegisterCodeFragmentBinding((ConstraintLayout) rootView, btnEdit, btnSendCode,
          cntCounter, edtCode, loginImage, txtCounter, txtInsertCode, txtSendAgain);
    }
    // Builds the exception text from the package:id/name form of the first missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
