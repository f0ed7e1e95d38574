/*
 * Dialog fragment base that owns its own dependency component manager and injects the
 * PrivacyDialogFragment2 subclass when attached. On attach it wraps the host context, then inject
 * asks generatedComponent for the component, which builds the FragmentComponentManager on first
 * use. getContext and onGetLayoutInflater expose wrapped contexts, and the view model factory is
 * also routed through the component.
 */
package net.solrarel.app.privacy;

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

public abstract class HiltPrivacyActivity extends DialogFragment implements GeneratedComponentManager {
    private ContextWrapper componentContext;
    /**
     * Volatile, so a thread that sees it non-null also sees a fully constructed manager.
     */
    private volatile FragmentComponentManager componentManager;
    /**
     * Private lock object, so no outside code can hold the monitor that guards manager creation.
     */
    private final Object componentManagerLock = new Object();
    private boolean injected = false;
    private boolean disableGetContextFix;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext();
        inject();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A non-null wrapper must belong to the activity now attaching; retaining this dialog
        // across activities fails here.
        Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        inject();
    }

    /**
     * Package-private constructor, so only classes in this package can extend it.
     */
    HiltPrivacyActivity() {
    }

    private void initComponentContext() {
        if (componentContext == null) {
            // Uses super.getContext() because the overridden getContext calls back into this
            // method.
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentContextFlags.isGetContextFixDisabled(super.getContext());
        }
    }

    public final FragmentComponentManager getComponentManager() {
        if (componentManager == null) {
            // Double-checked locking: the outer check skips the lock once the field is set, and
            // the inner check stops two racing threads from both creating a manager.
            synchronized(componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }

        return componentManager;
    }

    /**
     * Protected hook called at most once, under componentManagerLock, from getComponentManager.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // Null once detached, unless the getContext fix is disabled
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initComponentContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory from the superclass with the component's view model factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }


    protected void inject() {
        if (!injected) {
            injected = true;
            // Goes through generatedComponent, so this first injection also creates the component
            // manager.
            PrivacyInjector privacyInjector = (PrivacyInjector) this.generatedComponent();
            PrivacyDialogFragment2 privacyDialogFragment2 = (PrivacyDialogFragment2) UnsafeCasts.unsafeCast(this);
            privacyInjector.inject(privacyDialogFragment2);
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views get a wrapper over the inflater's context, tied to this fragment's
        // component.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }
}
