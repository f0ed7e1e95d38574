/*
 * Error dialog content for the withdrawal preview, usable as both ErrorDialogContent and
 * PreviewDialogContract, defaulting to the error icon, generic error strings and fixed
 * accessibility ids.
 */
package net.solrarel.app.withdrawal.preview

import net.solrarel.app.R
import net.solrarel.common.ui.components.dialog.ErrorDialogContent
import app.files.ScreenContext

/**
 * The default title and description are read from resourceProvider when the instance is built, so
 * resourceProvider must stay declared before them.
 */
internal data class WithdrawErrorDialog(
    override val icon: Int? = R.drawable.ic_error,
    private val resourceProvider: ScreenContext,
    override val title: String = resourceProvider.getString(R.string.error),
    override val description: String = resourceProvider.getString(R.string.oops_something_went_wrong),
    override val titleAccessId: String = "popup_error_title_label",
    override val actionButtonAccessId: String = "popup_done_button",
    override val descriptionAccessId: String = "popup_description_label",
) : ErrorDialogContent(resourceProvider), PreviewDialogContract
