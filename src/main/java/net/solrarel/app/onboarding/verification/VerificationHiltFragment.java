/*
 * Adds injection to a toolbar fragment: on attach it wraps the host context once, then injects the
 * concrete VerificationFragment through the component this instance exposes, cast to
 * VerificationInjector. The wrapper and flags set on first attach are kept for later calls.
 * Attaching again to another activity fails the state check, while getContext and the layout
 * inflater return wrappers tied to this fragment.
 */
package net.solrarel.app.onboarding.verification;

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
 * The instance is cast to GeneratedComponentManager although this class does not implement it. The class
 * hierarchy must provide it at runtime.
 */
public abstract class VerificationHiltFragment extends BaseToolbarFragment {
    /**
     * Filled once and never reassigned, so it keeps the activity of the first attach.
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
        // Both overloads share this setup; when one forwards to the other, the null check and the
        // flag make the repeat harmless.
        super.onAttach(context);
        initComponentContext();
        injectMembers();
    }

    // Injects the fragment's members only once, on first attach.
    @Override
    protected void injectMembers() {
        if (!this.injected) {
            // Marked before injecting, so a failed inject is not retried; the cast to
            // VerificationFragment fails unless the instance is one.
            this.injected = true;
            ((VerificationInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).inject((VerificationFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onAttach(Activity activity) {
        boolean sameActivity = true;
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // First attach passes because the wrapper is still null; afterwards only the identical
        // activity passes.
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
        // Detached with the flag set, the wrapper cached by the earlier attach is returned instead
        // of null.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initComponentContext();
        return this.componentContext;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }
}
