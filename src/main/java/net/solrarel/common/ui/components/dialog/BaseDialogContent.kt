/*
 * Feeds DialogParams through two levels. Each constructor argument backs an open getter, and each
 * DialogParams override reads that getter rather than the field. The Error, Success and Warning
 * subclasses pass only the resource provider up and override getters with their own fields. Every
 * other argument therefore keeps its default there: for example, messageTestTag stays
 * "popup_description_label" and buttonStyle stays FILLED_PRIMARY.
 */
package net.solrarel.common.ui.components.dialog

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import app.files.ScreenContext
import net.solrarel.app.R

/**
 * Maps dialog contents onto DialogParams.
 * Every other value comes from an open getter backed by a constructor argument, so a subclass can
 * replace it by overriding the getter rather than passing the argument.
 */
abstract class BaseDialogContent(
    private val _resourceProvider: ScreenContext? = null,
    private val _title: String = "",
    private val _titleAccessId: String = "popup_title_label",
    private val _description: String? = null,
    private val _descriptionWithLink: AnnotatedString? = null,
    private val _descriptionAccessId: String = "popup_description_label",
    private val _actionButton: String? = _resourceProvider?.getString(R.string.dialog_done_action),
    private val _actionButtonAccessId: String = "popup_done_button",
    private val _closeButton: String? = null,
    private val _closeButtonAccessId: String = "",
    private val _icon: Int? = null,
    private val _iconColor: Color? = null,
    private val _actionButtonType: DialogButtonStyle = DialogButtonStyle.FILLED_PRIMARY,
): DialogParams {
    /**
     * Without a resource provider, the default for _actionButton is null, so primaryButtonText and
     * testTag are null too.
     */
    open val actionButton: String?
        get() = _actionButton
    open val titleAccessId: String
        get() = _titleAccessId
    open val description: String?
        get() = _description
    open val descriptionWithLink: AnnotatedString?
        get() = _descriptionWithLink
    open val descriptionAccessId: String
        get() = _descriptionAccessId
    open val actionButtonAccessId: String
        get() = _actionButtonAccessId
    open val closeButton: String?
        get() = _closeButton
    open val closeButtonAccessId: String
        get() = _closeButtonAccessId
    open val icon: Int?
        get() = _icon
    open val iconColor: Color?
        get() = _iconColor
    open val actionButtonType: DialogButtonStyle
        get() = _actionButtonType

    /**
     * Unlike the other values, title has no open getter in between; subclasses override title
     * itself.
     */
    override val title: String?
        get() = _title

    override val titleTestTag: String
        get() = titleAccessId

    override val message: String?
        get() = description

    override val messageTestTag: String
        get() = descriptionAccessId

    override val primaryButtonText: String?
        get() = actionButton

    override val primaryButtonTestTag: String
        get() = actionButtonAccessId

    override val secondaryButtonText: String?
        get() = closeButton

    override val secondaryButtonTestTag: String
        get() = closeButtonAccessId

    /**
     * Plain message and annotated messageStyle come from separate arguments, so a caller may set
     * either or both.
     */
    override val messageStyle: AnnotatedString?
        get() = descriptionWithLink

    override val buttonStyle: DialogButtonStyle
        get() = actionButtonType

    /**
     * Link text and URL are fixed at null at this level.
     */
    override val linkText: String?
        get() = null

    override val linkUrl: String?
        get() = null

    /**
     * Reuses the title access id rather than the title text, so by default it is
     * "popup_title_label".
     */
    override val contentDescription: String
        get() = titleAccessId

    override val iconTint: Color?
        get() = iconColor

    override val iconRes: Int?
        get() = icon

    /**
     * Carries the primary button text, for example the localized done-action string when a
     * provider was given, and null otherwise.
     */
    override val testTag: String?
        get() = actionButton
}
