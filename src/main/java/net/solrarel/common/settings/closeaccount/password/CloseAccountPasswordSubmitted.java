/*
 * Singleton submit event for the close-account password flow; the private constructor makes
 * INSTANCE the only value.
 */
package net.solrarel.common.settings.closeaccount.password;

public final class CloseAccountPasswordSubmitted extends CloseAccountPasswordEvent {

	public static final int $stable = 0;
	public static final CloseAccountPasswordSubmitted INSTANCE = new CloseAccountPasswordSubmitted();

	private CloseAccountPasswordSubmitted() {
		super();
	}
}
