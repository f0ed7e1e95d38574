/*
 * Binds the fragment_onboarding_base layout, whose only named view is its root FrameLayout.
 * inflate builds the view and passes it to bind, which does no id lookups at all: both fields end
 * up referring to the same FrameLayout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.solrarel.app.R;

public final class OnboardingBaseBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout lBaseFragmentContainer;

  private OnboardingBaseBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout lBaseFragmentContainer) {
    this.rootView = rootView;
    this.lBaseFragmentContainer = lBaseFragmentContainer;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_onboarding_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingBaseBinding bind(@NonNull View rootView) {
    // With no child lookups, this explicit check is the only failure path besides the FrameLayout
    // cast; the message is just the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FrameLayout lBaseFragmentContainer = (FrameLayout) rootView;

    return new OnboardingBaseBinding((FrameLayout) rootView, lBaseFragmentContainer);
  }
}
