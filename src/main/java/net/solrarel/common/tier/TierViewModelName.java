/*
 * Returns the tier view model's fully qualified class name as a string.
 */
package net.solrarel.common.tier;

public abstract class TierViewModelName {
	public static String getClassName() {
		return "net.solrarel.common.tier.TierViewModel";
	}
}
