/*
 * Base toolbar fragment for WalletTransferFragment that prepares a component-backed context on
 * attach and then injects the subclass at most once. initComponentContext must run before
 * injectMembers, and both onAttach overloads keep that order. The injected and componentContext
 * fields turn repeated attaches into no-ops. Subclasses also have to supply onRefresh.
 */
package net.solrarel.app.portfolio.transfer;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import net.solrarel.app.base.BaseToolbarFragment;

import util.flag.FragmentContextFlags;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;


public abstract class HiltTransferFragment extends BaseToolbarFragment {
    /**
     * Built lazily on the first attach or getContext call and kept for the fragment's lifetime.
     */
    private ContextWrapper componentContext;
    private boolean injected = false;
    /**
     * Read from the host context when the wrapper is built; when true, getContext keeps returning
     * the wrapper after detach.
     */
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
        // Guards against reuse across activities: a non-null wrapper must belong to the activity
        // that is now attaching.
        Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        injectMembers();
    }

    private void initComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentContextFlags.isGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    protected void injectMembers() {
        if (!injected) {
            injected = true;
            // Resolves the component through this object as a GeneratedComponentManager; the cast
            // fails with ClassCastException if the runtime class does not implement it.
            TransferInjector transferInjector = (TransferInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent();
            WalletTransferFragment walletTransferFragment = (WalletTransferFragment) UnsafeCasts.unsafeCast(this);
            transferInjector.inject(walletTransferFragment);
        }
    }

    @Override
    public Context getContext() {
        // Null once detached, unless the getContext fix is disabled
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initComponentContext();
        // The returned wrapper is the same object on every call once it has been built.
        return componentContext;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    /**
     * Reloads the accounts and balances of the transfer screen.
     */
    public abstract void onRefresh();
}
