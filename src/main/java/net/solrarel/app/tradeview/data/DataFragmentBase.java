/*
 * Hilt base for TradeviewDataFragment2. On first attach it wraps the host context in a
 * component-bound wrapper, keeps it across detach and reattach, and injects members once through
 * DataViewInjector.injectDataView. getContext serves the kept wrapper, and onGetLayoutInflater
 * binds inflated views to a new wrapper.
 */
package net.solrarel.app.tradeview.data;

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

public abstract class DataFragmentBase extends BaseFragment {
    /**
     * Created once in initComponentContext and never reset, so reattachment reuses it.
     */
    private ContextWrapper componentContext;
    private boolean disableGetContextFix;
    private boolean injected = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext();
        injectMembers();
    }

    /**
     * Fails when the fragment is attached again to a different activity.
     *
     * @param activity host activity
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The stored wrapper points at the first host activity, so a reattach to a different
        // activity fails here with IllegalStateException.
        Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should"
                        + " not be retained.");
        initComponentContext();
        injectMembers();
    }

    private void initComponentContext() {
        if (componentContext == null) {
            // Uses super.getContext(), because this class's getContext calls initComponentContext
            // and would loop while the field is null.
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Injects the members of this fragment once.
     */
    @Override
    protected void injectMembers() {
        if (!injected) {
            // The flag is set before injecting, so a throwing injection is not repeated, and
            // running both onAttach overloads injects only once. The runtime object must be a
            // TradeviewDataFragment2 and a GeneratedComponentManager, or the casts throw
            // ClassCastException.
            injected = true;
            ((DataViewInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent())
                    .injectDataView((TradeviewDataFragment2) UnsafeCasts.unsafeCast(this));
        }
    }

    /**
     * Returns null while detached unless the getContext fix is disabled.
     *
     * @return the component context
     */
    @Override
    public Context getContext() {
        // The flag stays false until the first attach, so before then, and after detach with the
        // fix on, this returns null.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initComponentContext();
        return componentContext;
    }

    /**
     * @param savedInstanceState saved instance state
     * @return layout inflater bound to the component context
     */
    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater original = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated here get a fresh wrapper around the original inflater, which ties them to
        // this fragment's component.
        return original.cloneInContext(FragmentComponentManager.createContextWrapper(original, this));
    }
}
