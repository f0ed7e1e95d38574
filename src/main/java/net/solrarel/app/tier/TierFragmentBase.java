/*
 * Gives the tier fragment its Hilt injection. On attach it wraps the host context in a context
 * bound to this fragment and injects the concrete TierFragment once. getContext and the layout
 * inflater both hand out wrappers of this kind, so lookups through either reach the fragment's
 * component.
 */
package net.solrarel.app.tier;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import net.solrarel.app.base.ComposeFragment;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class TierFragmentBase extends ComposeFragment {
    private ContextWrapper componentContext;
    /**
     * Lets both onAttach overloads call injectMembers while injection runs only once.
     */
    private boolean injected = false;
    private boolean disableGetContextFix;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext();
        injectMembers();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Rejects attaching to another activity: if a wrapper already exists, the activity behind
        // it must be this one or the check fails.
        Preconditions.checkState(
                componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        initComponentContext();
        injectMembers();
    }

    private void initComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    protected void injectMembers() {
        if (!injected) {
            // Set before injecting, so a throw inside inject is never retried. The casts need the
            // object to be a TierFragment whose component implements TierInjector.
            injected = true;
            ((TierInjector) ((GeneratedComponentManager)
                    UnsafeCasts.unsafeCast(this))
                    .generatedComponent())
                    .inject((TierFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // Once detached, report no context unless the get-context fix is disabled
        if (super.getContext() == null && !disableGetContextFix) {
            // Example: after detach super.getContext() is null, so with the fix enabled callers
            // get null, not the kept wrapper.
            return null;
        }
        initComponentContext();
        return this.componentContext;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The cloned inflater carries a fragment-bound wrapper, so views inflated here resolve
        // injection through this fragment.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
