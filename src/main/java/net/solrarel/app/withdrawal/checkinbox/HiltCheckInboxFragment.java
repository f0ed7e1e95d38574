/*
 * Adds Hilt wiring between BaseRefreshFragment and WithdrawalCheckInboxFragment. Both onAttach
 * overloads do the same two steps in order: build the component-aware ContextWrapper if it is
 * still null, then inject members if that has not yet happened. getContext hands out the wrapper,
 * and onGetLayoutInflater clones the inflater onto a new wrapper so views inflated here see the
 * same component. The component is taken from this object as a GeneratedComponentManager and used
 * as a CheckInboxInjector, so only a WithdrawalCheckInboxFragment instance passes the casts.
 */
package net.solrarel.app.withdrawal.checkinbox;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import util.flag.FragmentContextFlags;

import net.solrarel.app.base.BaseRefreshFragment;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltCheckInboxFragment extends BaseRefreshFragment {
    private ContextWrapper componentContext;
    /**
     * Read once from FragmentContextFlags; when true, getContext still returns the wrapper after
     * the host context is null.
     */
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
        // On the first attach componentContext is still null, so the check below always passes
        // then.
        super.onAttach(activity);
        // The fragment must not be re-attached to a different activity
        Preconditions.checkState(
                componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained."
        );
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
            // Set before injection so repeated attaches skip it.
            injected = true;
            CheckInboxInjector injector
                    = (CheckInboxInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent();
            injector.inject((WithdrawalCheckInboxFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initComponentContext();
        return componentContext;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
