/*
 * Wraps a layout whose root LinearLayout is itself the only bound view. bind does no child
 * lookups, so it cannot fail on missing views. It rejects only a null root and, through its cast,
 * a root of another class.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.solrarel.app.R;

public final class PinCodeBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout lPinCodeItems;

  private PinCodeBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout lPinCodeItems) {
    this.rootView = rootView;
    this.lPinCodeItems = lPinCodeItems;
  }

  @NonNull
  public static PinCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_pin_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PinCodeBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // lPinCodeItems and rootView refer to the same object, so both fields and getRoot() expose one
    // view.
    LinearLayout lPinCodeItems = (LinearLayout) rootView;

    return new PinCodeBinding((LinearLayout) rootView, lPinCodeItems);
  }
}
