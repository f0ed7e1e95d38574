/*
 * Brings Hilt member injection into InstantMarketFragment's attach lifecycle. Each onAttach
 * overload builds a component context wrapper if none exists, then injects members once.
 * getContext and onGetLayoutInflater hand out that wrapper, so the fragment's context and the
 * views it inflates reach its component.
 */
package net.solrarel.app.trade.type.subtype.instantmarket;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import net.solrarel.app.trade.type.subtype.TradeSubtypeFragment;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class InstantMarketFragmentBase extends TradeSubtypeFragment {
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
    // Throws when the fragment is attached again to a different activity, as the wrapper made
    // earlier still refers to the first one.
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
      // Read from the first attached context together with the wrapper, and used later by
      // getContext's null check.
      disableGetContextFix =  FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  protected void injectMembers() {
    if (!injected) {
      // Set before injecting, so when both onAttach overloads fire, only the first one injects.
      injected = true;
      // Depends on the component implementing InstantMarketFragmentInjector and on this object
      // being an InstantMarketFragment.
      InstantMarketFragmentInjector injector = (InstantMarketFragmentInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent();
      injector.inject((InstantMarketFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
    // Before attachment, null is returned unless the fix is disabled.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    // Creates the wrapper lazily if getContext is reached before onAttach has built it.
    initComponentContext();
    return componentContext;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
