package net.solrarel.app.base;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

/**
 * Injects through BaseFragmentInjector, and the instance it passes must be a ComposeFragment.
 */
public abstract class BaseInjectedFragment extends BaseFragment {
  private ContextWrapper componentContext;

  private boolean disableGetContextFix;

  @Override
  public void onAttach(Context context) {
    // super.onAttach runs first so that super.getContext() is not null when the wrapper is made.
    super.onAttach(context);
    initComponentContext();
    injectMembers();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = componentContext;
    x8.d_2.d(wrappedContext == null || dagger.hilt.android.internal.managers.g_2.d(wrappedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initComponentContext();
    injectMembers();
  }

  /**
   * Only the first call wraps; the flag is read once from that same context.
   */
  private void initComponentContext() {
    if (componentContext == null) {
      componentContext = dagger.hilt.android.internal.managers.g_2.b(super.getContext(), this);
      disableGetContextFix = t8.a_2.a(super.getContext());
    }
  }

  private boolean injected = false;

  @Override
  protected void injectMembers() {
    if (!injected) {
      // This is set before injecting, so an injection that throws is never retried.
      injected = true;
      ((BaseFragmentInjector) ((x8.c_2) x8.e_2.a(this)).v()).injectBaseFragment((ComposeFragment) x8.e_2.a(this));
    }
  }

  @Override
  public Context getContext() {
    // When detached this returns null unless the flag was set on first attach.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initComponentContext();
    return componentContext;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater superInflater = super.onGetLayoutInflater(savedInstanceState);
    return superInflater.cloneInContext(dagger.hilt.android.internal.managers.g_2.c(superInflater, this));
  }
}
