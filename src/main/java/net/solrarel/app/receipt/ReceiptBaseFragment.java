/*
 * Hilt base for the receipt screen. On attach it creates a component context wrapper at most once
 * and injects the ReceiptFragment subclass at most once. getContext returns that wrapper, and
 * onGetLayoutInflater clones the inflater around a wrapper, so inflated views resolve injected
 * dependencies. Repeat attaches reuse the stored wrapper and skip injection.
 */
package net.solrarel.app.receipt;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import net.solrarel.app.base.BaseToolbarFragment;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class ReceiptBaseFragment extends BaseToolbarFragment {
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
        // Reattaching is allowed only to the activity the stored wrapper came from; a different
        // activity fails this check.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        injectMembers();
    }

    private void initComponentContext() {
        // Both fields are set only on the first call; afterwards the original wrapper and flag
        // persist.
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    protected void injectMembers() {
        if (!this.injected) {
            // Marked first, so a second onAttach overload running for the same attach does not
            // inject twice.
            this.injected = true;
            ((ReceiptInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).inject((ReceiptFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    public Context getContext() {
        // Detached with the fix enabled gives null; with the fix disabled the stored wrapper is
        // returned even though the fragment is detached.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initComponentContext();
        return this.componentContext;
    }

    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }
}
