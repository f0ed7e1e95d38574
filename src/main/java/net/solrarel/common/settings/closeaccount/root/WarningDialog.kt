/*
 * Supplies the confirmation dialog's title, description and two button labels, each read by
 * default from string resources through the given ScreenContext when the instance is built. That
 * same context is passed on to BaseDialogContent.
 */
package net.solrarel.common.settings.closeaccount.root

import net.solrarel.app.R
import net.solrarel.common.ui.components.dialog.BaseDialogContent
import app.files.ScreenContext

/**
 * The texts are default arguments, so a caller can replace any one of them, and copy() keeps the
 * strings already stored instead of reading the resources again.
 */
data class WarningDialog(
    private val resourceProvider: ScreenContext,
    override val title: String = resourceProvider.getString(R.string.close_account_confirm_dialog_title),
    override val description: String = resourceProvider.getString(R.string.close_account_confirm_dialog_description),
    override val actionButton: String = resourceProvider.getString(R.string.close_account_confirm_dialog_balances_action),
    override val closeButton: String = resourceProvider.getString(R.string.close_account_confirm_dialog_cancel_action),
) : BaseDialogContent(resourceProvider)
