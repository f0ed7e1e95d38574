/*
 * Returns the close-account success view model class name as a fixed string.
 */
package net.solrarel.common.settings.closeaccount.success;

public abstract class CloseAccountSuccessViewModelName {
	public static String getClassName() {
		return "net.solrarel.common.settings.closeaccount.success.CloseAccountSuccessViewModel";
	}
}
