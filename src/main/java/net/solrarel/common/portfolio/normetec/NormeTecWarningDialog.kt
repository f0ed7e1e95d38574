/*
 * Warning-style NormeTecDialog whose icon must be passed, possibly as null; title and description
 * default to empty and iconColor to the theme warning colour.
 */
package net.solrarel.common.portfolio.normetec

import androidx.compose.ui.graphics.Color
import app.files.ScreenContext
import app.ui.theme.ColorDefaults
import net.solrarel.common.ui.components.dialog.WarningDialogContent

data class NormeTecWarningDialog(
    private val resourceProvider: ScreenContext,
    override val title: String = "",
    override val iconColor: Color = ColorDefaults.warning,
    override val icon: Int?,
    override val description: String = "",
) : WarningDialogContent(
    resourceProvider = resourceProvider,
), NormeTecDialog
