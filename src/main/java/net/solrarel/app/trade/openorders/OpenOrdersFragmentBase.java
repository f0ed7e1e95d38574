/*
 * Hooks Hilt member injection into OpenOrdersFragment's attach lifecycle. Either onAttach overload
 * builds a component context wrapper once and then injects members once. getContext and
 * onGetLayoutInflater hand out that wrapper, so the fragment's context and inflated views reach
 * its component.
 */
package net.solrarel.app.trade.openorders;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import net.solrarel.app.base.BaseRefreshFragment;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class OpenOrdersFragmentBase extends BaseRefreshFragment {
  private boolean injected = false;
  private ContextWrapper componentContext;
  /** This is used to disable the getContext() fix. */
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
    // Throws if the fragment is reattached to a different activity, since the existing wrapper
    // still refers to the first one.
    Preconditions.checkState(
        componentContext == null
            || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");
    initComponentContext();

    injectMembers();
  }

  private void initComponentContext() {
    if (componentContext == null) {
      componentContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Read from the first attached context together with the wrapper, and kept for getContext's
      // null check afterwards.
      disableGetContextFix =  FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  protected void injectMembers() {
    if (!injected) {
      // Set before injecting, so when both onAttach overloads run, the second one does not inject
      // again.
      injected = true;
      // Assumes the fragment's component implements OpenOrdersFragmentInjector and that this
      // object is an OpenOrdersFragment.
      OpenOrdersFragmentInjector injector = (OpenOrdersFragmentInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent();
      injector.inject((OpenOrdersFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
    // Before attachment, null is returned unless the fix is disabled.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    // Builds the wrapper lazily if getContext runs before onAttach has created it.
    initComponentContext();
    return componentContext;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
