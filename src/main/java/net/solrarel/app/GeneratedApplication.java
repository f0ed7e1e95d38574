/*
 * Application base that builds the app-wide dependency component on demand and injects the App
 * early in onCreate. The component manager holds a supplier; generatedComponent asks the manager,
 * which calls the supplier to build the component, and injectApplication hands that component this
 * object as an App.
 */
package net.solrarel.app;

import android.app.Application;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;

import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class GeneratedApplication extends Application implements GeneratedComponentManager {
    private final ApplicationComponentManager componentManager
        = new ApplicationComponentManager(new ComponentSupplier() {
        @Override
        public Object get() {
            // Builds the component with an ApplicationContextModule bound to this application
            // instance.
            return DaggerAppComponent.appComponentBuilder()
                .applicationContextModule(
                    new ApplicationContextModule(GeneratedApplication.this))
                .build();
        }
    });

    public final ApplicationComponentManager getComponentManager() {
        return componentManager;
    }

    private boolean injected = false;

    // Injects the application's members once, before the framework's onCreate runs.
    protected void injectApplication() {
        // The flag turns later calls into no-ops, so a second call cannot inject twice.
        if (!injected) {
            injected = true;
            ((AppInjector) generatedComponent()).injectApp((App) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onCreate() {
        injectApplication();
        super.onCreate();
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }
}
