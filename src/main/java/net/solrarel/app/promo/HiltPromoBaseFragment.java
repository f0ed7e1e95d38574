/*
 * Compose dialog fragment base that builds its own FragmentComponentManager on demand and injects
 * the PromoFragment subclass once it is attached. Each onAttach overload prepares the wrapped
 * context before injecting, and inject obtains the component through generatedComponent, which
 * creates the manager the first time. getContext, onGetLayoutInflater and
 * getDefaultViewModelProviderFactory all route through the same component.
 */
package net.solrarel.app.promo;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import net.solrarel.app.base.ComposeDialogFragment;

import util.flag.FragmentContextFlags;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;


public abstract class HiltPromoBaseFragment extends ComposeDialogFragment implements GeneratedComponentManager {
    /**
     * Wrapper over the host context, created on the first attach and kept afterward.
     */
    private ContextWrapper componentContext;
    private volatile FragmentComponentManager componentManager;
    /**
     * Private lock object, so outside code cannot hold the monitor used when creating the manager.
     */
    private final Object componentManagerLock = new Object();
    private boolean injected = false;
    /**
     * Captured together with the wrapper; when true, getContext keeps returning the wrapper while
     * super.getContext() is null.
     */
    private boolean disableGetContextFix;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext();
        inject();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Checks the cached wrapper's activity against the one attaching; a mismatch fails the
        // attach.
        Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        inject();
    }

    private void initComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentContextFlags.isGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // Null once detached, unless the getContext fix is disabled
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initComponentContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final FragmentComponentManager getComponentManager() {
        // The fast path skips the lock once the manager exists; the second check inside the lock
        // handles two threads arriving together.
        if (componentManager == null) {
            synchronized(componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }

        return componentManager;
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    protected void inject() {
        if (!injected) {
            // Marked before the component call, so an exception during injection leaves the
            // fragment uninjected on later attaches too.
            injected = true;
            PromoFragmentInjector promoFragmentInjector = (PromoFragmentInjector) this.generatedComponent();
            PromoFragment promoFragment = (PromoFragment) UnsafeCasts.unsafeCast(this);
            // This single call is how the PromoFragment subclass receives its injected fields.
            promoFragmentInjector.inject(promoFragment);
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }
}
