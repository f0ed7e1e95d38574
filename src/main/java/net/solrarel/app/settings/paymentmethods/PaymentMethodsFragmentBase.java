/*
 * Connects the payment methods fragment to Hilt injection. The first attach creates a single
 * context wrapper bound to this fragment and then injects the concrete fragment's fields once,
 * using the component that fragment provides. getContext returns this wrapper rather than the host
 * context. Inflation clones the layout inflater around a wrapper as well, so inflated views
 * resolve against the same component.
 */
package net.solrarel.app.settings.paymentmethods;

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

public abstract class PaymentMethodsFragmentBase extends BaseRefreshFragment {
    /**
     * Created lazily, once, by whichever comes first: attach, or a getContext call with a host
     * present.
     */
    private ContextWrapper componentContext;
    /**
     * Marked true before the inject call, so repeated onAttach calls are no-ops for injection.
     */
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
        ContextWrapper contextWrapper = componentContext;
        // A reattach to an activity other than the one found from the existing wrapper fails here.
        // A first attach passes because no wrapper exists yet.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        injectMembers();
    }
    private void initComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
    @Override
    protected void injectMembers() {
        if (!injected) {
            // These casts need a PaymentMethodsFragment that implements GeneratedComponentManager,
            // with a component implementing PaymentMethodsFragmentInjector. Otherwise they throw
            // ClassCastException.
            injected = true;
            ((PaymentMethodsFragmentInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).inject((PaymentMethodsFragment) UnsafeCasts.unsafeCast(this));
        }
    }
    @Override
    public Context getContext() {
        // The flag stays false until the wrapper is first built, so without a host this returns
        // null.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initComponentContext();
        return componentContext;
    }
    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through this inflater get a context wrapped for this fragment, not the
        // plain inflater context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
