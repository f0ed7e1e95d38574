/*
 * Exposes the tradeview view model class name through checkNotNullFromProvides, which throws on
 * null.
 */
package net.solrarel.app.tradeview;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class TradeviewViewModelKeyProvider implements Factory {
    public static String resolveViewModelClassName() {
        return Preconditions.checkNotNullFromProvides(TradeviewViewModelKey.viewModelClassName());
    }
}
