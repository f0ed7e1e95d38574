package net.solrarel.common.portfolio.normetec

import app.files.ScreenContext
import net.solrarel.common.ui.components.dialog.ErrorDialogContent

/**
 * Implements NormeTecDialog so it can be held in NormeTecState.responseDialog.
 */
data class NormeTecErrorDialog(
    private val resourceProvider: ScreenContext,
    override val title: String,
    override val description: String,
) : ErrorDialogContent(
    resourceProvider = resourceProvider,
), NormeTecDialog
