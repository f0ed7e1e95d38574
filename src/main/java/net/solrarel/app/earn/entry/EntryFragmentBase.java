/*
 * Base for the staking entry fragment that wraps its host context for Hilt and injects itself as a
 * StakingEntryFragment the first time it attaches. No component manager lives here. injectMembers
 * casts this to GeneratedComponentManager for the component, so the runtime object must implement
 * that interface and be a StakingEntryFragment. Both onAttach overloads create the wrapper before
 * injecting. getContext and the layout inflater return the wrapper rather than the raw host
 * context.
 */
package net.solrarel.app.earn.entry;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import net.solrarel.app.base.BaseRefreshFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import util.flag.FragmentContextFlags;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;


public abstract class EntryFragmentBase extends BaseRefreshFragment {

    private ContextWrapper componentContext;
    private boolean disableGetContextFix;

    /**
     * Becomes true after the first injection and stops later attaches from injecting again.
     */
    private boolean injected = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentContext();
        injectMembers();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Fails if the fragment is attached to a different activity than the one the cached
        // wrapper was made from.
        Preconditions.checkState(
                componentContext == null ||
                        FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments" +
                        " should not be retained.");
        ensureComponentContext();
        injectMembers();
    }

    private void ensureComponentContext() {
        // The wrapper and the get-context flag are set up once, on the first attach.
        if (componentContext == null) {
            componentContext =
                    FragmentComponentManager.createContextWrapper(super.getContext(), /* fragment= */ this);
            disableGetContextFix =
                    FragmentContextFlags.isGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Injects the members of this fragment once.
     */
    @Override
    protected void injectMembers() {
        if (!injected) {
            // Set ahead of the lookup, so a failure during injection is not retried on a later
            // attach.
            injected = true;
            ((EntryComponent) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this))
                    .generatedComponent())
                    .injectEntryFragment((StakingEntryFragment) UnsafeCasts.unsafeCast(
                            this));
        }

    }

    // Returns null while detached, unless the get-context fix is disabled.
    @Override
    public Context getContext() {
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        // Runs only with a live host context or the fix disabled; the flag is false until the
        // first attach, so an unattached fragment gets null.
        ensureComponentContext();
        return componentContext;
    }

    // Use LayoutInflater that returned from onGetLayoutInflater to create view
    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater with a wrapper carrying this fragment, so views inflated here
        // resolve its component.
        return result.cloneInContext(FragmentComponentManager.createContextWrapper(result, this));
    }
}
