package net.solrarel.common.settings.closeaccount.root;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * WARNING is the sole entry, so getEntries always returns exactly one element.
 */
public enum CloseAccountState2 {
	WARNING;

	private static final EnumEntries<CloseAccountState2> $ENTRIES = EnumEntriesKt.enumEntries(values());

	public static EnumEntries<CloseAccountState2> getEntries() {
		return $ENTRIES;
	}
}
