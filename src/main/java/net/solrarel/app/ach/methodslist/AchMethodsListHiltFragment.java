/*
 * Base fragment that injects AchDepositListFragment on attach. Each onAttach overload calls super,
 * lazily creates componentContext from the host context, and then injects. The Activity overload
 * also fails if a repeat attach brings a different activity than the stored wrapper's. Injection
 * casts the generated component to AchMethodsListFragmentInjector and this instance to
 * AchDepositListFragment. getContext exposes the wrapper in place of the host context.
 * onGetLayoutInflater clones the inflater into a wrapper tied to this fragment, so views it
 * inflates carry that context.
 */
package net.solrarel.app.ach.methodslist;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import net.solrarel.app.base.BaseRefreshFragment;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.flags.FragmentGetContextFix;

public abstract class AchMethodsListHiltFragment extends BaseRefreshFragment {
  private ContextWrapper componentContext;
  private boolean disableGetContextFix;
  /**
   * Set ahead of the inject call, so injection runs at most once even if onAttach is entered
   * through both overloads.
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
    // Passes on the first attach, while componentContext is still null; a later attach must bring
    // an activity equal to FragmentComponentManager.findActivity(componentContext).
    Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initComponentContext();
    injectMembers();
  }

  private void initComponentContext() {
    // Builds the wrapper and reads the fix flag only once, from the first host context, and keeps
    // both afterwards.
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  protected void injectMembers() {
    if (!injected) {
      injected = true;
      ((AchMethodsListFragmentInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).inject(((AchDepositListFragment) UnsafeCasts.unsafeCast(this)));
    }
  }

  @Override
  public Context getContext() {
    if (super.getContext() == null && !disableGetContextFix) {
      // No host context yet and the fix is not disabled
      return null;
    }
    initComponentContext();
    return componentContext;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
