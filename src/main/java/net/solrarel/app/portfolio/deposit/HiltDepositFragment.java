/*
 * Base fragment that, on attach, wraps its context for the dependency component and runs one-time
 * injection into the DepositCryptoFragment subclass. Both onAttach overloads create the wrapper
 * first and then inject. getContext and onGetLayoutInflater hand out wrapped contexts, so lookups
 * made through them reach the fragment's component.
 */
package net.solrarel.app.portfolio.deposit;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import net.solrarel.app.base.ComposeFragment;

import util.flag.FragmentContextFlags;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;


public abstract class HiltDepositFragment extends ComposeFragment {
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
        // Fails if a retained instance is reattached to a different activity, because the cached
        // wrapper would still point at the old one.
        Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        injectMembers();
    }

    private void initComponentContext() {
        if (componentContext == null) {
            // Reads super.getContext() here because calling the overridden getContext would
            // re-enter this method before the field is set.
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentContextFlags.isGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    protected void injectMembers() {
        if (!injected) {
            // Set before injecting so that the second onAttach overload, when both run, does not
            // inject again.
            injected = true;
            // This cast needs the runtime object to be a GeneratedComponentManager and its
            // component to be a DepositInjector; otherwise it throws ClassCastException.
            DepositInjector depositInjector = (DepositInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent();
            DepositCryptoFragment depositCryptoFragment = (DepositCryptoFragment) UnsafeCasts.unsafeCast(this);
            depositInjector.inject(depositCryptoFragment);
        }
    }

    @Override
    public Context getContext() {
        // Null once detached, unless the getContext fix is disabled
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initComponentContext();
        return componentContext;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }
}
