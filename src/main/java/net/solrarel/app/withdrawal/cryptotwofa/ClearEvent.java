/*
 * Stateless singleton Withdrawal2FaCryptoEvent. All instances compare equal, and the hash code and
 * toString text are fixed, so it behaves as a constant value in comparisons and hashed
 * collections.
 */
package net.solrarel.app.withdrawal.cryptotwofa;

public final class ClearEvent extends Withdrawal2FaCryptoEvent {
   public static final int $stable = 0;
   public static final ClearEvent INSTANCE = new ClearEvent();

   private ClearEvent() {
      super();
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof ClearEvent)) {
         return false;
      } else {
         // There are no fields to compare, so any ClearEvent counts as equal.
         return true;
      }
   }

   @Override
   public int hashCode() {
      return -179163238;
   }

   @Override
   public String toString() {
      return "ClearEvent";
   }
}
