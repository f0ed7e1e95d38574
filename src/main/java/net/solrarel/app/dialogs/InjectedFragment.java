/*
 * Base for a DialogFragment that wraps its host context for Hilt and injects itself as a
 * RateDialogFragment through a lazily created fragment component. Each onAttach overload builds
 * the wrapper first and then calls injectIfNeeded, which injects only once per instance.
 * getContext returns the wrapper rather than the raw host context, and onGetLayoutInflater clones
 * the inflater into a wrapper too. The component manager is created on first demand inside a lock
 * and cached in a volatile field. Its constructor is package-private, so subclasses must live in
 * this package.
 */
package net.solrarel.app.dialogs;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;


import util.flag.FragmentContextFlags;
import androidx.fragment.app.DialogFragment;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class InjectedFragment extends DialogFragment implements GeneratedComponentManager {

    private final Object componentManagerLock = new Object();
    /**
     * Volatile so that getComponentManager's check outside the lock never sees a partly built
     * manager.
     */
    private volatile FragmentComponentManager componentManager;
    /**
     * Captured together with the wrapper; when true, getContext returns the wrapper even after
     * detach.
     */
    private boolean disableGetContextFix;
    /**
     * Set by the first injection; later attaches skip injection.
     */
    private boolean injected = false;
    private ContextWrapper componentContext;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentContext();
        injectIfNeeded();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Rejects a second attach to a different activity, since the cached wrapper still points
        // at the first one.
        Preconditions.checkState(
                componentContext == null
                        || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        ensureComponentContext();
        injectIfNeeded();
    }

    /**
     * Package-private, so only classes in this package can extend it.
     */
    InjectedFragment() {
    }

    private void ensureComponentContext() {
        // A wrapper is created only on the first attach, and the flag is read from the same host
        // context.
        if (componentContext == null) {
            componentContext =
                    FragmentComponentManager.createContextWrapper(super.getContext(), /* fragment= */ this);
            disableGetContextFix =
                    FragmentContextFlags.isGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Returns the component manager, creating it once under a lock.
     */
    public final FragmentComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                // Rechecked under the lock, so concurrent first callers share a single manager.
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Override to provide custom {@link FragmentComponentManager}.
     *
     * @see #getComponentManager()
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    // Returns null while detached, unless the get-context fix is disabled.
    @Override
    public Context getContext() {
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        // This line runs only with a live host context or with the fix disabled; the flag is false
        // until the first attach, so a never-attached fragment gets null.
        ensureComponentContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory receives the superclass default factory as its delegate.
        return DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    protected void injectIfNeeded() {
        if (!injected) {
            // Marked done before the lookup, so an exception during injection is not retried on a
            // later attach.
            injected = true;
            FragmentComponent component = (FragmentComponent) generatedComponent();
            // The unchecked cast is valid only if the runtime object is a RateDialogFragment.
            RateDialogFragment injected = (RateDialogFragment)
                    UnsafeCasts.unsafeCast(this);
            component.injectFragment(injected);
        }
    }

    // Use LayoutInflater that returned from onGetLayoutInflater to create view
    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views get a context wrapped with this fragment, so they resolve its component.
        return result.cloneInContext(FragmentComponentManager.createContextWrapper(result, this));
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }
}
