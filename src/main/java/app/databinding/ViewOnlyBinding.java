/*
 * Wraps a single view without looking up any children. bind only rejects a null root, throwing
 * NullPointerException with the message rootView.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;

public final class ViewOnlyBinding {
  @NonNull
  private final View rootView;

  private ViewOnlyBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public static ViewOnlyBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewOnlyBinding(rootView);
  }
}
