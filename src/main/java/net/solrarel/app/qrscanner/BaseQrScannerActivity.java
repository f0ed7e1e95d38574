/*
 * Base for the QR scanner activity. It injects members once, triggered by a listener that the
 * constructor registers for when a context becomes available. The injector is obtained by casting
 * this to a generated-component holder, whose component is cast to QrScannerActivityInjector.
 */
package net.solrarel.app.qrscanner;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import net.solrarel.app.PinLockActivity;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class BaseQrScannerActivity extends PinLockActivity {
    private boolean injected = false;

    /**
     * Package-private, so only subclasses in this package can extend it; registering in the
     * constructor ensures the listener exists before any context is delivered.
     */
    BaseQrScannerActivity() {
        registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                BaseQrScannerActivity.this.injectActivity();
            }
        });
    }

    @Override
    protected void injectActivity() {
        // The guard keeps injection to one run even if the listener fires and the overridden
        // method is also called from elsewhere.
        if (!this.injected) {
            this.injected = true;
            ((QrScannerActivityInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectActivity((QrScannerActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
