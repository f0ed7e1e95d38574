/*
 * Immutable DepositCryptoEvent that carries one visibility flag. Two instances are equal exactly
 * when their flags match.
 */
package net.solrarel.common.deposit.crypto;

public final class SetQrCodeVisibleDialog extends DepositCryptoEvent {
   public static final int $stable = 0;
   private final boolean isVisible;

   public SetQrCodeVisibleDialog(boolean isVisible) {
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
      } else if (!(other instanceof SetQrCodeVisibleDialog)) {
         return false;
      } else {
         SetQrCodeVisibleDialog that = (SetQrCodeVisibleDialog)other;
         return this.isVisible == that.isVisible;
      }
   }

   @Override
   public int hashCode() {
      // The hash follows equals: true maps to 1 and false to 0, so equal events always share a
      // hash.
      return this.isVisible ? 1 : 0;
   }

   @Override
   public String toString() {
      // For example, new SetQrCodeVisibleDialog(true) prints as
      // "SetQrCodeVisibleDialog(isVisible=true)".
      return "SetQrCodeVisibleDialog(isVisible=" + this.isVisible + ")";
   }
}
