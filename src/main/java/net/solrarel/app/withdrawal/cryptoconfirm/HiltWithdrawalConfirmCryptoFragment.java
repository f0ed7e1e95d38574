package net.solrarel.app.withdrawal.cryptoconfirm;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;
import dagger.hilt.android.internal.managers.g_2;
import net.solrarel.app.base.BaseRefreshFragment;

/**
 * Base for the crypto confirmation fragment. It builds one wrapped context and injects fields
 * once, on the first attach.
 */
public abstract class HiltWithdrawalConfirmCryptoFragment extends BaseRefreshFragment {
    private ContextWrapper componentContext;
    private boolean disableGetContextFix;
    private boolean injected;

    public HiltWithdrawalConfirmCryptoFragment() {
        this.injected = false;
    }

    /**
     * Both onAttach overloads run this pair. The null check and the injected flag keep a second
     * call from repeating the work.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.initComponentContext();
        this.injectMembers();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Read before initComponentContext, so a repeat attach is compared with the context stored
        // by the first one.
        ContextWrapper existingContext = this.componentContext;
        x8.d_2.d(existingContext == null || g_2.d(existingContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initComponentContext();
        this.injectMembers();
    }

    /**
     * Runs its body only while no wrapper exists, so the flag always comes from the first context.
     */
    private void initComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = g_2.b(super.getContext(), this);
            this.disableGetContextFix = t8.a_2.a(super.getContext());
        }

    }

    @Override
    protected void injectMembers() {
        // The flag is set before the injector call, so a nested or repeated call returns without
        // injecting again.
        if (!this.injected) {
            this.injected = true;
            ((WithdrawalConfirmCryptoInjector) ((x8.c_2)
                    x8.e_2.a(this)).v()).injectWithdrawalConfirmCryptoFragment((WithdrawalConfirmCryptoFragment)
                    x8.e_2.a(this));
        }

    }

    @Override
    public Context getContext() {
        // If there is no host context, this returns null unless the stored flag says to return the
        // wrapper anyway.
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
        // Views inflated here use a clone of the inflater bound to a new context, not the host's
        // inflater.
        return layoutInflater.cloneInContext(g_2.c(layoutInflater, this));
    }
}
