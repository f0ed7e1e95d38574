/*
 * A base broadcast receiver for widgets that injects its members through the WidgetHostInjector
 * entry point of the generated component. Injection happens on the first broadcast, before
 * AppWidgetProvider dispatches it to the widget callbacks.
 */
package widget;

import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;

import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import net.solrarel.app.appwidget.TickerWidgetProvider;

/**
 * Base of TickerWidgetProvider: injects its members on the first broadcast, before any callback runs.
 */
public abstract class HiltAppWidgetProvider extends AppWidgetProvider {
  private volatile boolean injected = false;

  private final Object injectedLock = new Object();

  protected void inject(Context context) {
    if (!injected) {
      synchronized (injectedLock) {
        // Double-checked locking: the volatile flag lets later broadcasts skip the lock, and this
        // second check stops two threads from injecting twice.
        if (!injected) {
          ((WidgetHostInjector) BroadcastReceiverComponentManager.generatedComponent(context))
              .injectTickerWidgetProvider(UnsafeCasts.<TickerWidgetProvider>unsafeCast(this));
          injected = true;
        }
      }
    }
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    // Injection comes first, because super.onReceive dispatches to the widget callbacks.
    inject(context);
    super.onReceive(context, intent);
  }
}
