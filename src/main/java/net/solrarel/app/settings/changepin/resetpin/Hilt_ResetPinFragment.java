/*
 * Adds dependency injection to the reset-PIN fragment. Either onAttach overload wraps the host
 * context through FragmentComponentManager and then injects fields once via the generated
 * component. getContext and onGetLayoutInflater return wrappers rather than the raw context. The
 * wrapper, the fix flag and the injected flag are each set once and never cleared.
 */
package net.solrarel.app.settings.changepin.resetpin;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import net.solrarel.app.base.BaseRefreshFragment;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.flags.FragmentGetContextFix;

public abstract class Hilt_ResetPinFragment extends BaseRefreshFragment {

    /**
     * Built at most once by initComponentContext and kept through detach; it is the reference a
     * later onAttach(Activity) is checked against.
     */
    private ContextWrapper componentContext;
    /**
     * Defaults to false until the wrapper is built, so getContext returns null before the first
     * attach whenever super.getContext() is null.
     */
    private boolean disableGetContextFix;
    private boolean injected = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        initComponentContext();
        injectMembers();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The fragment must not be attached again to a different activity.
        ContextWrapper wrappedContext = componentContext;
        // Holds on first attach, or when the existing wrapper's FragmentComponentManager.findActivity result is this same
        // activity; otherwise the retained-fragment message applies.
        Preconditions.checkState(
                wrappedContext == null
                        || FragmentComponentManager.findActivity(wrappedContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should"
                        + " not be retained.");
        initComponentContext();
        injectMembers();
    }

    private void initComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    protected void injectMembers() {
        // injected is set before injecting, so the injector runs once however many times onAttach
        // fires, and an injection that throws is not retried.
        if (!injected) {
            injected = true;
            // This object must be a GeneratedComponentManager whose component also implements
            // ResetPinFragmentInjector; otherwise the checked casts throw ClassCastException.
            ResetPinFragmentInjector injector = ((ResetPinFragmentInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent());
            ResetPinFragment fragment = (ResetPinFragment) UnsafeCasts.unsafeCast(this);
            injector.inject(fragment);
        }
    }

    // Before attach, returns null unless the get-context fix is disabled.
    @Override
    public Context getContext() {
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        // Creates the wrapper lazily when a host context exists before onAttach; once detached,
        // with the fix disabled, the retained wrapper is returned.
        initComponentContext();
        return componentContext;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views get the context from FragmentComponentManager.createContextWrapper instead of the original inflater's.
        return localInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localInflater, this));
    }
}
