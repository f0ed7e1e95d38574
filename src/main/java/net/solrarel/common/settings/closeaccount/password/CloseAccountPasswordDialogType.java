package net.solrarel.common.settings.closeaccount.password;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * ERROR is the only entry, so getEntries always returns a list of exactly one.
 */
public enum CloseAccountPasswordState2 {
	ERROR,
	;

	private static final EnumEntries<CloseAccountPasswordState2> $ENTRIES = EnumEntriesKt.enumEntries(values());

	public static EnumEntries<CloseAccountPasswordState2> getEntries() {
		return $ENTRIES;
	}
}
