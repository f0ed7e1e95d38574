/*
 * Describes an error dialog for a disabled feature: a title, a description, up to two button
 * labels and an optional link. The Factory builds one from FeatureStatusData. Whether the data has
 * an action decides which button labels are used.
 */
package app.deposit

import app.files.ScreenContext
import net.solrarel.app.R
import net.solrarel.common.ui.components.dialog.ErrorDialogContent
import net.solrarel.data.model.remote.featurestatus.FeatureStatusData

class DisabledFeatureDialog(
    private val resourceProvider: ScreenContext,
    override val title: String,
    override val description: String,
    override val actionButton: String?,
    private val actionLink: String?,
    override val closeButton: String?,
) : ErrorDialogContent(resourceProvider),
    PaymentDialogContract {
    /**
     * All six constructor values take part in equality and in hashCode, including the private
     * link.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DisabledFeatureDialog) return false

        if (resourceProvider != other.resourceProvider) return false
        if (title != other.title) return false
        if (description != other.description) return false
        if (actionButton != other.actionButton) return false
        if (actionLink != other.actionLink) return false
        if (closeButton != other.closeButton) return false

        return true
    }

    override fun hashCode(): Int {
        var result = resourceProvider.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + description.hashCode()
        // The nullable labels and link use Kotlin's Any?.hashCode(), which gives 0 for null.
        result = 31 * result + actionButton.hashCode()
        result = 31 * result + actionLink.hashCode()
        result = 31 * result + closeButton.hashCode()
        return result
    }

    /**
     * Exposes the link, which is kept private in the constructor.
     */
    fun getActionLink(): String? {
        return actionLink
    }

    override fun toString(): String {
        return "DisabledFeatureDialog(resourceProvider=$resourceProvider, title=$title, description=$description, actionButton=$actionButton, actionLink=$actionLink, closeButton=$closeButton)"
    }

    companion object Factory {
        /**
         * With an action, the primary button shows the data's own text and a cancel label fills
         * the close button. Without one, a single done button is shown, closeButton stays null,
         * and actionLink is copied through either way.
         */
        fun fromFeatureStatus(
            resourceProvider: ScreenContext,
            data: FeatureStatusData,
        ) = DisabledFeatureDialog(
            resourceProvider = resourceProvider,
            title = data.title,
            description = data.description,
            actionButton =
                if (data.hasAction) {
                    data.actionText
                } else {
                    resourceProvider.getString(R.string.dialog_done_action)
                },
            actionLink = data.actionLink,
            closeButton =
                if (data.hasAction) {
                    resourceProvider.getString(R.string.dialog_cancel_action)
                } else {
                    null
                },
        )
    }
}
