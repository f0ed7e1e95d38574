/*
 * Turns a remote FeatureStatusData into the error dialog shown when a deposit feature is disabled,
 * with a link kept beside the dialog text.
 */
package net.solrarel.common.deposit.crypto

import net.solrarel.app.R
import net.solrarel.common.ui.components.dialog.ErrorDialogContent
import net.solrarel.data.model.remote.featurestatus.FeatureStatusData
import app.files.ScreenContext

data class DisabledFeatureDialog(
    private val resourceProvider: ScreenContext,
    override val title: String,
    override val description: String,
    override val actionButton: String?,
    val actionLink: String?,
    override val closeButton: String?
) : ErrorDialogContent(resourceProvider), DepositCryptoDialogCallbacks {

    companion object {
        /**
         * If hasAction is true, the buttons become data.actionText plus a cancel label. Otherwise
         * the action button is a done label and closeButton is null. actionLink is copied either
         * way.
         */
        fun create(
            resourceProvider: ScreenContext,
            data: FeatureStatusData
        ) = DisabledFeatureDialog(
            resourceProvider = resourceProvider,
            title = data.title,
            description = data.description,
            actionButton = (if (data.hasAction) data.actionText else resourceProvider.getString(R.string.dialog_done_action)),
            actionLink = data.actionLink,
            closeButton = (if (data.hasAction) resourceProvider.getString(R.string.dialog_cancel_action) else null)
        )
    }
}
