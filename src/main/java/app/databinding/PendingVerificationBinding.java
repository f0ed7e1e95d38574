/*
 * A view binding with no child views: bind wraps the given root view, and getRoot hands that same
 * view back.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class PendingVerificationBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private PendingVerificationBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PendingVerificationBinding bind(@NonNull View rootView) {
    // A null root is rejected at bind time even though the parameter is marked NonNull.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new PendingVerificationBinding(rootView);
  }
}
