/*
 * Base fragment that ties Hilt injection to the fragment lifecycle: on attach it wraps the host
 * context in a component context, then injects members once through a lazily created component
 * manager. getContext and the layout inflater hand out wrappers tied to this fragment, and the
 * default ViewModel factory goes through Hilt's fragment factory. The wrapper and injection flag
 * are kept for the fragment's lifetime, so it must attach to only one activity.
 */
package app.injection;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import net.solrarel.app.onboarding.ToolbarFragment;

import util.flag.FragmentContextFlags;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;


public abstract class BaseInjectedFragment extends ToolbarFragment implements GeneratedComponentManager {
    private ContextWrapper componentContext;
    /**
     * Volatile so the double-checked lazy creation in getComponentManager publishes a fully built
     * manager to other threads.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * Read once when the component context is made; when true, getContext keeps returning the
     * wrapper after detach.
     */
    private boolean disableGetContextFix;
    private boolean injected = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentContext();
        injectOnce();
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Both onAttach overloads may run for one attach; this guard rejects attaching to a
        // different activity, because the cached wrapper would still point at the first one.
        Preconditions.checkState(
                componentContext == null
                        || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        ensureComponentContext();
        injectOnce();
    }

    /**
     * Ensures the component context is initialized.
     */
    private void ensureComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentContextFlags.isGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // After detach super.getContext() is null, so this returns null unless the flag disables
        // that behavior.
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

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning the inflater with a fragment-bound wrapper gives inflated views a context tied
        // to this fragment.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    /**
     * Returns the component manager for this Fragment, creating it lazily.
     */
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
     * Creates the component manager for this Fragment.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    protected void injectOnce() {
        if (!injected) {
            // Set before injecting, so the second onAttach call in the same attach does not inject
            // again.
            injected = true;
            ((FragmentInjector) generatedComponent())
                    .injectFragment((InjectedFragment) UnsafeCasts.unsafeCast(this));
        }
    }
}
