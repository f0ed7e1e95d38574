/*
 * Returns the fully qualified view-model class name as a key string.
 */
package net.solrarel.app.settings.redeembonus;

public abstract class RedeemBonusViewModelName {
    public static String viewModelName() {
        return "net.solrarel.app.settings.redeembonus.RedeemBonusViewModel";
    }
}
