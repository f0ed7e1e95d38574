/*
 * Base for the debug settings fragments that ties Hilt into the fragment lifecycle. Either
 * onAttach overload first builds a context wrapper, once, and then runs member injection, which
 * the injected flag limits to one run. getContext and onGetLayoutInflater hand out the wrapped
 * context so callers and inflated views see it. injectMembers picks the injector overload from the
 * concrete subclass.
 */
package net.solrarel.app.debugsettings;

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

// Wraps the fragment context for Hilt and injects the fragment's members once.
abstract public class DebugSettingsInjectedFragment extends BaseRefreshFragment {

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
        // Reattaching to an activity other than the one the wrapper was built for fails here; the
        // first attach passes because no wrapper exists yet.
        Preconditions.checkState(componentContext == null ||
                        FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! " +
                        "Hilt Fragments should not be retained.");
        initComponentContext();
        injectMembers();
    }

    private void initComponentContext() {
        // The wrapper and the flag are set only on the first call; later calls keep them.
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    protected void injectMembers() {
        if (!injected) {
            // The flag is set before the call, so injection is never attempted a second time, even
            // if this call throws.
            injected = true;
            DebugSettingsInjector injectorInterface = (DebugSettingsInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent();
            // Each debug screen is injected as its own class.
            if (this instanceof DebugSettingsFragment) {
                injectorInterface.injectDebugSettings((DebugSettingsFragment) this);
            } else if (this instanceof DebugDeviceServiceFragment) {
                injectorInterface.injectDebugSettings((DebugDeviceServiceFragment) this);
            } else if (this instanceof DebugMaintenanceFragment) {
                injectorInterface.injectDebugSettings((DebugMaintenanceFragment) this);
            } else {
                // Any subclass not matched above is taken as a DebugDeviceSafetyFragment, and the
                // cast's static type selects that overload.
                injectorInterface.injectDebugSettings((DebugDeviceSafetyFragment) UnsafeCasts.unsafeCast(this));
            }
        }
    }

    @Override
    public Context getContext() {
        // When detached, super.getContext() is null and this returns null, unless the fix is
        // disabled, in which case the wrapper keeps being returned.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initComponentContext();
        return componentContext;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The clone uses a wrapper around the inflater itself, so layouts inflated through it get
        // the Hilt-wrapped context.
        return inflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
