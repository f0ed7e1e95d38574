/*
 * Base ComposeFragment that gives an AddExchangeFragment a context wrapper bound to this fragment
 * and fills its members once. Both onAttach overloads build the wrapper, then inject through the
 * AddExchangeInjector taken from the component. getContext and the layout inflater hand that
 * wrapper to code that uses the fragment's context.
 */
package net.solrarel.app.withdrawal.addexchange;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import net.solrarel.app.base.ComposeFragment;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Keeps no component manager of its own. Injection goes through the object from UnsafeCasts.unsafeCast(this),
 * cast to GeneratedComponentManager.
 */
public abstract class AddExchangeBaseFragment extends ComposeFragment {
    private ContextWrapper componentContext;
    /**
     * Captured with the wrapper; when true, getContext returns an already built wrapper even after
     * detach.
     */
    private boolean disableGetContextFix;

    // Set once the members have been injected.
    private boolean injected = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext();
        // The wrapper comes first, then injection; the onAttach(Activity) overload may run the
        // same steps from inside super.onAttach, and the guards make that repeat harmless.
        injectMembers();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws IllegalStateException if a reattach comes from a different activity than the one
        // the kept wrapper was built on.
        Preconditions.checkState(
                componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not"
                        + " be retained.");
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
        if (!injected) {
            // Set before injecting, so a second onAttach or an inject that throws does not inject
            // again; the instance must be an AddExchangeFragment for the cast to hold.
            injected = true;
            ((AddExchangeInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).inject(
                    (AddExchangeFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initComponentContext();
        return componentContext;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater superLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned around a wrapper so inflated views see this fragment's component.
        return superLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(superLayoutInflater, this));
    }
}
