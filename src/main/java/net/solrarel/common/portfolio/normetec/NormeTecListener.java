/*
 * Callback interface with a single confirm action.
 */
package net.solrarel.common.portfolio.normetec;

public interface NormeTecListener {
	void onConfirm();
}
