/*
 * Wraps any single view with no child lookups: bind rejects null with a NullPointerException and
 * otherwise stores the view, which getRoot returns unchanged.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;

public final class PlainViewBinding {
  @NonNull
  private final View rootView;

  private PlainViewBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PlainViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new PlainViewBinding(rootView);
  }
}
