package net.solrarel.app.base;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import util.flag.a_2;

/**
 * The constructor is package-private, so only classes in net.solrarel.app.base can extend this.
 */
public abstract class InjectableFragment extends Fragment implements x8.c_2 {
  private ContextWrapper componentContext;

  private boolean disableGetContextFix;

  InjectableFragment() {
  }

  /**
   * The field is volatile so that the unlocked read in getComponentManager sees a fully built
   * manager.
   */
  private volatile dagger.hilt.android.internal.managers.g_2 componentManager;

  private final Object componentManagerLock = new Object();

  // Lazily creates the component manager, double-checked under a lock.
  public final dagger.hilt.android.internal.managers.g_2 getComponentManager() {
    // This check is repeated inside the lock, so two threads never both create a manager.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Creates the component manager. This method can be overridden by other classes to return a
   * different component manager.
   */
  protected dagger.hilt.android.internal.managers.g_2 createComponentManager() {
    return new dagger.hilt.android.internal.managers.g_2(this);
  }

  @Override
  public void onAttach(Context context) {
    // super.onAttach must come first, because super.getContext() is null until the fragment is
    // attached.
    super.onAttach(context);
    initComponentContext();
    injectMembers();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = componentContext;
    x8.d_2.d(wrappedContext == null || dagger.hilt.android.internal.managers.g_2.d(wrappedContext) == activity ,"onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initComponentContext();
    injectMembers();
  }

  private void initComponentContext() {
    // The wrapper and the flag are fixed on first attach and never reset.
    if (componentContext == null) {
      componentContext = dagger.hilt.android.internal.managers.g_2.b(super.getContext(), this);
      disableGetContextFix = a_2.a(super.getContext());
    }
  }

  private boolean injected = false;

  protected void injectMembers() {
    // This guard keeps injection to once when both onAttach overloads run; the flag is set even if
    // injection throws.
    if (!injected) {
      injected = true;
      ((AnalyticsFragmentInjector) v()).injectAnalyticsFragment((BaseFragment) x8.e_2.a(this));
    }
  }

  @Override
  public Context getContext() {
    // Detached with the flag off gives null; with the flag on it gives the wrapper from first
    // attach.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.a_2.b(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    // Clones the inflater instead of changing it, so the inflater from super is left as it was.
    LayoutInflater superInflater = super.onGetLayoutInflater(savedInstanceState);
    return superInflater.cloneInContext(dagger.hilt.android.internal.managers.g_2.c(superInflater, this));
  }

  @Override
  public final Object v() {
    return getComponentManager().v();
  }
}
