/*
 * Three deposit kinds, each carrying a fixed label string. getValue returns that label, so BANK
 * gives "Bank Deposit", while name() still gives "BANK".
 */
package net.solrarel.common.analytics;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum DepositMethod {
   ACH("ACH"),
   BANK("Bank Deposit"),
   CRYPTO("Crypto Deposit");

   private final String value;

   public static EnumEntries getEntries() {
      return $ENTRIES;
   }

   private DepositMethod(String value) {
      this.value = value;
   }

   public final String getValue() {
      return this.value;
   }

   private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
