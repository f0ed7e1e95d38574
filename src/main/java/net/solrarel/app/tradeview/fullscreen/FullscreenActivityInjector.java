/*
 * Component hook that FullscreenActivityBase casts to for activity injection.
 */
package net.solrarel.app.tradeview.fullscreen;

public interface FullscreenActivityInjector {
    void injectActivity(TradeviewFullscreenActivity tradeviewFullscreenActivity);
}
