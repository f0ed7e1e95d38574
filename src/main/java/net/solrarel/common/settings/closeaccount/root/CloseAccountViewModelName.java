/*
 * Returns the close-account root view model class name as a string.
 */
package net.solrarel.common.settings.closeaccount.root;

public abstract class CloseAccountViewModelName {
	public static String getClassName() {
		return "net.solrarel.common.settings.closeaccount.root.CloseAccountViewModel";
	}
}
