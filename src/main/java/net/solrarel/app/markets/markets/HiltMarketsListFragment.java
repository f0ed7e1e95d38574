/*
 * Base for the markets list fragment, built on BaseRefreshFragment, that hooks it into Hilt. Both
 * attach paths build a single component-aware wrapper around the host context and then inject
 * members once through MarketsListFragmentComponent. The Activity overload rejects reattaching to
 * a different activity. getContext and onGetLayoutInflater hand out wrapped contexts.
 */
package net.solrarel.app.markets.markets;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import net.solrarel.app.base.BaseRefreshFragment;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class HiltMarketsListFragment extends BaseRefreshFragment {

  /**
   * Stays null until the first attach; the same wrapper is returned by getContext from then on.
   */
  private ContextWrapper componentContext;

  /**
   * Stored alongside the wrapper; when true, getContext keeps returning the wrapper after detach.
   */
  private boolean disableGetContextFix;

  /**
   * Ensures the component injects the fragment only once across both onAttach overloads.
   */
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
    ContextWrapper wrapper = componentContext;
    // The first attach has no wrapper and passes; any later attach must come from the activity the
    // wrapper was built on.
    boolean sameActivity = wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity;
    Preconditions.checkState(
            sameActivity,
        "onAttach called multiple times with different Context! Hilt Fragments should not"
            + " be retained.");
    initComponentContext();
    injectMembers();
  }

  private void initComponentContext() {
    if (componentContext == null) {
      // Must follow super.onAttach, since super.getContext() is null before the fragment is
      // attached.
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  protected void injectMembers() {
    if (!injected) {
        // Set before the injection call, so the second attach path skips it.
        injected = true;
        ((MarketsListFragmentComponent) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectFragment(( MarketsFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
    // Once the fragment is detached this returns null, unless the flag is set.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initComponentContext();
    return componentContext;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater baseLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // The inflater is cloned around a new wrapper so views inflated here see the fragment's
    // component.
    return baseLayoutInflater.cloneInContext(
        FragmentComponentManager.createContextWrapper(baseLayoutInflater, this));
  }
}
