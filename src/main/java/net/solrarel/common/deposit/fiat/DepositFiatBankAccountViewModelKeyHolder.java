/*
 * Sends the constant name through Dagger's provides-null check, which throws on null and otherwise
 * returns the same string.
 */
package net.solrarel.common.deposit.fiat;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class DepositFiatBankAccountViewModelKeyHolder implements Factory {
   public static String resolveViewModelClassName() {
      return (String)Preconditions.checkNotNullFromProvides(DepositFiatBankAccountViewModelKey.getViewModelClassName());
   }
}
