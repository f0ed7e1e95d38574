/*
 * Provides Hilt member injection for a BaseRefreshFragment subclass. Both attach overloads build
 * the fragment-bound context wrapper and then inject, each guarded so it happens once per
 * instance. The wrapper then replaces the host context in getContext, and inflaters are cloned
 * around a new wrapper.
 */
package net.solrarel.app.pin.pinauthorize;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import net.solrarel.app.base.BaseRefreshFragment;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltPinAuthorizeFragment extends BaseRefreshFragment {

  private ContextWrapper componentContext;
  private boolean injected = false;
  /**
   * Captured together with the wrapper; when true, getContext returns the wrapper even with no
   * host context.
   */
  private boolean disableGetContextFix;

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initComponentContext();
    injectMembers();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Rejects reattaching this instance to a different activity by throwing IllegalStateException;
    // a first attach has no wrapper and passes.
    Preconditions.checkState(
        componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained."
    );
    initComponentContext();
    injectMembers();
  }

  private void initComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(
          super.getContext());
    }
  }

  @Override
  protected void injectMembers() {
    if (!injected) {
      injected = true;
      // The component comes from casting this fragment to GeneratedComponentManager, and the
      // injector interface is cast from it.
      PinAuthorizeFragmentInjector injector =
          (PinAuthorizeFragmentInjector)
              ((GeneratedComponentManager) UnsafeCasts.unsafeCast(
                  this)
              ).generatedComponent();
      injector.injectPinAuthorizeFragment(
          (PinAuthorizeFragment) UnsafeCasts.unsafeCast(
              this)
      );
    }
  }

  @Override
  public Context getContext() {
    // While detached, report no context unless the get-context fix is disabled.
    if (super.getContext() == null && !disableGetContextFix) {
      // Mirrors the plain fragment, which has no context while detached, instead of handing out
      // the cached wrapper.
      return null;
    }
    initComponentContext();
    return componentContext;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle bundle) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
    return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
  }

}
