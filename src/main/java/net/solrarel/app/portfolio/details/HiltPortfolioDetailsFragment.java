/*
 * Base toolbar fragment that, when attached, wraps its host context for the dependency component
 * and injects the PortfolioDetailsFragment subclass once. Each onAttach overload builds the
 * wrapper before injection. getContext returns that wrapper while attached, and
 * onGetLayoutInflater clones the inflater onto a wrapper so inflated views resolve through the
 * same component.
 */
package net.solrarel.app.portfolio.details;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import net.solrarel.app.base.BaseToolbarFragment;

import util.flag.FragmentContextFlags;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;


public abstract class HiltPortfolioDetailsFragment extends BaseToolbarFragment {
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
        // Rejects a second attach to a different activity, since componentContext is built once
        // and never replaced.
        Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        injectMembers();
    }

    private void initComponentContext() {
        // Only the first call builds the wrapper and reads the flag; later calls keep both, even
        // after detach.
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentContextFlags.isGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    protected void injectMembers() {
        if (!injected) {
            // The flag flips before the inject call, so a failure inside inject is not retried on
            // a later attach.
            injected = true;
            PortfolioDetailsInjector portfolioDetailsInjector = (PortfolioDetailsInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent();
            PortfolioDetailsFragment portfolioDetailsFragment = (PortfolioDetailsFragment) UnsafeCasts.unsafeCast(this);
            portfolioDetailsInjector.inject(portfolioDetailsFragment);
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
        // Views inflated through this inflater see the wrapped context rather than the bare host
        // one.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }
}
