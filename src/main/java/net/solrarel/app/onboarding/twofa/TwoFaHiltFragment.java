/*
 * Adds injection to a toolbar fragment: on attach it wraps the host context once, then injects the
 * concrete TwoFaFragment through the component this instance exposes, cast to TwoFaInjector. The
 * wrapper and both flags are set on first attach and kept. A later attach to a different activity
 * fails the state check, and getContext and the layout inflater return wrappers tied to this
 * fragment.
 */
package net.solrarel.app.onboarding.twofa;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import util.flag.FragmentContextFlags;


import net.solrarel.app.base.BaseToolbarFragment;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * The instance is cast to GeneratedComponentManager even though this class does not declare that interface.
 * The hierarchy must supply it at runtime or the cast fails.
 */
public abstract class TwoFaHiltFragment extends BaseToolbarFragment {
    /**
     * Never replaced once set, so it stays bound to the activity of the first attach.
     */
    private ContextWrapper componentContext;
    private boolean disableGetContextFix;
    private boolean injected = false;

    private void initComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentContextFlags.isGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public void onAttach(Context context) {
        // Both overloads run the same setup; when the base onAttach(Context) forwards to
        // onAttach(Activity), the null check and the flag make the repeat a no-op.
        super.onAttach(context);
        initComponentContext();
        injectMembers();
    }

    // Injects the fragment's members only once, on first attach.
    @Override
    protected void injectMembers() {
        if (!this.injected) {
            // Set before injecting, so a failing inject is not retried; the cast to TwoFaFragment
            // fails unless the instance is one.
            this.injected = true;
            ((TwoFaInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).inject((TwoFaFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onAttach(Activity activity) {
        boolean sameActivity = true;
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // First attach: the wrapper is null and the check passes; a later attach passes only with
        // the identical activity.
        if (contextWrapper != null && FragmentComponentManager.findActivity(contextWrapper) != activity) {
            sameActivity = false;
        }
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        injectMembers();
    }

    // Returns null when detached, unless the get-context fix is disabled.
    @Override
    public Context getContext() {
        // Detached with the flag set, the wrapper cached by the earlier attach is still returned.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initComponentContext();
        return this.componentContext;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Views inflated through the clone see a wrapper tied to this fragment.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }
}
