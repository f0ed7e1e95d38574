/*
 * Binds one indicator list item, adapter_item_indicator, whose FrameLayout root holds a checkmark
 * ImageView and a name TextView. inflate creates the item without attaching it unless
 * attachToParent is set. bind then resolves both children and builds the binding, throwing
 * NullPointerException that names the first id it cannot find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.solrarel.app.R;
import androidx.viewbinding.ViewBindings;

public final class IndicatorItemBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivCheckmark;

  @NonNull
  public final TextView tvIndicatorName;

  private IndicatorItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivCheckmark,
      @NonNull TextView tvIndicatorName) {
    this.rootView = rootView;
    this.ivCheckmark = ivCheckmark;
    this.tvIndicatorName = tvIndicatorName;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IndicatorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView separately keeps parent's layout parameters on the
    // item while letting the caller decide about attachment; a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.adapter_item_indicator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IndicatorItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ivCheckmark;
      ImageView ivCheckmark = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckmark == null) {
        break missingId;
      }

      id = R.id.tvIndicatorName;
      TextView tvIndicatorName = ViewBindings.findChildViewById(rootView, id);
      if (tvIndicatorName == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root that is not a FrameLayout throws
      // ClassCastException.
      return new IndicatorItemBinding((FrameLayout) rootView, ivCheckmark, tvIndicatorName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
