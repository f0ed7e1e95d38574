/*
 * Binds an onboarding screen layout, rooted in a ConstraintLayout, to its single FrameLayout
 * container. The one-argument inflate creates the view with no parent and does not attach it. The
 * three-argument form can attach it to a parent, and both end in bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import net.solrarel.app.R;

public final class OnboardingBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout lContainer;

  private OnboardingBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout lContainer) {
    this.rootView = rootView;
    this.lContainer = lContainer;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflated root receives no layout parameters from a container, so the
    // caller supplies them when adding it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the missing view.
    int id;
    // If lContainer is missing, the message names R.id.lContainer; otherwise the root is cast to
    // ConstraintLayout.
    missingId: {
      id = R.id.lContainer;
      FrameLayout lContainer = ViewBindings.findChildViewById(rootView, id);
      if (lContainer == null) {
        break missingId;
      }

      return new OnboardingBinding((ConstraintLayout) rootView, lContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
