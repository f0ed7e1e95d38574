/*
 * Returns a fixed, fully qualified view model class name as a string.
 */
package net.solrarel.common.paypal;

public abstract class PayPalViewModelName {
	public static String getClassName() {
		return "net.solrarel.common.paypal.PayPalViewModel";
	}
}
