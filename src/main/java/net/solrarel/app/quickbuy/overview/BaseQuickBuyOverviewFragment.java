/*
 * Hilt-style base for the quick-buy overview fragment, built the same way as the other
 * refresh-fragment bases. The first onAttach builds a component context wrapper, and one guarded
 * call injects members through the component reached by casting this to GeneratedComponentManager.
 * The concrete subclass must therefore implement that interface and be a QuickBuyOverviewFragment.
 * Contexts and inflaters handed out are wrapped, and reattaching to another activity fails the
 * state check.
 */
package net.solrarel.app.quickbuy.overview;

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

public abstract class BaseQuickBuyOverviewFragment extends BaseRefreshFragment {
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
        ContextWrapper contextWrapper = this.componentContext;
        // On the first attach the wrapper is null and the check passes; on a later attach the
        // activity unwrapped from it must be identical to the new one.
        boolean sameActivity = contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity;
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        injectMembers();
    }

    private void initComponentContext() {
        // Lazily builds the wrapper once; getContext also calls this, so the wrapper may be
        // created there if asked before attach finishes.
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    protected void injectMembers() {
        if (!this.injected) {
            // Marks injection done before calling the component, so calls from both onAttach
            // overloads inject only once.
            this.injected = true;
            ((QuickBuyOverviewFragmentInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).inject((QuickBuyOverviewFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // Returns null when detached, unless the flag read at wrapper creation says to keep
        // returning the old wrapper.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initComponentContext();
        return this.componentContext;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater;
        inflater = super.onGetLayoutInflater(savedInstanceState);
        // The wrapper passed to cloneInContext gives inflated views access to this fragment's
        // component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
