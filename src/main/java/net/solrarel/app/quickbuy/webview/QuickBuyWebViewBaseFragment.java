/*
 * Hilt base for the quick-buy web view fragment. On attach it lazily builds a component-backed
 * context wrapper and injects dependencies once into the QuickBuyWebViewFragment subclass.
 * getContext and onGetLayoutInflater then hand out that wrapper, so callers and inflated views see
 * the injected context. The componentContext and injected fields turn repeat attaches into no-ops.
 */
package net.solrarel.app.quickbuy.webview;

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

public abstract class QuickBuyWebViewBaseFragment extends BaseToolbarFragment {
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
        // A second attach is accepted only for the same activity the existing wrapper was built
        // from; any other activity fails the state check.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        injectMembers();
    }

    private void initComponentContext() {
        // The wrapper and the fix flag are created together, once; later calls keep the first
        // values.
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    protected void injectMembers() {
        if (!this.injected) {
            // Set before injecting, so any later onAttach call skips the block even if both
            // overloads run.
            this.injected = true;
            ((QuickBuyWebViewInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).inject((QuickBuyWebViewFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    public Context getContext() {
        // While detached this returns null, unless the fix flag is disabled; in that case the
        // already-built wrapper is still returned.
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
