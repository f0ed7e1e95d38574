/*
 * Connects Hilt member injection to TradeTypeFragment's attach lifecycle. Each onAttach overload
 * makes a component context wrapper once, then injects members once. getContext and
 * onGetLayoutInflater expose that wrapper, so the fragment's context and the views it inflates
 * reach its component.
 */
package net.solrarel.app.trade.type;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import net.solrarel.app.base.BaseFragment;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class TradeTypeFragmentBase extends BaseFragment {
  private ContextWrapper componentContext;
  /** This is used to disable the getContext() fix. */
  private boolean disableGetContextFix;
  private boolean injected = false;

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initComponentContext();
    injectMembers();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Throws if the fragment is reattached to another activity, since the stored wrapper still
    // refers to the first one.
    Preconditions.checkState(
        componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initComponentContext();

    injectMembers();
  }

  private void initComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Captured from the first attached context along with the wrapper; getContext's null check
      // reads it afterwards.
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  protected void injectMembers() {
    if (!injected) {
      // Set before injection, so a second onAttach overload, if called, does not inject twice.
      injected = true;
      // Expects the component to implement TradeTypeFragmentInjector and this object to be a
      // TradeTypeFragment.
      TradeTypeFragmentInjector injector = (TradeTypeFragmentInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent();
      injector.inject((TradeTypeFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
    // Before attachment, null is returned unless the fix is disabled.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    // Creates the wrapper on demand when getContext runs before onAttach.
    initComponentContext();
    return componentContext;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
