/*
 * Returns the fiat bank account view model's class name as a constant.
 */
package net.solrarel.common.deposit.fiat;

public abstract class DepositFiatBankAccountViewModelKey {
   public static String getViewModelClassName() {
      return "net.solrarel.common.deposit.fiat.DepositFiatBankAccountViewModel";
   }
}
