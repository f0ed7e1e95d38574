/*
 * Singleton rejected event for the close-account root flow; only INSTANCE exists.
 */
package net.solrarel.common.settings.closeaccount.root;

public final class CloseAccountRejected extends CloseAccountEvent {

	public static final int $stable = 0;
	public static final CloseAccountRejected INSTANCE = new CloseAccountRejected();

	private CloseAccountRejected() {
		super();
	}
}
