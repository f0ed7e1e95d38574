/*
 * Builds warning dialogs the same way as error dialogs. Its fields for title, description, action,
 * icon, warning colour and title access id replace the base getters, and only the provider is
 * passed up. The action button is declared non-null, so primaryButtonText and testTag always carry
 * text. The close button is optional and defaults to null.
 */
package net.solrarel.common.ui.components.dialog

import androidx.compose.ui.graphics.Color
import app.files.ScreenContext
import app.ui.theme.ColorDefaults
import net.solrarel.common.DrawableResourceIds
import net.solrarel.app.R

/**
 * The default description reuses the error description string.
 */
abstract class WarningDialogContent(
    private val resourceProvider: ScreenContext,
    private val _title: String = resourceProvider.getString(R.string.dialog_warning_title),
    private val _description: String = resourceProvider.getString(R.string.dialog_error_description),
    private val _actionButton: String = resourceProvider.getString(R.string.dialog_done_action),
    private val _closeButton: String? = null,
    private val _icon: Int? = DrawableResourceIds.ic_warning,
    private val _iconColor: Color = ColorDefaults.warning(),
    private val _titleAccessId: String = "popup_warning_title_label",
): BaseDialogContent(resourceProvider) {
    override val actionButton: String?
        get() = _actionButton
    override val title: String?
        get() = _title
    override val description: String?
        get() = _description
    override val icon: Int?
        get() = _icon
    /**
     * Keeps the base's nullable Color type, unlike the error and success variants, although the
     * value here is never null.
     */
    override val iconColor: Color?
        get() = _iconColor
    override val titleAccessId: String
        get() = _titleAccessId
    /**
     * Null by default, which leaves the secondary button text empty while closeButtonAccessId
     * remains the base's empty string.
     */
    override val closeButton: String?
        get() = _closeButton
}
