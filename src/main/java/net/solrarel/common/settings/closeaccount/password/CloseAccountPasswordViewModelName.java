/*
 * Returns the close-account password view model's fully qualified class name as a string.
 */
package net.solrarel.common.settings.closeaccount.password;

public abstract class CloseAccountPasswordViewModelName {
	public static String getClassName() {
		return "net.solrarel.common.settings.closeaccount.password.CloseAccountPasswordViewModel";
	}
}
