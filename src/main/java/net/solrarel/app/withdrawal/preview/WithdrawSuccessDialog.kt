/*
 * Success dialog content for the withdrawal preview, usable as both SuccessDialogContent and
 * PreviewDialogContract, with the success icon and fixed accessibility ids as defaults.
 */
package net.solrarel.app.withdrawal.preview

import net.solrarel.app.R
import net.solrarel.common.ui.components.dialog.SuccessDialogContent
import app.files.ScreenContext

/**
 * Unlike the error dialog, callers must pass a title and a description, and the description may be
 * null.
 */
internal data class WithdrawSuccessDialog(
    override val icon: Int? = R.drawable.ic_success,
    private val resourceProvider: ScreenContext,
    override val title: String,
    override val description: String?,
    override val titleAccessId: String = "popup_success_title_label",
    override val actionButtonAccessId: String = "popup_done_button",
    override val descriptionAccessId: String = "popup_description_label",
) : SuccessDialogContent(resourceProvider), PreviewDialogContract
