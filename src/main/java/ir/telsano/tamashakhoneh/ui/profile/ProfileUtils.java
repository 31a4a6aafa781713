package ir.telsano.tamashakhoneh.ui.profile;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

public final class ProfileUtils {
  // Rejects a null context passed to the setter
  public static final void checkContext(Context context) {
    // The context is only passed along; it is neither stored nor returned.
    Intrinsics.checkNotNullParameter(context, "<set-?>");
  }
}
