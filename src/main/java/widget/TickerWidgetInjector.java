package widget;

import net.solrarel.app.appwidget.TickerWidgetService;

/**
 * The service component injects the ticker widget service through this entry point.
 */
public interface TickerWidgetInjector {
  void inject(TickerWidgetService tickerWidgetService);
}
