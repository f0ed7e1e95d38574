/*
 * Enumerates three PayPal actions with a cached entries list.
 */
package net.solrarel.common.paypal;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum PayPalAction {
	CREATE_ACCOUNT,
	PURCHASE,
	NONE;

	/**
	 * Built once at class load, in declaration order.
	 */
	private static final EnumEntries<PayPalAction> $ENTRIES = EnumEntriesKt.enumEntries(values());

	public static EnumEntries<PayPalAction> getEntries() {
		return $ENTRIES;
	}
}
