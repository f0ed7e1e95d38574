/*
 * Adds injection to a list fragment built on the refresh base class. Attaching by either overload
 * creates a single component context wrapper, then injects the concrete fragment through the
 * generated component, guarded so it happens once. getContext and the layout inflater both hand
 * out component wrappers instead of the bare host context.
 */
package net.solrarel.app.settings.mydevices;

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

public abstract class HiltMyDevicesFragment extends BaseRefreshFragment {

    /**
     * Created on first use from super.getContext() and never replaced.
     */
    private ContextWrapper componentContext;
    /**
     * Read once, together with the wrapper, from the host context.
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
        super.onAttach(activity);
        ContextWrapper currentContext = componentContext;
        // Passes on the first attach (no wrapper yet) or on a repeat to the same activity; any
        // other activity fails with the retained-fragment message.
        Preconditions.checkState(currentContext == null || FragmentComponentManager.findActivity(currentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments "
                      + "should not be retained.");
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
            // The flag flips before inject runs, so a nested call cannot inject twice.
            injected = true;
            // Depends on the runtime class implementing GeneratedComponentManager; the returned
            // component is cast to the injector interface.
            MyDevicesFragmentInjector injector = (MyDevicesFragmentInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent();
            injector.inject((MyDevicesFragment) UnsafeCasts.unsafeCast(this));
        }
    }
    
    @Override
    public Context getContext() {
        // Detached fragments report null here; only a disabled fix lets the cached wrapper escape.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initComponentContext();
        return componentContext;
    }
    
    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned around a wrapper so views it creates can reach the same injected
        // component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
