/*
 * Callbacks for submitting or cancelling the close-account password step.
 */
package net.solrarel.common.settings.closeaccount.password;

public interface CloseAccountPasswordListener {
	void onSubmit();

	void onCancel();
}
