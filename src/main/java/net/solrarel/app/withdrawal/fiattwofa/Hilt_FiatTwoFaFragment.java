/*
 * Hooks Hilt injection into the fragment's attach step. Both onAttach overloads first build a
 * component-aware ContextWrapper, once only, and then ask the generated component, reached through
 * FiatTwoFaFragmentInjector, to inject this object as a Withdrawal2FaFragment. getContext returns
 * the cached wrapper. onGetLayoutInflater clones each inflater into a new wrapper tied to this
 * fragment.
 */
package net.solrarel.app.withdrawal.fiattwofa;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import net.solrarel.app.base.BaseRefreshFragment;
import util.flag.FragmentContextFlags;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_FiatTwoFaFragment extends BaseRefreshFragment {
    private ContextWrapper componentContext;

    /**
     * Set on the first injectMembers call, so a later attach skips injection.
     */
    private boolean injected = false;

    private boolean disableGetContextFix;

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        initComponentContext();
            injectMembers();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Fails fast if the fragment is attached again to an activity other than the one its
        // cached wrapper was built from.
        Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
            injectMembers();
    }

    private void initComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Read once, together with the wrapper, from the base context current at the first
            // attach.
            disableGetContextFix = FragmentContextFlags.isGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    protected void injectMembers() {
        if (!injected) {
            injected = true;
            ((FiatTwoFaFragmentInjector)((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectDependencies(((Withdrawal2FaFragment) UnsafeCasts.unsafeCast(this)));
        }
    }

    @Override
    public Context getContext() {
        // While detached this returns null, as the base class does, unless the flag turns that off
        // and the cached wrapper is returned instead.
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
