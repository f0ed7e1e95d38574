/*
 * Sets up Hilt injection for UpdateAppFragment. Either onAttach overload wraps the host context
 * once and injects members once. After that, getContext and onGetLayoutInflater hand out contexts
 * bound to this fragment.
 */
package net.solrarel.app.updateapp;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import util.flag.FragmentContextFlags;
import net.solrarel.app.base.BaseFragment;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class InjectableBaseFragment extends BaseFragment {

    /**
     * Created at most once, by initComponentContext, and then reused by getContext.
     */
    private ContextWrapper componentContext;
    private boolean disableGetContextFix;
    /**
     * Makes sure injection runs only once, even when both onAttach overloads fire during one
     * attach.
     */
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
        // Rejects attaching to a different activity, because the cached wrapper stays bound to the
        // first one. The first attach passes because componentContext is still null.
        Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! " +
                        "Hilt Fragments should not be retained.");
        initComponentContext();
        injectMembers();
    }

    private void initComponentContext() {
        if (componentContext == null) {
            // This runs after super.onAttach, so super.getContext() is already the host context.
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentContextFlags.isGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    protected void injectMembers() {
        if (!injected) {
            injected = true;
            // Both casts throw ClassCastException unless this object is a
            // GeneratedComponentManager whose component implements UpdateAppInjector.
            UpdateAppInjector injector = ((UpdateAppInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent());
            injector.inject((UpdateAppFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // Returns null once the host context is gone, unless the flag read in initComponentContext
        // is set.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initComponentContext();
        return componentContext;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated here get a wrapper tied to this fragment instead of the plain host
        // context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
