/*
 * Reacts to a full-screen dialog's buttons: confirm dismisses the dialog and then notifies the
 * closable callback, while cancel only dismisses it.
 */
package net.solrarel.app.widgets

import app.callbacks.ClosableCallbacks

class TwoFaDialogCallback(
    private val dialog: FullScreenDialogFragment,
    private val setTwoFaNavigationController: ClosableCallbacks,
) : FullScreenDialogFragment.ActionListener {
    override fun onConfirm() {
        dialog.dismiss()
        setTwoFaNavigationController.onClosed()
    }

    override fun onCancel() {
        dialog.dismiss()
    }
}
