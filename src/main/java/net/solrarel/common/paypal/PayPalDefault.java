/*
 * Holds the single shared PayPalDefault event; the private constructor prevents any other
 * instance.
 */
package net.solrarel.common.paypal;

public final class PayPalDefault extends PayPalEvent {

	public static final int $stable = 0;
	public static final PayPalDefault INSTANCE = new PayPalDefault();

	private PayPalDefault() {
		super();
	}
}
