/*
 * Three authentication kinds. getEntries returns a list built once from values(), in declaration
 * order.
 */
package net.solrarel.common.analytics;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum AuthenticationMethod {
   TWO_FA,
   PIN,
   SMS;

   public static EnumEntries getEntries() {
      return $ENTRIES;
   }

   private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
