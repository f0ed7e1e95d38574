package widget;

import net.solrarel.app.appwidget.TickerWidgetProvider;

/**
 * The singleton component injects the ticker widget provider through this entry point.
 */
public interface WidgetHostInjector {
  void injectTickerWidgetProvider(TickerWidgetProvider tickerWidgetProvider);
}
