/*
 * Stateless singleton Withdrawal2FaCryptoEvent. Every instance is equal to every other, and the
 * hash code and name are fixed, so it acts as a constant value in equality checks and hashed
 * collections.
 */
package net.solrarel.app.withdrawal.cryptotwofa;

public final class RemoveEvent extends Withdrawal2FaCryptoEvent {
   public static final int $stable = 0;
   public static final RemoveEvent INSTANCE = new RemoveEvent();

   private RemoveEvent() {
      super();
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof RemoveEvent)) {
         return false;
      } else {
         // With no fields, any RemoveEvent is considered equal.
         return true;
      }
   }

   @Override
   public int hashCode() {
      return 408234697;
   }

   @Override
   public String toString() {
      return "RemoveEvent";
   }
}
