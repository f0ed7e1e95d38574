/*
 * Subtype of DialogParams that adds no members of its own.
 */
package net.solrarel.common.deposit.crypto;

import net.solrarel.common.ui.components.dialog.DialogParams;

public interface DepositCryptoDialogCallbacks extends DialogParams {
}
