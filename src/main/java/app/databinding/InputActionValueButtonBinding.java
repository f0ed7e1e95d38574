/*
 * Binds a label-and-value button layout: a LinearLayout root holding a label TextView and an
 * AppCompatTextView value. bind treats the root itself as the container, then finds the label and
 * the value, and throws for the first one missing. inflate creates the tree and forwards it to
 * bind. lContainer and the private root field refer to the same view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;

import net.solrarel.app.R;

public final class InputActionValueButtonBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout lContainer;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final AppCompatTextView tvValue;

  private InputActionValueButtonBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout lContainer, @NonNull TextView tvLabel,
      @NonNull AppCompatTextView tvValue) {
    this.rootView = rootView;
    this.lContainer = lContainer;
    this.tvLabel = tvLabel;
    this.tvValue = tvValue;
  }

  @NonNull
  public static InputActionValueButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is done by hand after inflating, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_input_action_value_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InputActionValueButtonBinding bind(@NonNull View rootView) {
    // id holds the child being looked up, so a miss reports that view
    int id;
    missingId: {
      // The container is the root itself, and findChildViewById looks only below rootView, so a
      // cast is used instead of a lookup. Because the cast runs first, a root that is not a
      // LinearLayout throws ClassCastException before any missing-child error.
      LinearLayout lContainer = (LinearLayout) rootView;

      id = R.id.tvLabel;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tvValue;
      AppCompatTextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      return new InputActionValueButtonBinding((LinearLayout) rootView, lContainer, tvLabel,
          tvValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
