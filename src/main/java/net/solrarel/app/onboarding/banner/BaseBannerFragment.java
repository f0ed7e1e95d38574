/*
 * Injection base for BannerFragment built on BaseRefreshFragment. It keeps no component manager of
 * its own and reaches the component by casting this. On attach it wraps the host context once and
 * then injects members once, overriding BaseRefreshFragment's injectMembers hook. getContext() and
 * the layout inflater hand out component-aware contexts.
 */
package net.solrarel.app.onboarding.banner;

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

public abstract class BaseBannerFragment extends BaseRefreshFragment {
    private ContextWrapper componentContext;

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
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // The cached wrapper is bound to the first activity, so re-attaching to a different one
        // fails here instead of reusing the stale wrapper.
        Preconditions.checkState(
                contextWrapper == null
                        || FragmentComponentManager.findActivity(contextWrapper)
                        == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

        initComponentContext();
        injectMembers();
    }

    private void initComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Read once alongside the wrapper; later getContext() calls reuse this value.
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    protected void injectMembers() {
        // The component must implement both GeneratedComponentManager and BannerFragmentInjector, or a cast throws
        // ClassCastException.
        if (!injected) {
            // Set first, so calls from both onAttach overloads inject only once.
            injected = true;
            ((BannerFragmentInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).inject((BannerFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // With no host context and the fix flag not disabled, the result is null, as with a plain
        // fragment.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initComponentContext();
        return componentContext;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // The cloned inflater's wrapped context lets views inflated for this fragment reach its
        // component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
