/*
 * Wraps the pin indicators layout, whose root LinearLayout is itself the indicators container.
 * bind does no child lookups and stores the root in both fields, so rootView and
 * lIndicatorsContainer are the same object.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.solrarel.app.R;

public final class PinIndicatorsBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout lIndicatorsContainer;

  private PinIndicatorsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout lIndicatorsContainer) {
    this.rootView = rootView;
    this.lIndicatorsContainer = lIndicatorsContainer;
  }

  @NonNull
  public static PinIndicatorsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_pin_indicators, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PinIndicatorsBinding bind(@NonNull View rootView) {
    // A null root throws here with the message "rootView". A root that is not a LinearLayout
    // throws ClassCastException on the next cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    LinearLayout lIndicatorsContainer = (LinearLayout) rootView;

    return new PinIndicatorsBinding((LinearLayout) rootView, lIndicatorsContainer);
  }
}
