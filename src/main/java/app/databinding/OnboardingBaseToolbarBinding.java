/*
 * Binds the fragment_onboarding_base_toolbar layout: a RelativeLayout root with a fragment
 * container, an included toolbar exposed as BaseToolbarLayoutBinding, and a shadow view exposed as
 * PlainViewBinding. inflate creates the tree and hands its root to bind. bind finds the three
 * children in order, turning the two included ones into their own bindings as it goes, and throws
 * a NullPointerException naming the first id it cannot resolve.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.solrarel.app.R;
import androidx.viewbinding.ViewBindings;

public final class OnboardingBaseToolbarBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout lBaseToolbarFragmentContainer;

  /**
   * Nested binding for the included toolbar; its inner views are reached through it rather than
   * through this class.
   */
  @NonNull
  public final BaseToolbarLayoutBinding lToolbarLayout;

  @NonNull
  public final PlainViewBinding vToolbarShadow;

  private OnboardingBaseToolbarBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout lBaseToolbarFragmentContainer,
      @NonNull BaseToolbarLayoutBinding lToolbarLayout,
      @NonNull PlainViewBinding vToolbarShadow) {
    this.rootView = rootView;
    this.lBaseToolbarFragmentContainer = lBaseToolbarFragmentContainer;
    this.lToolbarLayout = lToolbarLayout;
    this.vToolbarShadow = vToolbarShadow;
  }

  @NonNull
  public static OnboardingBaseToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_onboarding_base_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingBaseToolbarBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the exception.
    int id;
    // Lookup stops at the first absent id. Example: if the container is found but lToolbarLayout
    // is not, BaseToolbarLayoutBinding.bind is never called, PlainViewBinding is never reached,
    // and the message names R.id.lToolbarLayout.
    missingId: {
      id = R.id.lBaseToolbarFragmentContainer;
      FrameLayout lBaseToolbarFragmentContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (lBaseToolbarFragmentContainer == null) {
        break missingId;
      }

      id = R.id.lToolbarLayout;
      View lToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (lToolbarLayout == null) {
        break missingId;
      }
      BaseToolbarLayoutBinding binding_lToolbarLayout = BaseToolbarLayoutBinding.bind(lToolbarLayout);

      id = R.id.vToolbarShadow;
      View vToolbarShadow = ViewBindings.findChildViewById(rootView, id);
      if (vToolbarShadow == null) {
        break missingId;
      }
      PlainViewBinding binding_vToolbarShadow = PlainViewBinding.bind(vToolbarShadow);

      // The root is cast to RelativeLayout only here, after all lookups, so a wrong root type
      // fails with ClassCastException only once every child was found.
      return new OnboardingBaseToolbarBinding((RelativeLayout) rootView,
          lBaseToolbarFragmentContainer, binding_lToolbarLayout, binding_vToolbarShadow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
