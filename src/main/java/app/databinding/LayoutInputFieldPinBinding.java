/*
 * Holds typed references to the PIN input field layout, whose root is a LinearLayout. It binds
 * three children: the PIN items container, an error text and a title. inflate builds the view from
 * R.layout.layout_input_field_pin and calls bind, which requires all three children. The root is
 * kept only in a private field with no accessor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import net.solrarel.app.R;

public final class LayoutInputFieldPinBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * bind only checks that this container exists; the PIN item views inside it are not bound here.
   */
  @NonNull
  public final LinearLayout lPinItems;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvTitle;

  private LayoutInputFieldPinBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout lPinItems, @NonNull TextView tvError, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.lPinItems = lPinItems;
    this.tvError = tvError;
    this.tvTitle = tvTitle;
  }

  /**
   * When attachToParent is true, parent must be non-null, because the view is added with
   * parent.addView.
   */
  @NonNull
  public static LayoutInputFieldPinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_input_field_pin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutInputFieldPinBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.lPinItems;
      LinearLayout lPinItems = ViewBindings.findChildViewById(rootView, id);
      if (lPinItems == null) {
        break missingId;
      }

      id = R.id.tvError;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast to LinearLayout comes after all three lookups, so a wrong root type throws
      // ClassCastException.
      return new LayoutInputFieldPinBinding((LinearLayout) rootView, lPinItems, tvError, tvTitle);
    }
    // Example: a layout lacking tvError stops at the second lookup, and the message names
    // R.id.tvError.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
