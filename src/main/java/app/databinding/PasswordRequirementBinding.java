/*
 * Binds the layout_password_requirement layout: one requirement row with a checkmark container and
 * a text label inside a ConstraintLayout root. inflate builds it and passes the root to bind. bind
 * fetches both children by id and builds the binding, or throws a NullPointerException naming the
 * missing id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import net.solrarel.app.R;
import androidx.viewbinding.ViewBindings;

public final class PasswordRequirementBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout lPasswordRequirementCheckmark;

  @NonNull
  public final TextView tvPasswordRequirement;

  private PasswordRequirementBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout lPasswordRequirementCheckmark,
      @NonNull TextView tvPasswordRequirement) {
    this.rootView = rootView;
    this.lPasswordRequirementCheckmark = lPasswordRequirementCheckmark;
    this.tvPasswordRequirement = tvPasswordRequirement;
  }

  @NonNull
  public static PasswordRequirementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and then added manually, so a row can be built standalone
    // when attachToParent is false or appended to a parent when true; the true case needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_password_requirement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PasswordRequirementBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the exception.
    int id;
    // The checkmark is looked up first. If both views are absent, the message names
    // R.id.lPasswordRequirementCheckmark, because the block exits at the first miss.
    missingId: {
      id = R.id.lPasswordRequirementCheckmark;
      FrameLayout lPasswordRequirementCheckmark = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (lPasswordRequirementCheckmark == null) {
        break missingId;
      }

      id = R.id.tvPasswordRequirement;
      TextView tvPasswordRequirement = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPasswordRequirement == null) {
        break missingId;
      }

      return new PasswordRequirementBinding((ConstraintLayout) rootView,
          lPasswordRequirementCheckmark, tvPasswordRequirement);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
