/*
 * Base for error dialogs. Its own fields default to the error title, error description, done
 * action, error icon, error colour and an error-specific title access id. Overriding the matching
 * getters of BaseDialogContent makes these the values that DialogParams exposes. The base receives
 * only the provider, so its own copies of these arguments go unused.
 */
package net.solrarel.common.ui.components.dialog

import androidx.compose.ui.graphics.Color
import app.files.ScreenContext
import app.ui.theme.ColorDefaults
import net.solrarel.common.DrawableResourceIds
import net.solrarel.app.R

abstract class ErrorDialogContent(
    private val resourceProvider: ScreenContext,
    private val _title: String = resourceProvider.getString(R.string.dialog_error_title),
    private val _description: String = resourceProvider.getString(R.string.dialog_error_description),
    private val _actionButton: String? = resourceProvider.getString(R.string.dialog_done_action),
    private val _closeButton: String? = null,
    private val _icon: Int? = DrawableResourceIds.ic_error,
    private val _iconColor: Color = ColorDefaults.error(),
    private val _titleAccessId: String = "popup_error_title_label",
): BaseDialogContent(resourceProvider) {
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
     * Narrows the type to a non-null Color, since _iconColor always has a value.
     */
    override val iconColor: Color
        get() = _iconColor
    /**
     * Defaults to null, so there is no secondary button text unless one is passed, and its access
     * id stays the base's empty string.
     */
    override val closeButton: String?
        get() = _closeButton
}
