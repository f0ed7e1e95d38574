/*
 * Activity base that calls the subclass's injectActivity when its context becomes available; it
 * re-declares injectActivity abstract, so each concrete subclass must supply the injection.
 */
package net.solrarel.app;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public abstract class InjectedActivityBase extends BaseActivity {

    @Override
    protected abstract void injectActivity();

    private boolean injected = false;

    InjectedActivityBase() {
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

}
