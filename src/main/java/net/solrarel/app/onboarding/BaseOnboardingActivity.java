/*
 * Base for OnboardingActivity that injects its members as soon as the activity has a context,
 * through a listener registered in the constructor. The ActivityComponentManager is created lazily
 * with double-checked locking and supplies generatedComponent(), which injection casts to
 * OnboardingActivityInjector. The default ViewModel factory is wrapped through Hilt's activity
 * factories.
 */
package net.solrarel.app.onboarding;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class BaseOnboardingActivity extends AppCompatActivity
        implements GeneratedComponentManager {
    /**
     * Volatile so the unlocked null check in getComponentManager() sees a fully constructed
     * manager.
     */
    private volatile ActivityComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    private boolean injected = false;

    BaseOnboardingActivity() {
        // Registering in the constructor puts the listener in place before any context arrives, so
        // the injection call cannot be missed.
        registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener(
                new OnContextAvailableListener() {
                    @Override
                    public void onContextAvailable(Context context) {
                        injectIfNecessary();
                    }
                });
    }

    public final ActivityComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    protected void injectIfNecessary() {
        if (!injected) {
            // Guards against the context listener running more than once for the same instance.
            injected = true;
            ((OnboardingActivityInjector) generatedComponent()).inject(((OnboardingActivity) UnsafeCasts.unsafeCast(this)));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }
}
