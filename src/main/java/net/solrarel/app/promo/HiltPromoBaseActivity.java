/*
 * Compose dialog fragment base that holds a lazily created component manager and uses it to inject
 * the PromoDetailsFragment subclass on attach. Attach wraps the host context first, then inject
 * pulls the component from generatedComponent, which creates the manager on its first call. The
 * wrapped context is what getContext returns and what inflated views see, and the default view
 * model factory is wrapped by the component too.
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


public abstract class HiltPromoBaseActivity extends ComposeDialogFragment implements GeneratedComponentManager {
    private ContextWrapper componentContext;
    /**
     * Null until getComponentManager first runs; volatile for the unlocked read there.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * Keeps both onAttach overloads from injecting twice when the platform calls each of them.
     */
    private boolean injected = false;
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
        // Fails with the given message if a retained instance comes back under a different
        // activity than its cached wrapper.
        Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        inject();
    }

    private void initComponentContext() {
        if (componentContext == null) {
            // Uses super.getContext() since the overridden getContext calls back into this method.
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
        // After detach with the fix disabled, this returns the wrapper already built at the
        // earlier attach.
        initComponentContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final FragmentComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized(componentManagerLock) {
                if (componentManager == null) {
                    // Only a thread that still finds the field null inside the lock creates the
                    // manager.
                    componentManager = createComponentManager();
                }
            }
        }

        return componentManager;
    }

    /**
     * Subclasses may override this to supply another manager; it runs once, under the lock.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    protected void inject() {
        if (!injected) {
            injected = true;
            // This cast fails with ClassCastException if the component does not implement
            // PromoActivityInjector.
            PromoActivityInjector promoFragmentInjector = (PromoActivityInjector) this.generatedComponent();
            PromoDetailsFragment promoFragment = (PromoDetailsFragment) UnsafeCasts.unsafeCast(this);
            promoFragmentInjector.inject(promoFragment);
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // The clone keeps the inflater's settings but resolves through a wrapper bound to this
        // fragment.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }
}
