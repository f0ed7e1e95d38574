/*
 * Singleton cancel event for the close-account password flow; the private constructor leaves
 * INSTANCE as the only value.
 */
package net.solrarel.common.settings.closeaccount.password;

public final class CloseAccountPasswordCancelled extends CloseAccountPasswordEvent {

	public static final int $stable = 0;
	public static final CloseAccountPasswordCancelled INSTANCE = new CloseAccountPasswordCancelled();

	private CloseAccountPasswordCancelled() {
		super();
	}
}
