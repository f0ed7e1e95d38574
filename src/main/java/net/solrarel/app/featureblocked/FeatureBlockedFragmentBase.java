/*
 * Base refresh fragment that wires Hilt member injection into the feature-blocked screen. On
 * either attach callback it first builds a context wrapper bound to this fragment, then injects
 * fields once through the component the instance exposes as a GeneratedComponentManager.
 * getContext and the layout inflater both hand out that wrapper, so views and lookups made from
 * them resolve through the fragment's component.
 */
package net.solrarel.app.featureblocked;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import net.solrarel.app.base.BaseRefreshFragment;

import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class FeatureBlockedFragmentBase extends BaseRefreshFragment {
  private ContextWrapper componentContext;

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
    ContextWrapper wrappedActivity = componentContext;
    // A fragment already wrapped for one activity and then attached to a different one fails here,
    // because its wrapper would still point at the old activity.
    Preconditions.checkState(wrappedActivity == null || FragmentComponentManager.findActivity(wrappedActivity) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initComponentContext();
    injectMembers();
  }

  private void initComponentContext() {
    // The wrapper and the flag are set only while no wrapper exists yet, so later calls keep the
    // first ones.
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  protected void injectMembers() {
    // Both onAttach overloads can run for one attach, so this flag keeps injection to a single
    // pass.
    if (!injected) {
      injected = true;
      ((FeatureBlockedInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectFeatureBlocked((FeatureBlockedFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
    // When detached with the fix enabled, this returns null like a plain fragment rather than the
    // stale wrapper.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initComponentContext();
    return componentContext;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater baseInflater = super.onGetLayoutInflater(savedInstanceState);
    return baseInflater.cloneInContext(FragmentComponentManager.createContextWrapper(baseInflater, this));
  }
}
