/*
 * Base BaseRefreshFragment that prepares an AddBankAccountFragment when it attaches. The context
 * wrapper and the injected flag are each set once and never cleared, so repeated attaches reuse
 * the first wrapper and skip injection. getContext and the layout inflater both hand out wrappers
 * tied to this fragment.
 */
package net.solrarel.app.withdrawal.bankaccount.addbankaccount;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import net.solrarel.app.base.BaseRefreshFragment;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Builds a component context and injects AddBankAccountFragment once, using the component from
 * UnsafeCasts.unsafeCast(this).
 */
public abstract class AddBankAccountBaseFragment extends BaseRefreshFragment {

    // Set once the members have been injected.
    private boolean injected = false;
    private ContextWrapper componentContext;
    /**
     * Stored alongside the wrapper; when true, a detached fragment still returns the kept wrapper
     * from getContext.
     */
    private boolean disableGetContextFix;

    public AddBankAccountBaseFragment() {
        super();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext();
        // super.onAttach(context) may also call onAttach(Activity), so both rely on the null check
        // and the injected flag to act once.
        injectMembers();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A later attach from another activity than the one behind the kept wrapper throws
        // IllegalStateException.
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
            // Flag first, so neither a second attach nor a throwing inject triggers another
            // injection; the instance must be an AddBankAccountFragment or the cast fails.
            injected = true;
            ((AddBankAccountInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).inject(
                    (AddBankAccountFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // Returns null while detached, as the base Fragment does, unless the fix flag was set.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initComponentContext();
        return componentContext;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater superLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // The clone carries a wrapper around the inflater, so inflated views get this fragment's
        // component context.
        return superLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(superLayoutInflater, this));
    }
}
