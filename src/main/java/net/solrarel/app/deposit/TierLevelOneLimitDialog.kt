/*
 * Carries the title, description and button labels of an ErrorDialogContent and, through
 * DepositDialogComponent, can be stored as a DepositFiatState responseDialog. Hand-written equals,
 * hashCode and toString give it value semantics over its five constructor properties.
 */
package net.solrarel.app.deposit

import app.files.ScreenContext
import net.solrarel.app.R
import net.solrarel.common.ui.components.dialog.ErrorDialogContent

/**
 * closeButton defaults to the cancel string, looked up once through resourceProvider when the
 * object is built.
 */
class TierLevelOneLimitDialog(
    private val resourceProvider: ScreenContext,
    override val title: String,
    override val description: String = "",
    override val actionButton: String,
    override val closeButton: String = resourceProvider.getString(R.string.cancel),
) : ErrorDialogContent(resourceProvider), DepositDialogComponent {

    /**
     * resourceProvider is compared as well, so two dialogs with the same texts but different
     * ScreenContext instances are unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TierLevelOneLimitDialog) return false
        if (resourceProvider != other.resourceProvider) return false
        if (title != other.title) return false
        if (description != other.description) return false
        if (actionButton != other.actionButton) return false
        if (closeButton != other.closeButton) return false
        return true
    }

    override fun hashCode(): Int {
        // Hashes the same five properties that equals checks, so equal dialogs get the same hash.
        var result = resourceProvider.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + description.hashCode()
        result = 31 * result + actionButton.hashCode()
        result = 31 * result + closeButton.hashCode()
        return result
    }

    override fun toString(): String {
        return "TierLevelOneLimitDialog(resourceProvider=$resourceProvider, title=$title, description=$description, actionButton=$actionButton, closeButton=$closeButton)"
    }
}
