package net.solrarel.app.legalacceptance;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.m_2;
import androidx.lifecycle.ViewModelProvider;

import x8.d_2;

/**
 * Builds the component context and runs one-time injection for LegalAcceptanceDialogFragment when
 * the fragment is attached.
 */
public abstract class LegalAcceptanceFragmentBase extends m_2 implements x8.c_2 {
  private final Object componentManagerLock = new Object();

  /**
   * Volatile so that the double-checked creation in getComponentManager makes the fully built
   * manager visible to other threads.
   */
  private volatile dagger.hilt.android.internal.managers.g_2 componentManager;

  private ContextWrapper componentContext;

  private boolean disableGetContextFix;

  private boolean injected = false;

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureComponentContext();
    injectLegalAcceptance();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedActivity = componentContext;
    // Fails when a fragment whose component context already exists is attached again to a
    // different activity.
    d_2.d(wrappedActivity == null || dagger.hilt.android.internal.managers.g_2.d(wrappedActivity) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureComponentContext();
    injectLegalAcceptance();
  }

  LegalAcceptanceFragmentBase() {
    super();
  }

  private void ensureComponentContext() {
    // Created only once; later calls keep the first wrapper and flag.
    if (componentContext == null) {
      componentContext = dagger.hilt.android.internal.managers.g_2.b(super.getContext(), this);
      disableGetContextFix = t8.a_2.a(super.getContext());
    }
  }

  public final dagger.hilt.android.internal.managers.g_2 getComponentManager() {
    // Double-checked: the lock is taken only while the manager is still null, so it is created
    // once.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected dagger.hilt.android.internal.managers.g_2 createComponentManager() {
    return new dagger.hilt.android.internal.managers.g_2(this);
  }

  @Override
  public Context getContext() {
    // Before attach this returns null, unless the flag set in ensureComponentContext is true.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    ensureComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.a_2.b(this, super.getDefaultViewModelProviderFactory());
  }

  protected void injectLegalAcceptance() {
    // Both onAttach overloads call this; the flag keeps injection to one run.
    if (!injected) {
      injected = true;
      ((LegalAcceptanceInjector) v())
          .injectLegalAcceptance((LegalAcceptanceDialogFragment) x8.e_2.a(this));
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater baseInflater = super.onGetLayoutInflater(savedInstanceState);
    return baseInflater.cloneInContext(dagger.hilt.android.internal.managers.g_2.c(baseInflater, this));
  }

  @Override
  public final Object v() {
    return getComponentManager().v();
  }
}
