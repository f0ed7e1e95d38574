package net.solrarel.app.withdrawal.withdrawalmethod;

public abstract class WithdrawalMethodViewModelKeyHolder implements dagger.internal.d_2 {
   /**
    * Reads the name from WithdrawalMethodViewModelKey, so the literal exists in one place.
    */
   public static String resolveViewModelClassName() {
      return (String)dagger.internal.g_2.e(WithdrawalMethodViewModelKey.getViewModelClassName());
   }
}
