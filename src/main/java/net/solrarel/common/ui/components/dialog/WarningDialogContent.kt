package net.solrarel.common.ui.components.dialog

import androidx.compose.ui.graphics.Color
import app.files.ScreenContext
import app.ui.theme.ColorDefaults
import net.solrarel.common.DrawableResourceIds
import net.solrarel.app.R.string as Strings

/**
 * The default description reuses the error description string. title2 is still abstract here, so
 * concrete subclasses must supply it.
 */
abstract class WarningDialogContent(
    private val _resourceProvider: ScreenContext,
    private val _title: String = _resourceProvider.getString(Strings.dialog_warning_title),
    private val _description: String = _resourceProvider.getString(Strings.dialog_error_description),
    private val _actionButton: String = _resourceProvider.getString(Strings.dialog_done_action),
    private val _closeButton: String? = null,
    private val _icon: Int? = DrawableResourceIds.ic_warning,
    private val _iconColor: Color = ColorDefaults.warning(),
    private val _titleAccessId: String = "popup_warning_title_label",
): BaseDialogContent(_resourceProvider) {
    override val actionButtonLabel: String
        get() = _actionButton
    override val titleAccessId: String
        get() = _titleAccessId
    override val closeButton: String?
        get() = _closeButton
}
