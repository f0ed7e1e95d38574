package net.solrarel.app;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public abstract class InjectedActivity extends BaseActivity {

    private boolean injected = false;

    InjectedActivity() {
        // Registered in the constructor, so injection runs once the context becomes available
        // during onCreate.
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
        if (!injected) {
            // The flag is set before injecting, so a failed injection is not retried.
            injected = true;
            ((ActivityInjector) ((x8.c_2) x8.e_2.a(this)).v()).injectActivity((AppActivity) x8.e_2.a(this));
        }
    }
}
