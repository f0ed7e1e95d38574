/*
 * Declares the injection call HiltLimitStopFragment makes with itself cast to
 * TradeLimitStopFragment.
 */
package net.solrarel.app.trade.type.subtype.limitstop;

public interface LimitStopInjector {

    void inject(TradeLimitStopFragment target);

}
