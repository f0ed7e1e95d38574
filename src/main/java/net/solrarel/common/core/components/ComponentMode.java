/*
 * Two mode constants, PREVIEW and OTHER. getEntries returns a list built once from values().
 */
package net.solrarel.common.core.components;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ComponentMode {
   PREVIEW,
   OTHER;

   public static EnumEntries getEntries() {
      return $ENTRIES;
   }

   private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
