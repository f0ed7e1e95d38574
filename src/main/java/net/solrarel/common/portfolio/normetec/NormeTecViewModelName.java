/*
 * Returns the NormeTec view model class name as a fixed string.
 */
package net.solrarel.common.portfolio.normetec;

public abstract class NormeTecViewModelName {
	public static String getClassName() {
		return "net.solrarel.common.portfolio.normetec.NormeTecViewModel";
	}
}
