/*
 * Gives typed access to the views of the password layout, so callers can reach them without their
 * own lookups. inflate builds fragment_password and passes its root to bind. bind finds each
 * required child by id, stops at the first one that is missing, and hands the rest to the private
 * constructor. Callers then use getRoot as the fragment's view and the public fields for the two
 * password inputs, the label and the register button.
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

public final class PasswordFragmentBinding {
  /**
   * The layout root after bind cast it to ConstraintLayout; getRoot returns this same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton registerButton;

  @NonNull
  public final AppCompatEditText passwordEditText;

  @NonNull
  public final AppCompatEditText repeatPasswordEditText;

  @NonNull
  public final AppCompatTextView editLabel;

  /**
   * Takes all six views that bind requires plus the root, but keeps only the root and the four
   * views that have fields.
   */
  private PasswordFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton registerButton, @NonNull AppCompatEditText passwordEditText,
      @NonNull AppCompatEditText repeatPasswordEditText, @NonNull AppCompatImageView loginImage,
      @NonNull AppCompatTextView editLabel, @NonNull AppCompatTextView insertPasswordText) {
    this.rootView = rootView;
    this.registerButton = registerButton;
    this.passwordEditText = passwordEditText;
    this.repeatPasswordEditText = repeatPasswordEditText;
    this.editLabel = editLabel;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PasswordFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes inflate return the layout root itself, which bind
    // needs for its cast; with true it would return parent instead. When a parent is given, it
    // still supplies the layout params.
    View root = inflater.inflate(R.layout.fragment_password, parent, false);
    // Passing true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PasswordFragmentBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    // When a lookup returns null, control jumps past this block while id still holds that view's
    // id. For example, if edt_password is absent, id is R.id.edt_password and the exception below
    // names it.
    missingId: {
      id = R.id.btn_register;
      AppCompatButton registerButton = rootView.findViewById(id);
      if (registerButton == null) {
        break missingId;
      }

      id = R.id.edt_password;
      AppCompatEditText passwordEditText = rootView.findViewById(id);
      if (passwordEditText == null) {
        break missingId;
      }

      id = R.id.edt_repeat_password;
      AppCompatEditText repeatPasswordEditText = rootView.findViewById(id);
      if (repeatPasswordEditText == null) {
        break missingId;
      }

      id = R.id.img_login;
      AppCompatImageView loginImage = rootView.findViewById(id);
      if (loginImage == null) {
        break missingId;
      }

      id = R.id.txt_edit;
      AppCompatTextView editLabel = rootView.findViewById(id);
      if (editLabel == null) {
        break missingId;
      }

      id = R.id.txt_insert_password;
      AppCompatTextView insertPasswordText = rootView.findViewById(id);
      if (insertPasswordText == null) {
        break missingId;
      }

      // Reached only when all six views were found; the cast requires the layout root to be a
      // ConstraintLayout.
      return new PasswordFragmentBinding((ConstraintLayout) rootView, registerButton,
          passwordEditText, repeatPasswordEditText, loginImage, editLabel, insertPasswordText);
    }
    // getResourceName turns the numeric id into the package:id/name form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
