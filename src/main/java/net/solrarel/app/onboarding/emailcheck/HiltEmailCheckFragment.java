/*
 * Swipe-refresh fragment base that injects an EmailCheckFragment's dependencies once it is
 * attached. Attach builds a wrapped context a single time and then runs injectIfNeeded, which
 * fetches the component from a FragmentComponentManager built lazily under a lock and injects
 * through EmailCheckInjector. getContext returns the wrapped context and inflated views receive
 * it, while view models come from Hilt's fragment factory wrapping the default one.
 */
package net.solrarel.app.onboarding.emailcheck;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import net.solrarel.app.onboarding.SwipeRefreshFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class HiltEmailCheckFragment extends SwipeRefreshFragment
        implements GeneratedComponentManager {
    private ContextWrapper componentContext;

    private final Object componentManagerLock = new Object();

    /**
     * Volatile, paired with componentManagerLock, so concurrent first calls create a single
     * manager.
     */
    private volatile FragmentComponentManager componentManager;

    private boolean injected = false;

    /**
     * Read by getContext; it becomes true only after componentContext has been assigned.
     */
    private boolean disableGetContextFix;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The wrapper comes first, then injection, so getContext already returns the wrapper when
        // injection runs.
        ensureComponentContext();
        injectIfNeeded();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws IllegalStateException if the fragment is attached again to a different activity
        // than the wrapper's.
        Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        injectIfNeeded();
    }

    private void ensureComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final FragmentComponentManager getComponentManager() {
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
     * Creates the component manager. Subclasses may override this to supply a different one.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    protected void injectIfNeeded() {
        if (!injected) {
            // This is set before inject, so a failing inject is never retried. generatedComponent() must implement
            // EmailCheckInjector or the cast throws.
            injected = true;
            ((EmailCheckInjector) generatedComponent()).inject((EmailCheckFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // Worked case: after detach with the fix enabled, super yields null and so does this; with
        // the fix disabled the old wrapper is returned.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        ensureComponentContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory takes over view-model creation and falls back to the default factory
        // passed here.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        final LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // The first call also creates the component manager.
        return getComponentManager().generatedComponent();
    }
}
