/*
 * Empty interface that only extends DialogParams, adding no members of its own.
 */
package net.solrarel.app.withdrawal.preview;

import net.solrarel.common.ui.components.dialog.DialogParams;

public interface PreviewDialogContract extends DialogParams {
}
