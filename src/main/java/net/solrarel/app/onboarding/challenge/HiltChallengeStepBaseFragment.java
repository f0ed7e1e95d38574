package net.solrarel.app.onboarding.challenge;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import net.solrarel.app.onboarding.SwipeRefreshFragment;

import util.flag.a_2;

import x8.c_2;
import x8.d_2;
import x8.e_2;

public abstract class HiltChallengeStepBaseFragment extends SwipeRefreshFragment
        implements c_2 {
    private ContextWrapper componentContext;

    private final Object componentManagerLock = new Object();

    private volatile dagger.hilt.android.internal.managers.g_2 componentManager;

    private boolean injected = false;

    private boolean disableGetContextFix;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentContext();
        injectIfNeeded();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // componentContext is null only before the first attach, so the first call always passes
        // this condition.
        d_2.d(componentContext == null || dagger.hilt.android.internal.managers.g_2.d(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        injectIfNeeded();
    }

    /**
     * The body runs once. Both values come from the context seen on the first call and are never
     * refreshed.
     */
    private void ensureComponentContext() {
        if (componentContext == null) {
            componentContext = dagger.hilt.android.internal.managers.g_2.b(super.getContext(), this);
            disableGetContextFix = a_2.a(super.getContext());
        }
    }

    /**
     * The field is volatile, so threads that skip the lock still see a fully built manager.
     */
    public final dagger.hilt.android.internal.managers.g_2 getComponentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Creates the component manager. Subclasses may override this to supply a different one.
     */
    protected dagger.hilt.android.internal.managers.g_2 createComponentManager() {
        return new dagger.hilt.android.internal.managers.g_2(this);
    }

    protected void injectIfNeeded() {
        if (!injected) {
            // This is set before inject, so a failing inject is never retried. v() must implement
            // ChallengeStepInjector or the cast throws.
            injected = true;
            ((ChallengeStepInjector) v()).inject((ChallengeFragment) e_2.a(this));
        }
    }

    @Override
    public Context getContext() {
        // Returns null while unattached unless the flag is set. When it is set, the earlier
        // wrapper is returned even after detach.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        ensureComponentContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        final LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The clone leaves the superclass inflater unchanged.
        return inflater.cloneInContext(
                dagger.hilt.android.internal.managers.g_2.c(inflater, this));
    }

    @Override
    public final Object v() {
        return getComponentManager().v();
    }
}
