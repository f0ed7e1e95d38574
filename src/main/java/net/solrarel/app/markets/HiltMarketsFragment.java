package net.solrarel.app.markets;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import net.solrarel.app.base.BaseFragment;
import x8.c_2;
import x8.d_2;
import x8.e_2;

/**
 * Base for MarketsFragment. It sets up the component context and injects members when attached.
 */
public abstract class HiltMarketsFragment extends BaseFragment {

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
    ContextWrapper wrapper = componentContext;
    // True on the first attach, or when the stored wrapper belongs to this same activity.
    boolean sameActivity = wrapper == null || dagger.hilt.android.internal.managers.g_2.d(wrapper) == activity;
    d_2.d(
            sameActivity,
        "onAttach called multiple times with different Context! Hilt Fragments should not"
            + " be retained.");
    initComponentContext();
    injectMembers();
  }

  private void initComponentContext() {
    // Runs only once. Later attaches keep the first wrapper and flag.
    if (componentContext == null) {
      componentContext = dagger.hilt.android.internal.managers.g_2.b(super.getContext(), this);
      disableGetContextFix = t8.a_2.a(super.getContext());
    }
  }

  @Override
  protected void injectMembers() {
    // Both onAttach overloads call this, so the flag stops a second injection.
    if (!injected) {
        injected = true;
        ((MarketsFragmentComponent) ((c_2) e_2.a(this)).v()).injectFragment(( MarketsFragment) e_2.a(this));
    }
  }

  @Override
  public Context getContext() {
    // Returns null only when detached and the flag is false. Otherwise the stored wrapper is
    // returned, even after detach.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initComponentContext();
    return componentContext;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater baseLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
    return baseLayoutInflater.cloneInContext(
        dagger.hilt.android.internal.managers.g_2.c(baseLayoutInflater, this));
  }
}
