package net.solrarel.app.main;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import net.solrarel.app.PinLockActivity;

public abstract class MainActivityBase extends PinLockActivity {
  private boolean injected = false;

  MainActivityBase() {
    super();
    registerContextListener();
  }

  private void registerContextListener() {
    // Injection waits until a context is available instead of running in the constructor.
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        injectActivity();
      }
    });
  }

  @Override
  protected void injectActivity() {
    // The flag makes repeated calls inject only once.
    if (!injected) {
      injected = true;
      ((MainActivityInjector) ((x8.c_2) x8.e_2.a(this)).v()).injectMainActivity((MainActivity) x8.e_2.a(this));
    }
  }
}
