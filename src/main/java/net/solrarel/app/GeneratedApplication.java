package net.solrarel.app;

import android.app.Application;

import dagger.hilt.android.internal.managers.d_2;
import dagger.hilt.android.internal.managers.f_2;

import w8.a_2;

public abstract class GeneratedApplication extends Application implements x8.c_2 {
    private final d_2 componentManager
        = new d_2(new f_2() {
        @Override
        public Object get() {
            // The application component is built with a context module that wraps this Application
            // instance.
            return DaggerAppComponent.appComponentBuilder()
                .applicationContextModule(
                    new a_2(GeneratedApplication.this))
                .build();
        }
    });

    public final d_2 getComponentManager() {
        return componentManager;
    }

    private boolean injected = false;

    // Injects the application's members once, before the framework's onCreate runs.
    protected void injectApplication() {
        if (!injected) {
            // The flag is set before injecting, so a failed injection is not retried on a later
            // call.
            injected = true;
            ((AppInjector) v()).injectApp((App) x8.e_2.a(this));
        }
    }

    @Override
    public void onCreate() {
        injectApplication();
        super.onCreate();
    }

    @Override
    public final Object v() {
        return getComponentManager().v();
    }
}
