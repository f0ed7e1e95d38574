/*
 * Binds a referral step layout whose root is a FrameLayout holding a single TextView. inflate
 * builds it detached, attaches it if asked, and calls bind. bind throws a NullPointerException
 * naming tvStep if that view is absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import net.solrarel.app.R;

public final class RegisterReferralStepBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvStep;

  private RegisterReferralStepBinding(@NonNull FrameLayout rootView, @NonNull TextView tvStep) {
    this.rootView = rootView;
    this.tvStep = tvStep;
  }

  @NonNull
  public static RegisterReferralStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but false keeps the parent's layout params; with attachToParent true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.layout_register_referral_step, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegisterReferralStepBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id.
    int id;
    missingId: {
      id = R.id.tvStep;
      TextView tvStep = ViewBindings.findChildViewById(rootView, id);
      if (tvStep == null) {
        break missingId;
      }

      // The root must be a FrameLayout; another type raises ClassCastException.
      return new RegisterReferralStepBinding((FrameLayout) rootView, tvStep);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
