/*
 * Marks NormeTec dialog parameter types as DialogParams, adding no members.
 */
package net.solrarel.common.portfolio.normetec;

import net.solrarel.common.ui.components.dialog.DialogParams;

public interface NormeTecDialog extends DialogParams {}
