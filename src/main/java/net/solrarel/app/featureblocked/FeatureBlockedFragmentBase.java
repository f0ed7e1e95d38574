package net.solrarel.app.featureblocked;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import net.solrarel.app.base.BaseRefreshFragment;

import x8.d_2;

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
    // Fails when a fragment whose component context already exists is attached again to a
    // different activity.
    d_2.d(wrappedActivity == null || dagger.hilt.android.internal.managers.g_2.d(wrappedActivity) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initComponentContext();
    injectMembers();
  }

  private void initComponentContext() {
    // Built only on the first attach; later attaches keep the existing wrapper and flag.
    if (componentContext == null) {
      componentContext = dagger.hilt.android.internal.managers.g_2.b(super.getContext(), this);
      disableGetContextFix = t8.a_2.a(super.getContext());
    }
  }

  @Override
  protected void injectMembers() {
    // Both onAttach overloads call this, and the flag keeps injection to a single run.
    if (!injected) {
      injected = true;
      ((FeatureBlockedInjector) ((x8.c_2) x8.e_2.a(this)).v()).injectFeatureBlocked((FeatureBlockedFragment) x8.e_2.a(this));
    }
  }

  @Override
  public Context getContext() {
    // Before attach this returns null, unless the flag set during initialisation is true.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initComponentContext();
    return componentContext;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater baseInflater = super.onGetLayoutInflater(savedInstanceState);
    return baseInflater.cloneInContext(dagger.hilt.android.internal.managers.g_2.c(baseInflater, this));
  }
}
