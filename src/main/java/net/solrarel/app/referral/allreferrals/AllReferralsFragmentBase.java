/*
 * Gives a toolbar fragment Hilt member injection and a component-bound context. Either onAttach
 * overload first builds one ContextWrapper through FragmentComponentManager. It then takes the
 * component from this object's GeneratedComponentManager view, casts it to AllReferralsInjector
 * and injects this fragment as an AllReferralsTarget. The wrapper and the injected flag persist
 * across attaches, so repeated onAttach calls neither rebuild nor reinject. getContext returns the
 * stored wrapper, while onGetLayoutInflater wraps the inflater anew.
 */
package net.solrarel.app.referral.allreferrals;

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

public abstract class AllReferralsFragmentBase extends BaseToolbarFragment {
    /**
     * Set before the inject call, so injection happens once even if both onAttach overloads run.
     */
    private boolean injected = false;

    /**
     * Built once on first need and never cleared, so it outlives a detach.
     */
    private ContextWrapper componentContext;
    private boolean disableGetContextFix;

    // Use a fragment flag to ensure injection only occurs once.
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext();
        injectMembers();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Runs before initComponentContext, so the first attach passes because componentContext is
        // still null. Later attaches must match this activity via FragmentComponentManager.findActivity.
        Preconditions.checkState(
                componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        injectMembers();
    }

    private void initComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    // Injects the concrete fragment through the generated component.
    @Override
    protected void injectMembers() {
        if (!injected) {
            injected = true;
            ((AllReferralsInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).inject((AllReferralsTarget) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // Before any attach the fix flag is still false, so an unattached fragment gets null. If
        // the fix is disabled, a detached fragment keeps getting the old wrapper.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initComponentContext();
        return componentContext;
    }

    // Clones the inflater so that it uses the component context.
    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // A new wrapper is made around the inflater on every call instead of reusing
        // componentContext.
        return layoutInflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }
}
