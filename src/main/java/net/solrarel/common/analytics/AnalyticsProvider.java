/*
 * Five provider constants. getEntries returns one list, built once at class load from values(), in
 * declaration order.
 */
package net.solrarel.common.analytics;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum AnalyticsProvider {
   MIXPANEL,
   BRANCH,
   FIREBASE,
   HUAWEI,
   BITSTAMP;

   public static EnumEntries getEntries() {
      return $ENTRIES;
   }

   private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
