/*
 * DepositCryptoEvent without data, reachable only through INSTANCE because the constructor is
 * private. equals accepts any ShowCryptoTierStatus and hashCode returns a fixed constant, which
 * keeps the two consistent.
 */
package net.solrarel.common.deposit.crypto;

public final class ShowCryptoTierStatus extends DepositCryptoEvent {
   public static final int $stable = 0;
   public static final ShowCryptoTierStatus INSTANCE = new ShowCryptoTierStatus();

   private ShowCryptoTierStatus() {
      super();
   }

   @Override
   public boolean equals(Object other) {
      return this == other ? true : other instanceof ShowCryptoTierStatus;
   }

   @Override
   public int hashCode() {
      return 1267832242;
   }

   @Override
   public String toString() {
      return "ShowTierStatus";
   }
}
