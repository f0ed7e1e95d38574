/*
 * Adds Hilt dependency injection to a BaseRefreshFragment subclass. Each onAttach overload calls
 * super.onAttach, then creates the context wrapper, then injects members, and shared flags keep
 * the last two steps from repeating. getContext and onGetLayoutInflater then expose wrapped
 * contexts in place of the raw host context.
 */
package net.solrarel.app.phoneregister.phonenumber;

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

public abstract class HiltPhoneNumberFragment extends BaseRefreshFragment {

    /**
     * Null until first created; once set, it is never replaced.
     */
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
        // Passes when no wrapper exists yet or when the wrapper's activity is the one now
        // attaching; any other activity throws IllegalStateException.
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
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(
                    super.getContext());
        }
    }

    @Override
    protected void injectMembers() {
        // The guard lets both onAttach overloads call this when both run on one attach, without
        // injecting twice.
        if (!injected) {
            injected = true;
            PhoneNumberFragmentInjector injector =
                    (PhoneNumberFragmentInjector)
                            ((GeneratedComponentManager) UnsafeCasts.unsafeCast(
                                    this)
                            ).generatedComponent();
            injector.injectPhoneNumberFragment(
                    (PhoneNumberFragment) UnsafeCasts.unsafeCast(
                            this)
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
        // The clone keeps the parent inflater while the wrapper routes context lookups to this
        // fragment.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

}
