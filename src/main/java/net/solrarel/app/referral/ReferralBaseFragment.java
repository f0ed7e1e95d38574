/*
 * Hilt base for the referral screen, built on the refresh base fragment. Attaching builds a
 * component context wrapper once and injects the ReferralFragment subclass once. getContext and
 * onGetLayoutInflater expose that wrapper to callers and to inflated views. The stored wrapper and
 * the injected flag make later attaches reuse the earlier work.
 */
package net.solrarel.app.referral;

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

public abstract class ReferralBaseFragment extends BaseRefreshFragment {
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
        // Only the same activity may attach again; if the stored wrapper's activity differs, the
        // state check throws.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        injectMembers();
    }

    private void initComponentContext() {
        // The wrapper and the fix flag are initialised together on the first call and never
        // replaced.
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    protected void injectMembers() {
        if (!this.injected) {
            // Set ahead of the inject call, so repeat or overlapping onAttach calls leave
            // injection done exactly once.
            this.injected = true;
            ((ReferralInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).inject((ReferralFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    public Context getContext() {
        // Returns null while detached unless the fix is disabled; in that case the previously
        // built wrapper is still handed out.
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
