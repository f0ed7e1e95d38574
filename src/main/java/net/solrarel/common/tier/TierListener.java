/*
 * Callbacks for the verify and close clicks of the tier flow.
 */
package net.solrarel.common.tier;

public interface TierListener {
	void onVerifyClick();

	void onCloseClick();
}
