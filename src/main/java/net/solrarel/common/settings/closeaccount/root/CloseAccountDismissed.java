/*
 * Singleton dismissed event for the close-account root flow, reachable only through INSTANCE.
 */
package net.solrarel.common.settings.closeaccount.root;

public final class CloseAccountDismissed extends CloseAccountEvent {

	public static final int $stable = 0;
	public static final CloseAccountDismissed INSTANCE = new CloseAccountDismissed();

	private CloseAccountDismissed() {
		super();
	}
}
