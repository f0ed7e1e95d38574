/*
 * Returns the view-model key by passing WithdrawCryptoViewModelClass's name through Dagger's
 * checkNotNullFromProvides, which throws on null.
 */
package net.solrarel.app.withdrawal.crypto;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class WithdrawCryptoViewModelKeyProvider implements Factory {
    public static String getViewModelKey() {
        return Preconditions.checkNotNullFromProvides(WithdrawCryptoViewModelClass.viewModelClassName());
    }
}
