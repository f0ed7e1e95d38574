/*
 * FiatDepositAction without data, exposed as the single INSTANCE since the constructor is private.
 * equals matches any instance of the class, the hash is a fixed constant, and toString gives
 * "ShowTierStatus", not the class name.
 */
package net.solrarel.common.deposit.fiat;

public final class ShowFiatTierStatus extends FiatDepositAction {
   public static final int $stable = 0;
   public static final ShowFiatTierStatus INSTANCE = new ShowFiatTierStatus();

   private ShowFiatTierStatus() {
      super();
   }

   @Override
   public boolean equals(Object other) {
      return this == other ? true : other instanceof ShowFiatTierStatus;
   }

   @Override
   public int hashCode() {
      return -987339107;
   }

   @Override
   public String toString() {
      return "ShowTierStatus";
   }
}
