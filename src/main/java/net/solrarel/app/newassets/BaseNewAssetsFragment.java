/*
 * Injection base for NewAssetsFragment as a Compose dialog fragment, using Hilt's fragment
 * component. On attach it wraps the host context once in a component-aware ContextWrapper, then
 * injects the fragment's members once through that component. The component manager is built
 * lazily under a lock and backs generatedComponent(), which the injection step casts to
 * NewAssetsFragmentInjector. getContext() and the layout inflater hand out wrapped contexts so
 * lookups resolve against the fragment component, and the default ViewModel factory is routed
 * through Hilt's factories.
 */
package net.solrarel.app.newassets;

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

public abstract class BaseNewAssetsFragment extends ComposeDialogFragment implements GeneratedComponentManager {
    /**
     * Built on the first attach and reused afterwards; null until then.
     */
    private ContextWrapper componentContext;
    /**
     * Read from the host context when the wrapper is built; when true, getContext() keeps
     * returning the wrapper even while the fragment has no host context.
     */
    private boolean disableGetContextFix;
    /**
     * Volatile so the unlocked null check in getComponentManager() sees a fully constructed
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
        // A retained fragment re-attached to another activity would keep a wrapper bound to the
        // old one, so this check fails fast instead.
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! " +
                        "Hilt Fragments should not be retained."
        );
        initializeComponentContext();
        injectIfNecessary();
    }

    private void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix =
                    FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // Mirrors a plain fragment: with no host context the result is null, unless the fix flag
        // was read as disabled.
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
            // Double-checked locking, so only the first caller creates the manager and later
            // callers skip the lock.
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

    /**
     * The component returned by generatedComponent() must implement NewAssetsFragmentInjector, or the cast throws
     * ClassCastException.
     */
    protected void injectIfNecessary() {
        if (!injected) {
            // Both onAttach overloads call this method, so setting the flag first keeps injection
            // to a single run.
            injected = true;
            ((NewAssetsFragmentInjector) generatedComponent())
                    .inject(((NewAssetsFragment) UnsafeCasts.unsafeCast(this)));
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        final LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning the inflater with a wrapped context lets views inflated for this fragment reach
        // the fragment component through their own context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }
}
