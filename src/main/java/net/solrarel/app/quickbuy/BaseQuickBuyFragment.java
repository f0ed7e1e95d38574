/*
 * Hilt-style base for the quick-buy fragment. On attach it builds the component context wrapper
 * once, then injects members once. The injector comes from casting this to
 * GeneratedComponentManager, so the concrete subclass must implement that interface. getContext
 * and onGetLayoutInflater return wrapped contexts so lookups through them reach the fragment's
 * component. The wrapper and the injected flag persist for the fragment's life, and
 * onAttach(Activity) rejects a different activity.
 */
package net.solrarel.app.quickbuy;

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

public abstract class BaseQuickBuyFragment extends BaseRefreshFragment {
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
        // The check is skipped on the first attach (no wrapper yet); afterwards the activity
        // behind the wrapper must be the same object, or checkState throws.
        boolean sameActivity = contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity;
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        injectMembers();
    }

    private void initComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // The flag is read from the unwrapped base context at the moment the wrapper is built,
            // and is not read again.
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    protected void injectMembers() {
        // The flag is set before the component call, so the second onAttach overload or a repeated
        // attach skips injection.
        if (!this.injected) {
            this.injected = true;
            ((QuickBuyFragmentInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).inject((QuickBuyFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // Detached fragments normally return null here; only when the flag is set does the stale
        // wrapper from the earlier attach come back.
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
        // Every inflater this fragment gets is a clone bound to a component-aware wrapper, so
        // inflated views see the same component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
