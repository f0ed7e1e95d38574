/*
 * Adds no members; implementers need only DialogParams' members.
 */
package net.solrarel.app.deposit;

import net.solrarel.common.ui.components.dialog.DialogParams;

public interface DepositDialogComponent extends DialogParams {
}
