/*
 * Returns the crypto deposit view model's class name as a constant.
 */
package net.solrarel.common.deposit.crypto;

public abstract class DepositCryptoViewModelKey {
   public static String getViewModelClassName() {
      return "net.solrarel.common.deposit.crypto.DepositCryptoViewModel";
   }
}
