/*
 * Supplies the quick-buy ViewModel class name as a key; checkNotNullFromProvides rejects a null
 * value by throwing.
 */
package net.solrarel.app.quickbuy;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class QuickBuyViewModelKey implements Factory {
    public static String getViewModelKey() {
        return Preconditions.checkNotNullFromProvides(QuickBuyViewModelNames.getViewModelClassName());
    }
}
