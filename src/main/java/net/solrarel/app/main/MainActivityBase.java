/*
 * Activity base that injects the main activity's fields through Hilt as soon as a context is
 * available, using the component the instance exposes as a GeneratedComponentManager.
 */
package net.solrarel.app.main;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import net.solrarel.app.PinLockActivity;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class MainActivityBase extends PinLockActivity {
  private boolean injected = false;

  MainActivityBase() {
    super();
    // Registered in the constructor so the listener is already in place before the context becomes
    // available.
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
      injected = true;
      ((MainActivityInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectMainActivity((MainActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
