/*
 * Binds views that are inflated straight into a parent supplied by the caller. inflate adds
 * layout_password_requirement_container's views to parent and then binds parent itself, so the
 * binding's root is that parent and not a view from the layout. bind needs only the one
 * LinearLayout id and throws a NullPointerException naming it when that id is absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import net.solrarel.app.R;

public final class PasswordRequirementContainerBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout lPasswordRequirementContainerView;

  private PasswordRequirementContainerBinding(@NonNull View rootView,
      @NonNull LinearLayout lPasswordRequirementContainerView) {
    // Kept as a plain View with no cast, so a parent of any ViewGroup type works as root.
    this.rootView = rootView;
    this.lPasswordRequirementContainerView = lPasswordRequirementContainerView;
  }

  @NonNull
  public static PasswordRequirementContainerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Without a parent there is nothing to attach the views to or to bind, so null is rejected up
    // front despite the @NonNull annotation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, so each call adds another copy of the layout's
    // views to parent.
    inflater.inflate(R.layout.layout_password_requirement_container, parent);
    return bind(parent);
  }

  @NonNull
  public static PasswordRequirementContainerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.lPasswordRequirementContainerView;
      LinearLayout lPasswordRequirementContainerView = ViewBindings.findChildViewById(rootView, id);
      if (lPasswordRequirementContainerView == null) {
        break missingId;
      }

      return new PasswordRequirementContainerBinding(rootView,
          lPasswordRequirementContainerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
