/*
 * Two earn product kinds; getEntries returns a list of them, built once when the enum loads and
 * kept in declaration order.
 */
package net.solrarel.app.dashboard.adapter;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum EarnProductType {

    STAKING,
    REFERRAL;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

}
