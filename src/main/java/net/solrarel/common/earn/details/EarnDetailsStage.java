/*
 * Lists the four stages of the earn details screen, from the first stake or lend through low
 * balance to loading.
 */
package net.solrarel.common.earn.details;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum EarnDetailsStage {
    INITIAL_STAKE_LEND, STAKE_LEND, LOW_BALANCE, LOADING;

    /**
     * The list is built once from values() when the class loads, so getEntries returns the same
     * list on every call.
     */
    private static final EnumEntries<EarnDetailsStage> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<EarnDetailsStage> getEntries() {
        return $ENTRIES;
    }
}
