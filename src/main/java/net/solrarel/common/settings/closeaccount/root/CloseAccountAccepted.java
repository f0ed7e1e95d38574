/*
 * Singleton accepted event for the close-account root flow; only INSTANCE exists.
 */
package net.solrarel.common.settings.closeaccount.root;

public final class CloseAccountAccepted extends CloseAccountEvent {

	public static final int $stable = 0;
	public static final CloseAccountAccepted INSTANCE = new CloseAccountAccepted();

	private CloseAccountAccepted() {
		super();
	}
}
