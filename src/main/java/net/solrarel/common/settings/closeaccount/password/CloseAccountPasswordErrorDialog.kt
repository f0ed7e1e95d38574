/*
 * Builds the error dialog content for the close-account password screen, taking the title and
 * description from string resources unless they are passed in.
 */
package net.solrarel.common.settings.closeaccount.password

import net.solrarel.app.R
import net.solrarel.common.ui.components.dialog.ErrorDialogContent
import app.files.ScreenContext

/**
 * The primary constructor defaults both texts to resources. The secondary constructor below
 * overrides only the description, so its title always comes from resources.
 */
data class CloseAccountPasswordErrorDialog constructor(
    val resourceProvider: ScreenContext,
    override val title: String = resourceProvider.getString(R.string.close_account_password_dialog_title),
    override val description: String = resourceProvider.getString(R.string.dialog_error_description),
) : ErrorDialogContent(resourceProvider) {

    /** The dialog for a failed request: the server's message, or the generic description without one. */
    constructor(resourceProvider: ScreenContext, errorMessage: String?) : this(
        resourceProvider,
        description = errorMessage ?: resourceProvider.getString(R.string.dialog_error_description),
    )
}
