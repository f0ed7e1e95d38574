package net.solrarel.common.delegates;

import app.enums.EnumEntries;
import app.enums.EnumEntriesKt;

/**
 * Reordering constants changes ordinal() and the order values() returns.
 */
public enum ConfirmationStep {
   CHECK_MIN_VALUE,
   VERIFY_TIER_LIMIT,
   CONFIRM;

   public static EnumEntries getEntries() {
      return $ENTRIES;
   }

   private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntriesOf(values());
}
