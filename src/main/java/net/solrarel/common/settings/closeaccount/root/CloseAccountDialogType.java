/*
 * Enumerates the close-account root dialog kinds, with WARNING as the only one, and caches their
 * entries list at class load.
 */
package net.solrarel.common.settings.closeaccount.root;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum CloseAccountDialogType {
	WARNING;

	private static final EnumEntries<CloseAccountDialogType> $ENTRIES = EnumEntriesKt.enumEntries(values());

	public static EnumEntries<CloseAccountDialogType> getEntries() {
		return $ENTRIES;
	}
}
