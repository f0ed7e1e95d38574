/*
 * Hooks Hilt member injection into OpenOrderDetailsFragment's attach lifecycle. Each onAttach
 * overload creates a component context wrapper if none exists and then injects members once.
 * getContext and onGetLayoutInflater return that wrapper, so the fragment's context and the views
 * it inflates reach its component.
 */
package net.solrarel.app.trade.openorders.details;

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

public abstract class OpenOrderDetailsFragmentBase extends BaseRefreshFragment {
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
    // Throws when the fragment is attached again to a different activity, because the wrapper
    // built earlier still refers to the first one.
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
      // Taken from the first attached context along with the wrapper; getContext's null check uses
      // it from then on.
      disableGetContextFix =  FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  protected void injectMembers() {
    if (!injected) {
      // Flipped before injecting, so the second onAttach overload skips injection when both are
      // called.
      injected = true;
      // Relies on the component implementing OpenOrderDetailsFragmentInjector and on this object
      // being an OpenOrderDetailsFragment.
      OpenOrderDetailsFragmentInjector injector = (OpenOrderDetailsFragmentInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent();
      injector.inject((OpenOrderDetailsFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
    // Before attachment, null is returned unless the fix is disabled.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    // Creates the wrapper on demand if getContext is called before onAttach has built it.
    initComponentContext();
    return componentContext;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
