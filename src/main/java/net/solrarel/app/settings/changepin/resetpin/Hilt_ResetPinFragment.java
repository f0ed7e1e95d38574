package net.solrarel.app.settings.changepin.resetpin;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.internal.managers.g_2;

import net.solrarel.app.base.BaseRefreshFragment;

import x8.c_2;
import x8.d_2;
import x8.e_2;

/**
 * Base of ResetPinFragment: injects members on first attach and serves the wrapped component
 * context.
 */
public abstract class Hilt_ResetPinFragment extends BaseRefreshFragment {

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
        // The fragment must not be attached again to a different activity.
        ContextWrapper wrappedContext = componentContext;
        // Holds on first attach, or when the existing wrapper's g_2.d result is this same
        // activity; otherwise the retained-fragment message applies.
        d_2.d(
                wrappedContext == null
                        || g_2.d(wrappedContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should"
                        + " not be retained.");
        initComponentContext();
        injectMembers();
    }

    private void initComponentContext() {
        if (componentContext == null) {
            // Built once per fragment, so the flag below is read only on the first attach.
            componentContext = g_2.b(super.getContext(), this);
            disableGetContextFix = t8.a_2.a(super.getContext());
        }
    }

    @Override
    protected void injectMembers() {
        // Both onAttach overloads call this, and the flag is set before injecting, so a throwing
        // inject is never retried.
        if (!injected) {
            injected = true;
            ResetPinFragmentInjector injector = ((ResetPinFragmentInjector) ((c_2) e_2.a(this)).v());
            ResetPinFragment fragment = (ResetPinFragment) e_2.a(this);
            injector.inject(fragment);
        }
    }

    // Before attach, returns null unless the get-context fix is disabled.
    @Override
    public Context getContext() {
        // With the fix disabled, the wrapper is built even while no host context exists.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initComponentContext();
        return componentContext;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views get the context from g_2.c instead of the original inflater's.
        return localInflater.cloneInContext(g_2.c(localInflater, this));
    }
}
