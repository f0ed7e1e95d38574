/*
 * Base Compose dialog fragment that prepares a WhatsNewFragment for injection through a Hilt
 * component. Either onAttach overload first builds a context wrapper bound to this fragment, then
 * injects once using the component from a FragmentComponentManager. That manager is created on
 * first use and shared. getContext and onGetLayoutInflater hand out the wrapper, and the view
 * model factory comes from DefaultViewModelFactories with the default factory passed as its
 * delegate. Wrapper, flag and manager are set once per instance and never reset.
 */
package net.solrarel.app.whatsnew;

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

public abstract class WhatsNewComponentFragment extends ComposeDialogFragment implements
        GeneratedComponentManager {

    // Set once the members have been injected.
    private boolean injected = false;
    /**
     * Context wrapper created for this fragment's component.
     */
    private ContextWrapper componentContext;
    /**
     * Volatile so the locked lazy creation in getComponentManager is seen fully built by other
     * threads.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();

    /**
     * Read together with the wrapper; decides whether a detached fragment reports null or the kept
     * wrapper.
     */
    private boolean disableGetContextFix;

    @Override
    public void onAttach(Context context) {
        // The base call may run onAttach(Activity) as well; the null check and injected flag make
        // the second pass a no-op.
        super.onAttach(context);
        ensureComponentContext();
        injectIfNeeded();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A reattach from a different activity than the one the kept wrapper points to throws
        // IllegalStateException.
        Preconditions.checkState(
                componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not"
                        + " be retained.");
        ensureComponentContext();
        injectIfNeeded();
    }

    private void ensureComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // Matches the base Fragment by returning null while detached, unless the fix flag was set
        // when the wrapper was built.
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

    /**
     * Returns the component manager for this fragment, creating it on first use.
     */
    public final FragmentComponentManager getComponentManager() {
        // First check without the lock, second inside it, so at most one manager is created per
        // instance.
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
     * Called at most once per instance, from inside the lock in getComponentManager; subclasses
     * may return their own manager.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    protected void injectIfNeeded() {
        if (!injected) {
            // Marked before injecting, so a second attach or a throwing inject never injects
            // again; this must be a WhatsNewFragment or the cast fails.
            injected = true;
            ((WhatsNewInjector) generatedComponent()).inject(
                    (WhatsNewFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater superLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloned so inflated views get a context carrying this fragment's component.
        return superLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(superLayoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }
}
