/*
 * Component contract that injects dependencies into a RedeemBonusFragment instance.
 */
package net.solrarel.app.settings.redeembonus;

public interface RedeemBonusInjector {
    void inject(RedeemBonusFragment fragment);
}
