/*
 * Wraps the layout_central_tab_view layout, a FrameLayout root with one required ImageView.
 * inflate builds the view tree and passes it to bind. bind finds the child by id and returns a
 * holder for the root and the child, or throws a NullPointerException naming the missing id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import net.solrarel.app.R;

public final class CentralTabViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView btnAction;

  private CentralTabViewBinding(@NonNull FrameLayout rootView, @NonNull ImageView btnAction) {
    this.rootView = rootView;
    this.btnAction = btnAction;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CentralTabViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind gets the layout's own root rather than parent; parent
    // only supplies layout params here. If attachToParent is true, parent must not be null, or
    // addView throws.
    View root = inflater.inflate(R.layout.layout_central_tab_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CentralTabViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.btnAction;
      ImageView btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      return new CentralTabViewBinding((FrameLayout) rootView, btnAction);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
