/*
 * Base fragment that adds Hilt injection to BaseRefreshFragment for CryptoTwoFaFragment. On either
 * onAttach overload it builds a component-backed ContextWrapper once, then asks the generated
 * component, through Withdrawal2FaCryptoInjector, to inject the fragment once. getContext and
 * onGetLayoutInflater expose wrappers, so resources and inflated views resolve through that
 * component.
 */
package net.solrarel.app.withdrawal.cryptotwofa;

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

public abstract class HiltWithdrawal2FaCryptoFragment extends BaseRefreshFragment {
    /**
     * Null until the first attach. It is then reused for the fragment's lifetime.
     */
    private ContextWrapper componentContext;
    /**
     * Captured together with the wrapper. When true, getContext keeps returning the wrapper after
     * the base context goes null.
     */
    private boolean disableGetContextFix;
    /**
     * Guard that keeps the two onAttach paths from injecting twice.
     */
    private boolean injected;

    public HiltWithdrawal2FaCryptoFragment() {
        this.injected = false;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.initComponentContext();
        this.injectMembers();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper existingContext = this.componentContext;
        // A second attach is accepted only for the same activity the cached wrapper was built
        // from. Otherwise this throws instead of reusing a stale wrapper.
        Preconditions.checkState(existingContext == null || FragmentComponentManager.findActivity(existingContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initComponentContext();
        this.injectMembers();
    }

    private void initComponentContext() {
        // Only the first call builds the wrapper and reads the flag. Later calls change nothing.
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }

    }

    @Override
    protected void injectMembers() {
        if (!this.injected) {
            // Flipped before the component call, so no later attach retries injection, even if
            // this one throws.
            this.injected = true;
            ((Withdrawal2FaCryptoInjector) ((GeneratedComponentManager)
                    UnsafeCasts.unsafeCast(this)).generatedComponent()).injectCryptoTwoFaFragment((CryptoTwoFaFragment)
                    UnsafeCasts.unsafeCast(this));
        }

    }

    @Override
    public Context getContext() {
        // When the flag is false and the base context is null, this returns null. In every other
        // case it returns the cached wrapper.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        } else {
            this.initComponentContext();
            return this.componentContext;
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // The clone's context wraps the inflater, so views inflated here see the fragment's
        // component.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }
}
