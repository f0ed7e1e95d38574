/*
 * Marker type that inherits DialogParams and declares nothing of its own.
 */
package app.deposit;

import net.solrarel.common.ui.components.dialog.DialogParams;

public interface PaymentDialogContract extends DialogParams {
}
