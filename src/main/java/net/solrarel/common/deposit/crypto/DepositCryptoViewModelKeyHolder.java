package net.solrarel.common.deposit.crypto;

public abstract class DepositCryptoViewModelKeyHolder implements dagger.internal.d_2 {
   /**
    * Reads the name from DepositCryptoViewModelKey, so the literal exists in one place.
    */
   public static String resolveViewModelClassName() {
      return (String)dagger.internal.g_2.e(DepositCryptoViewModelKey.getViewModelClassName());
   }
}
