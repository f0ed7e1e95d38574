/*
 * Gives a fragment dependency injection through a lazily built fragment component. On attach it
 * wraps the host context once, then injects the concrete SelectCountryFragment through the
 * component, cast to SelectCountryInjector. getContext and onGetLayoutInflater hand out wrappers
 * tied to this fragment, and the view model factory is wrapped so injected view models can be
 * built. The wrapper, the get-context flag and the injected flag are set on first attach and kept
 * for the fragment's life; a later attach to a different activity fails the state check.
 */
package net.solrarel.app.onboarding.selectcountry;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import util.flag.FragmentContextFlags;


import net.solrarel.app.onboarding.SwipeRefreshFragment;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class SelectCountryHiltFragment extends SwipeRefreshFragment implements GeneratedComponentManager {
    /**
     * Created by the first attachComponentContext call and never replaced, so it stays bound to
     * the activity of the first attach.
     */
    private ContextWrapper componentContext;
    private boolean disableGetContextFix;
    private final Object componentManagerLock = new Object();
    /**
     * Volatile so a thread that sees it non-null outside the lock also sees a fully built manager.
     */
    private volatile FragmentComponentManager componentManager = null;
    private boolean injected = false;

    private void attachComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Read only when the wrapper is created, from the same base context.
            this.disableGetContextFix = FragmentContextFlags.isGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public void onAttach(Context context) {
        // When the base onAttach(Context) forwards to onAttach(Activity), this setup runs twice;
        // the null check and the injected flag make the second pass do nothing.
        super.onAttach(context);
        attachComponentContext();
        injectIfNecessary();
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    // Lazily creates the component manager with double-checked locking.
    public final FragmentComponentManager getComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    // Reached at most once, under the lock, so every caller shares one manager.
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    /**
     * Protected so a subclass can supply its own manager.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    // Injects the fragment's members only once, on first attach.
    protected void injectIfNecessary() {
        if (!this.injected) {
            // The flag is set before injecting, so a failing inject is not retried and a
            // re-entrant call returns at once; the cast to SelectCountryFragment fails unless the
            // instance is one.
            this.injected = true;
            ((SelectCountryInjector) generatedComponent()).inject((SelectCountryFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onAttach(Activity activity) {
        boolean sameActivity = true;
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // On a first attach the wrapper is null and the check passes; a later attach passes only
        // if the wrapper's activity is the very same instance.
        if (contextWrapper != null && FragmentComponentManager.findActivity(contextWrapper) != activity) {
            sameActivity = false;
        }
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        attachComponentContext();
        injectIfNecessary();
    }

    // Returns null when detached, unless the get-context fix is disabled.
    @Override
    public Context getContext() {
        // Example: detached with the flag unset gives null; detached with the flag set gives the
        // wrapper cached by the earlier attach.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        attachComponentContext();
        return this.componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The inherited factory is passed as the fallback for view models the Hilt factory does
        // not handle.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Inflated views get a context that wraps the inflater's own context and is tied to this
        // fragment.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }
}
