/*
 * Enumerates the close-account password dialog kinds, of which ERROR is the only one, and caches
 * their entries once at class load.
 */
package net.solrarel.common.settings.closeaccount.password;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum CloseAccountPasswordDialogType {
	ERROR,
	;

	private static final EnumEntries<CloseAccountPasswordDialogType> $ENTRIES = EnumEntriesKt.enumEntries(values());

	public static EnumEntries<CloseAccountPasswordDialogType> getEntries() {
		return $ENTRIES;
	}
}
