/*
 * Hooks a PortfolioFragment into Hilt, on top of the toolbar base fragment. The first attach
 * creates one component context wrapper and reads the get-context fix flag, then members are
 * injected once through a PortfolioInjector. getContext serves the wrapper, and inflation uses a
 * clone of the inflater with a fragment-bound context. Each resume also calls doOnResume after the
 * base resume, and subclasses must supply onRefresh.
 */
package net.solrarel.app.portfolio;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import net.solrarel.app.base.BaseToolbarFragment;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.flags.FragmentGetContextFix;

public abstract class PortfolioBaseFragment extends BaseToolbarFragment {

    /**
     * Kept for the life of the instance; initComponentContext creates it only while it is null.
     */
    private ContextWrapper componentContext;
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
        // Rejects reattaching to a different activity, since the kept wrapper would still wrap the
        // first one.
        Preconditions.checkState(
            componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments"
                + " should not be retained."
        );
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
        if (!this.injected) {
            // Set before calling inject, so even a failed injection is never retried on a later
            // attach.
            this.injected = true;
            ((PortfolioInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).inject(
                (PortfolioFragment) UnsafeCasts.unsafeCast(this)
            );

        }
    }

    /** Returns the component context, or null while detached unless the get-context fix is disabled. */
    @Override
    public Context getContext() {
        // When detached, returns null unless the fix flag was read as disabled, in which case the
        // existing wrapper comes back.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initComponentContext();
        return componentContext;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Called after super.onResume returns, so the base class's resume work is finished before
        // subclass code runs.
        doOnResume();
    }

    /**
     * Pull-to-refresh on the portfolio reloads it.
     */
    public abstract void onRefresh();

    /**
     * Runs on every resume, once the view exists. Does nothing unless a subclass adds to it.
     */
    protected void doOnResume() {
    }

    /**
     * Get a cloned inflater so it uses the custom context
     * created for this fragment.
     */
    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
