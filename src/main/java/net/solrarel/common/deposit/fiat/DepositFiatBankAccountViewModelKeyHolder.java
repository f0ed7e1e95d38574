package net.solrarel.common.deposit.fiat;

public abstract class DepositFiatBankAccountViewModelKeyHolder implements dagger.internal.d_2 {
   /**
    * Reads the name from DepositFiatBankAccountViewModelKey, so the literal exists in one place.
    */
   public static String resolveViewModelClassName() {
      return (String)dagger.internal.g_2.e(DepositFiatBankAccountViewModelKey.getViewModelClassName());
   }
}
