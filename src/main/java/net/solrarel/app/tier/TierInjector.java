/*
 * Component contract that injects dependencies into a TierFragment instance.
 */
package net.solrarel.app.tier;

public interface TierInjector {
    void inject(TierFragment fragment);
}
