/*
 * Three confirmation states, in declaration order: minimum value check, tier limit check, then
 * confirm.
 */
package net.solrarel.common.delegates;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ConfirmState {
   CHECK_MIN_VALUE,
   VERIFY_TIER_LIMIT,
   CONFIRM;

   public static EnumEntries getEntries() {
      return $ENTRIES;
   }

   /**
    * Built once from values() when the class loads, then returned by getEntries.
    */
   private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
