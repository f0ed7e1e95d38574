/*
 * Builds success dialog values by overriding BaseDialogContent getters with fields of its own,
 * passing only the provider upward. The description defaults to null, so message is empty unless
 * supplied. closeButton is not overridden, so it falls back to the base default of null, and
 * closeButtonAccessId stays the empty string.
 */
package net.solrarel.common.ui.components.dialog

import androidx.compose.ui.graphics.Color
import app.files.ScreenContext
import app.ui.theme.ColorDefaults
import net.solrarel.common.DrawableResourceIds
import net.solrarel.app.R

/**
 * Success dialogs default to the success title, icon and colour.
 */
abstract class SuccessDialogContent(
    private val resourceProvider: ScreenContext,
    private val _title: String = resourceProvider.getString(R.string.dialog_success_title),
    private val _description: String? = null,
    private val _actionButton: String = resourceProvider.getString(R.string.dialog_done_action),
    private val _icon: Int? = DrawableResourceIds.ic_success,
    private val _iconColor: Color = ColorDefaults.success(),
    private val _titleAccessId: String = "popup_success_title_label",
): BaseDialogContent(resourceProvider) {
    /**
     * _actionButton is a non-null String here, so a success dialog's primary button text is never
     * null.
     */
    override val actionButton: String?
        get() = _actionButton
    override val title: String?
        get() = _title
    override val description: String?
        get() = _description
    override val titleAccessId: String
        get() = _titleAccessId
    override val icon: Int?
        get() = _icon
    /**
     * Narrowed to a non-null Color because _iconColor is non-null.
     */
    override val iconColor: Color
        get() = _iconColor
}
