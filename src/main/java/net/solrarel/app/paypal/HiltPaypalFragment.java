/*
 * Gives a BaseToolbarFragment subclass Hilt injection. On attach it lazily wraps the host context
 * together with this fragment, then injects members once through the component it gets by casting
 * itself to GeneratedComponentManager. getContext returns that wrapper while attached, and
 * inflaters from onGetLayoutInflater are cloned around a fresh wrapper, so views and lookups see
 * this fragment's component.
 */
package net.solrarel.app.paypal;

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

public abstract class HiltPaypalFragment extends BaseToolbarFragment {

    private ContextWrapper componentContext;
    private boolean injected = false;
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
        Preconditions.checkState(
                componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained."
        );
        initComponentContext();
        injectMembers();
    }

    /**
     * Idempotent: only the first call, made while no wrapper exists, creates one and reads the
     * get-context flag.
     */
    private void initComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(
                    super.getContext());
        }
    }

    @Override
    protected void injectMembers() {
        if (!injected) {
            injected = true;
            // Both casts are checked at run time; if the concrete fragment is not a
            // GeneratedComponentManager and a PayPalFragment, a ClassCastException is thrown.
            PaypalFragmentInjector injector =
                    (PaypalFragmentInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(
                            this)
                    ).generatedComponent();
            injector.injectPaypalFragment(
                    (PayPalFragment) UnsafeCasts.unsafeCast(this)
            );
        }
    }

    @Override
    public Context getContext() {
        // While detached, report no context unless the get-context fix is disabled.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initComponentContext();
        return componentContext;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
        // A new wrapper is built on each call around the parent inflater, apart from the cached
        // componentContext.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

}
