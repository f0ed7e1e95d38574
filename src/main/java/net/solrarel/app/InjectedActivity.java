/*
 * Activity base that injects itself as an AppActivity once its context is available, using the
 * component it obtains from itself as a GeneratedComponentManager.
 */
package net.solrarel.app;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class InjectedActivity extends BaseActivity {

    private boolean injected = false;

    InjectedActivity() {
        registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                injectActivity();
            }
        });
    }

    @Override
    protected void injectActivity() {
        // The guard makes repeat calls no-ops, so the listener and any other caller inject at most
        // once.
        if (!injected) {
            injected = true;
            ((ActivityInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectActivity((AppActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
