package net.solrarel.app.ach.overview;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.internal.managers.g_2;

import net.solrarel.app.base.BaseRefreshFragment;

import x8.c_2;
import x8.d_2;
import x8.e_2;

/**
 * Members are injected into AchDepositOverviewFragment through AchDepositOverviewFragmentInjector
 * when the fragment attaches.
 */
public abstract class AchDepositOverviewHiltFragment extends BaseRefreshFragment {
  private ContextWrapper componentContext;
  private boolean disableGetContextFix;
  /**
   * Set before inject is called, so a repeated onAttach never injects twice.
   */
  private boolean injected = false;

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Both onAttach overloads run init and inject; the null check and the injected flag make a
    // repeat do nothing.
    initComponentContext();
    injectMembers();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Passes on the first attach, while componentContext is still null; a later attach must bring
    // an activity equal to g_2.d(componentContext).
    d_2.d(componentContext == null || g_2.d(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initComponentContext();
    injectMembers();
  }

  private void initComponentContext() {
    // Built once from the first host context; disableGetContextFix is read at the same moment and
    // never updated.
    if (componentContext == null) {
      componentContext = g_2.b(super.getContext(), this);
      disableGetContextFix = t8.a_2.a(super.getContext());
    }
  }

  @Override
  protected void injectMembers() {
    if (!injected) {
      // If inject throws, the flag stays true and injection is not retried.
      injected = true;
      ((AchDepositOverviewFragmentInjector) ((c_2) e_2.a(this)).v()).inject(((AchDepositOverviewFragment) e_2.a(this)));
    }
  }

  @Override
  public Context getContext() {
    // With disableGetContextFix true, an existing componentContext is returned even after the host
    // context is gone.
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
    // cloneInContext makes a new inflater and leaves the one from super unchanged.
    return inflater.cloneInContext(g_2.c(inflater, this));
  }
}
