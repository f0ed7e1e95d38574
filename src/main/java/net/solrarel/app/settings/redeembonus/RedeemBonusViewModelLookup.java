/*
 * Returns the redeem-bonus view-model name from RedeemBonusViewModelName, failing through
 * Preconditions when that name is null.
 */
package net.solrarel.app.settings.redeembonus;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class RedeemBonusViewModelLookup implements Factory {
    public static String viewModelName() {
        return Preconditions.checkNotNullFromProvides(RedeemBonusViewModelName.viewModelName());
    }
}
