/*
 * Callbacks for continuing, dismissing or closing the close-account root flow.
 */
package net.solrarel.common.settings.closeaccount.root;

public interface CloseAccountListener {
	void onContinue();
	void onDismiss();
	void onClose();
}
