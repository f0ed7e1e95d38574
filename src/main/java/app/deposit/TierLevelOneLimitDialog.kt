/*
 * Content for a dialog with a title, an action button, a close button and an error icon, built on
 * BaseDialogContent and marked as a PaymentDialogContract. Only the title and the action label
 * must be given. The close label, icon and icon colour fall back to a cancel string, the error
 * drawable and the theme's error colour.
 */
package app.deposit

import androidx.compose.ui.graphics.Color
import app.files.ScreenContext
import app.ui.theme.ColorDefaults
import net.solrarel.common.DrawableResourceIds
import net.solrarel.app.R
import net.solrarel.common.ui.components.dialog.BaseDialogContent

class TierLevelOneLimitDialog(
    private val resourceProvider: ScreenContext,
    override val title: String,
    override val actionButton: String,
    override val closeButton: String = resourceProvider.getString(R.string.dialog_cancel_action),
    override val icon: Int? = DrawableResourceIds.ic_error,
    override val iconColor: Color = ColorDefaults.errorIconColor(),
) : BaseDialogContent(resourceProvider),
    PaymentDialogContract {
    /**
     * Equality covers every constructor value, defaults included, so two dialogs that differ only
     * in icon colour are not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TierLevelOneLimitDialog) return false

        if (resourceProvider != other.resourceProvider) return false
        if (title != other.title) return false
        if (actionButton != other.actionButton) return false
        if (closeButton != other.closeButton) return false
        if (icon != other.icon) return false
        if (iconColor != other.iconColor) return false

        return true
    }

    override fun hashCode(): Int {
        var result = resourceProvider.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + actionButton.hashCode()
        result = 31 * result + closeButton.hashCode()
        // icon is nullable, and a null icon adds 0.
        result = 31 * result + (icon?.hashCode() ?: 0)
        result = 31 * result + iconColor.hashCode()
        return result
    }

    override fun toString(): String {
        return "TierLevelOneLimitDialog(resourceProvider=$resourceProvider, title=$title, actionButton=$actionButton, closeButton=$closeButton, icon=$icon, iconColor=$iconColor)"
    }
}
