/*
 * Hilt base for TradeviewFullscreenActivity. Its package-private constructor registers a
 * context-available listener, and when a context arrives the listener triggers a single member
 * injection through FullscreenActivityInjector. Because the constructor is package-private,
 * subclasses must live in this package.
 */
package net.solrarel.app.tradeview.fullscreen;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import net.solrarel.app.PinLockActivity;

public abstract class FullscreenActivityBase extends PinLockActivity {
    private boolean injected = false;

    FullscreenActivityBase() {
        registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override public void onContextAvailable(Context context) {
                FullscreenActivityBase.this.injectActivity();
            }
        });
    }

    /**
     * Injects the members of this activity once, as soon as a context is available.
     */
    @Override
    protected void injectActivity() {
        // The flag makes injection happen once even if the listener fires again, and it is set
        // before the call, so a throwing injection is not retried. The runtime object must be a
        // TradeviewFullscreenActivity and a GeneratedComponentManager.
        if (!injected) {
            injected = true;
            ((FullscreenActivityInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent())
                    .injectActivity((TradeviewFullscreenActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
