/*
 * Literal class name string, not derived from the view model class.
 */
package net.solrarel.app.tradeview.fullscreen;

public abstract class FullscreenViewModelName {
  public static String getViewModelName() {
    return "net.solrarel.app.tradeview.fullscreen.TradeviewFullscreenViewModel";
  }
}
