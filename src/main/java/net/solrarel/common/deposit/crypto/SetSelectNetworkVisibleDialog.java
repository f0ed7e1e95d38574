/*
 * Immutable DepositCryptoEvent that holds a single visibility flag. Equality compares only that
 * flag, so two separately built events with the same flag count as the same.
 */
package net.solrarel.common.deposit.crypto;

public final class SetSelectNetworkVisibleDialog extends DepositCryptoEvent {
   public static final int $stable = 0;
   private final boolean isVisible;

   public SetSelectNetworkVisibleDialog(boolean isVisible) {
      super();
      this.isVisible = isVisible;
   }

   public final boolean isVisible() {
      return this.isVisible;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof SetSelectNetworkVisibleDialog)) {
         return false;
      } else {
         SetSelectNetworkVisibleDialog that = (SetSelectNetworkVisibleDialog)other;
         return this.isVisible == that.isVisible;
      }
   }

   @Override
   public int hashCode() {
      // Consistent with equals: both true events hash to 1 and both false events hash to 0.
      return this.isVisible ? 1 : 0;
   }

   @Override
   public String toString() {
      // For example, new SetSelectNetworkVisibleDialog(false) yields
      // "SetSelectNetworkVisibleDialog(isVisible=false)".
      return "SetSelectNetworkVisibleDialog(isVisible=" + this.isVisible + ")";
   }
}
