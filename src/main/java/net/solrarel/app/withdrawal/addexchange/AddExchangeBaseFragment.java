package net.solrarel.app.withdrawal.addexchange;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import net.solrarel.app.base.ComposeFragment;

/**
 * Keeps no component manager of its own. Injection goes through the object from x8.e_2.a(this),
 * cast to x8.c_2.
 */
public abstract class AddExchangeBaseFragment extends ComposeFragment {
    private ContextWrapper componentContext;
    private boolean disableGetContextFix;

    // Set once the members have been injected.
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
        // Passes only when no wrapper exists yet or it was made for this same activity.
        x8.d_2.d(
                componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not"
                        + " be retained.");
        initComponentContext();
        injectMembers();
    }

    private void initComponentContext() {
        // Runs once per instance. Wrapper and flag are fixed by the first attach.
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = t8.a_2.a(super.getContext());
        }
    }

    @Override
    protected void injectMembers() {
        if (!injected) {
            // Set before injecting, so the second onAttach overload in the same attach does
            // nothing and a throwing inject is not retried.
            injected = true;
            ((AddExchangeInjector) ((x8.c_2) x8.e_2.a(this)).v()).inject(
                    (AddExchangeFragment) x8.e_2.a(this));
        }
    }

    @Override
    public Context getContext() {
        // Null while detached unless the flag is set. Otherwise the first wrapper is returned.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initComponentContext();
        return componentContext;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater superLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views get the component wrapper as their context.
        return superLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(superLayoutInflater, this));
    }
}
