/*
 * Binds the auth screen layout, exposing the OTP and register buttons, the mobile number field and
 * the terms text. bind looks up six IDs under the ConstraintLayout root in a fixed order and
 * throws on the first one absent. inflate creates fragment_auth and passes it to bind.
 */
package ir.telsano.tamashakhoneh.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import ir.telsano.tamashakhoneh.R;

public final class FragmentAuthBinding {
  private final ConstraintLayout rootView;

  public final AppCompatButton otpButton;

  public final AppCompatButton registerButton;

  public final AppCompatEditText mobileInput;

  public final AppCompatTextView termsText;

  private FragmentAuthBinding(ConstraintLayout rootView,
      AppCompatButton otpButton, AppCompatButton registerButton,
      AppCompatEditText mobileInput, AppCompatImageView loginImage,
      AppCompatTextView insertMobileText, AppCompatTextView termsText) {
    this.rootView = rootView;
    this.otpButton = otpButton;
    this.registerButton = registerButton;
    this.mobileInput = mobileInput;
    this.termsText = termsText;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentAuthBinding bind(View rootView) {
    int id;
    // Lookups run in the order btn_otp, btn_register, edt_mobile, img_login, txt_insert_mobile,
    // txt_terms. If, say, edt_mobile and txt_terms are both missing, only edt_mobile is named in
    // the exception.
    missingId: {
      id = R.id.btn_otp;
      AppCompatButton otpButton = (AppCompatButton) rootView.findViewById(id);
      if (otpButton == null) {
        break missingId;
      }

      id = R.id.btn_register;
      AppCompatButton registerButton = (AppCompatButton) rootView.findViewById(id);
      if (registerButton == null) {
        break missingId;
      }

      id = R.id.edt_mobile;
      AppCompatEditText mobileInput = (AppCompatEditText) rootView.findViewById(id);
      if (mobileInput == null) {
        break missingId;
      }

      // img_login and txt_insert_mobile are checked and passed to the constructor but not stored,
      // so removing either from the layout still breaks bind.
      id = R.id.img_login;
      AppCompatImageView loginImage = (AppCompatImageView) rootView.findViewById(id);
      if (loginImage == null) {
        break missingId;
      }

      id = R.id.txt_insert_mobile;
      AppCompatTextView insertMobileText = (AppCompatTextView) rootView.findViewById(id);
      if (insertMobileText == null) {
        break missingId;
      }

      id = R.id.txt_terms;
      AppCompatTextView termsText = (AppCompatTextView) rootView.findViewById(id);
      if (termsText == null) {
        break missingId;
      }

      // The constructor only stores the references it is given. All null checks happen in bind,
      // and this is its only call site, so the private constructor is never reached with a null
      // view.
      return new FragmentAuthBinding((ConstraintLayout) rootView, otpButton, registerButton,
          mobileInput, loginImage, insertMobileText, termsText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static FragmentAuthBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null. The view is added before bind runs, so a
    // failed bind still leaves it in the parent.
    View root = inflater.inflate(R.layout.fragment_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
