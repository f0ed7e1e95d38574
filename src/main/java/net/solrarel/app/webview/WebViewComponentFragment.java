/*
 * Base dialog fragment that connects a MobileWebViewDialogFragment to a Hilt component. On attach
 * it builds a context wrapper bound to this fragment. It then injects members once, through the
 * component held by a lazily created FragmentComponentManager. getContext and the layout inflater
 * hand out that wrapper, so anything using the fragment's context reaches the component. The view
 * model factory is routed through DefaultViewModelFactories. The wrapper and the injected flag are
 * set once and never cleared, so later attaches reuse them.
 */
package net.solrarel.app.webview;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class WebViewComponentFragment extends DialogFragment implements GeneratedComponentManager {

    /** Context wrapper created for this fragment's component. */
    private ContextWrapper componentContext;

    /**
     * Volatile so the double-checked creation in getComponentManager publishes a fully built
     * manager to other threads; read it only through that method.
     */
    private volatile FragmentComponentManager componentManager;

    private final Object componentManagerLock = new Object();
    /**
     * Captured from FragmentGetContextFix when the wrapper is built; when true, getContext keeps
     * returning an existing wrapper after detach instead of null.
     */
    private boolean disableGetContextFix;

    // Set once the members have been injected.
    private boolean injected = false;

    @Override
    public void onAttach(Context context) {
        // super.onAttach(context) can also call onAttach(Activity) when the host has an activity,
        // so both paths rely on the null check in ensureComponentContext and on the injected flag
        // to do the work once.
        super.onAttach(context);
        ensureComponentContext();
        injectIfNeeded();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The wrapper is kept for the fragment's life, so a second attach must come from the
        // activity it was built on, or this throws IllegalStateException.
        Preconditions.checkState(
                componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not"
                        + " be retained.");
        ensureComponentContext();
        injectIfNeeded();
    }

    /**
     * Package-private, so only classes in this package can extend it.
     */
    WebViewComponentFragment() {
    }

    private void ensureComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Returns the component manager for this fragment, creating it on first use.
     */
    public final FragmentComponentManager getComponentManager() {
        // The unlocked check lets callers skip the lock once the manager exists; the second check
        // inside the lock stops two threads from each creating one.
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
     * Creates the {@link FragmentComponentManager} for this fragment.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public Context getContext() {
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        ensureComponentContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected void injectIfNeeded() {
        if (!injected) {
            // The flag is set before inject runs, so an inject that throws is not retried on a
            // later attach; the cast of this fails unless the instance is a
            // MobileWebViewDialogFragment.
            injected = true;
            ((WebViewInjector) generatedComponent()).inject((MobileWebViewDialogFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater superLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // The clone carries a wrapper around the inflater, so views inflated from it get a context
        // tied to this fragment's component.
        return superLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(superLayoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }
}
