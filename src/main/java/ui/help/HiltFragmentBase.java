/*
 * Hilt fragment base that wraps the host context once, injects HelpLinkFragment members on first
 * attach, and serves the wrapped context and a matching inflater. Each onAttach overload creates
 * the wrapper first and then injects, and the injected flag keeps injection to a single call if
 * both overloads run. The wrapper outlives detach, so what getContext returns afterwards depends
 * on the flag read when the wrapper was made.
 */
package ui.help;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import net.solrarel.app.base.BaseRefreshFragment;

import util.flag.FragmentContextFlags;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;


public abstract class HiltFragmentBase extends BaseRefreshFragment {

    /**
     * Created once in initComponentContext and kept after detach; the Activity overload of
     * onAttach compares it with the new host.
     */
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
    @SuppressWarnings("deprecation")
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Reattaching to a different activity throws, because the stored wrapper still points at
        // the first activity.
        Preconditions.checkArgument(
                componentContext == null
                        || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not"
                        + " be retained.");
        initComponentContext();
        injectMembers();
    }

    private void initComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Read only together with the wrapper, so the flag stays fixed for the life of this
            // fragment.
            disableGetContextFix = FragmentContextFlags.isGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    protected void injectMembers() {
    	// The casts below fail unless the concrete class is a HelpLinkFragment that also
    	// implements GeneratedComponentManager.
    	if(!injected) {
            injected = true;
            // Injects this fragment's dependencies through its component, once only
            ((FragmentInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).inject((HelpLinkFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {

        // Once detached, only a disabled fix keeps handing out the component context
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initComponentContext();
        return componentContext;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater superInflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflation uses a clone of the parent inflater bound to the context from FragmentComponentManager.createContextWrapper, not the
        // parent's own context.
        return superInflater.cloneInContext(FragmentComponentManager.createContextWrapper(superInflater, this));
    }

}
