/*
 * Adds Hilt member injection to a BaseRefreshFragment subclass. Each onAttach overload first
 * builds a context wrapper tied to this fragment, then injects members through the component
 * obtained from GeneratedComponentManager, and both steps take effect once per instance. After
 * that, getContext and onGetLayoutInflater hand out wrapped contexts, so lookups made through them
 * can reach this fragment's component.
 */
package net.solrarel.app.paymentmethod.select;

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

public abstract class HiltSelectPaymentMethodFragment extends BaseRefreshFragment {

    /**
     * Built once from the host context and kept for the fragment's life; the attach check compares
     * its activity with any later activity.
     */
    private ContextWrapper componentContext;
    /**
     * Set to true before the injector is called, so a second attach or a re-entrant call skips
     * injection.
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
        // Throws IllegalStateException if a wrapper already exists for a different activity; on a
        // first attach the wrapper is still null and the check passes.
        Preconditions.checkState(
                componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained."
        );
        initComponentContext();
        injectMembers();
    }

    private void initComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Read only alongside wrapper creation, so the flag reflects the first host context
            // seen.
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(
                    super.getContext());
        }
    }

    @Override
    protected void injectMembers() {
        if (!injected) {
            injected = true;
            SelectPaymentMethodFragmentInjector injector =
                    (SelectPaymentMethodFragmentInjector)
                            ((GeneratedComponentManager) UnsafeCasts.unsafeCast(
                                    this)
                            ).generatedComponent();
            injector.injectSelectPaymentMethodFragment((
                    (SelectPaymentMethodFragment) UnsafeCasts.unsafeCast(
                            this))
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
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

}
