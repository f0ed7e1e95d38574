/*
 * Injection base for NotificationSetupFragment as a Compose dialog fragment. Attaching builds a
 * component-aware context wrapper once and then injects members once through the fragment
 * component, whose manager is created lazily and guarded by a lock. getContext(), the layout
 * inflater and the default ViewModel factory all resolve through that component, so injected
 * dependencies and ViewModels come from the same place.
 */
package net.solrarel.app.notificationsetup;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import net.solrarel.app.base.ComposeDialogFragment;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class BaseNotificationSetupFragment extends ComposeDialogFragment implements GeneratedComponentManager {
  /**
   * Cached wrapper around the first host context; null until the first attach.
   */
  private ContextWrapper componentContext;

  /**
   * Captured together with the wrapper and consulted by getContext() when the fragment has no host
   * context.
   */
  private boolean disableGetContextFix;

  /**
   * Volatile so the lock-free first check in getComponentManager() never sees a partly built
   * manager.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    injectIfNecessary();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = componentContext;
    // The cached wrapper is tied to its first activity, so attaching to a different one is
    // rejected rather than silently keeping the stale wrapper.
    Preconditions.checkState(
        wrapper == null
            || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

    initializeComponentContext();
    injectIfNecessary();
  }

  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Behaves like a plain fragment after detach and returns null, unless the fix flag was read as
    // disabled.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public final FragmentComponentManager getComponentManager() {
    if (componentManager == null) {
      // Only the first thread to get here creates the manager; the inner check stops a second
      // creation.
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  protected void injectIfNecessary() {
    if (!injected) {
      // Both onAttach overloads reach this method, so marking first prevents a second injection.
      injected = true;
      ((NotificationSetupFragmentInjector) generatedComponent()).inject(((NotificationSetupFragment) UnsafeCasts.unsafeCast(this)));
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    final LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated with this cloned inflater get a context that can reach the fragment
    // component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }
}
