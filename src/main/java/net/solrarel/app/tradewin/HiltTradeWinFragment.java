/*
 * Gives a fragment Hilt dependency injection. Either onAttach overload wraps the host context in a
 * component context, then injects members by casting this to TradeWinFragment and passing it to
 * the TradeWinFragmentInjector taken from the component. getContext hands out that wrapper instead
 * of the plain context. onGetLayoutInflater clones the inflater onto a new wrapper, so inflated
 * views see the fragment's component. The fields are shared across these calls, and each is
 * assigned only when first found unset.
 */
package net.solrarel.app.tradewin;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import net.solrarel.app.base.BaseFragment;

public abstract class HiltTradeWinFragment extends BaseFragment {
    /**
     * Set before injection runs, so a second onAttach or a later call does not inject again.
     */
    private boolean injected = false;

    private ContextWrapper componentContext;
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
        // Throws if an earlier attach built the wrapper around a different activity, since the
        // stored wrapper and injected members would still belong to that one.
        Preconditions.checkState(
                componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments "
                        + "should not be retained."
        );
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
            injected = true;
            ((TradeWinFragmentInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent())
                    .inject((TradeWinFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // Once detached, report no context unless the get-context fix is disabled.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        // With the fix disabled, a detached fragment gets here and still receives the stored
        // wrapper.
        initComponentContext();
        return componentContext;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
