/*
 * Wraps the constant name in Dagger's provides-null check, which throws only on null, so this
 * always returns the string.
 */
package net.solrarel.common.deposit.crypto;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class DepositCryptoViewModelKeyHolder implements Factory {
   public static String resolveViewModelClassName() {
      return (String)Preconditions.checkNotNullFromProvides(DepositCryptoViewModelKey.getViewModelClassName());
   }
}
