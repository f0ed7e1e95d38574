/*
 * Binds the filter button layout. inflate builds it from layout_filter_button, and bind resolves
 * the icon and text children, then returns them with the FrameLayout root. The root is stored
 * twice, once as rootView and once as lFilterButton.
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

public final class FilterButtonBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final FrameLayout lFilterButton;

  @NonNull
  public final TextView tvText;

  private FilterButtonBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivIcon,
      @NonNull FrameLayout lFilterButton, @NonNull TextView tvText) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.lFilterButton = lFilterButton;
    this.tvText = tvText;
  }

  @NonNull
  public static FilterButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_filter_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterButtonBinding bind(@NonNull View rootView) {
    int id;
    // The icon lookup runs first, so a layout that lacks both children reports the icon's id.
    missingId: {
      id = R.id.ivIcon;
      ImageView ivIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      // The root view itself is the filter button container.
      FrameLayout lFilterButton = (FrameLayout) rootView;

      id = R.id.tvText;
      TextView tvText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // rootView and lFilterButton are the same object here, so changes made through either field
      // affect the one root view.
      return new FilterButtonBinding((FrameLayout) rootView, ivIcon, lFilterButton, tvText);
    }
    // Resolves the id of the first missing child to its resource name for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(
        rootView.getResources().getResourceName(id)));
  }
}
