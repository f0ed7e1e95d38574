package net.solrarel.common.portfolio.normetec

import app.files.ScreenContext
import net.solrarel.common.ui.components.dialog.SuccessDialogContent

/**
 * Implements NormeTecDialog so it can be held in NormeTecState.responseDialog.
 */
data class NormeTecSuccessDialog(
    private val resourceProvider: ScreenContext,
    override val title: String,
    override val description: String,
) : SuccessDialogContent(
    resourceProvider = resourceProvider,
), NormeTecDialog
