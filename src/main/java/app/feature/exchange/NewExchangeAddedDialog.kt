/*
 * Supplies success-dialog content for a newly added exchange: a success icon, plus a title and
 * description read from string resources. The same ScreenContext that reads them is also passed to
 * SuccessDialogContent.
 */
package app.feature.exchange

import net.solrarel.common.DrawableResourceIds
import net.solrarel.app.R
import net.solrarel.common.ui.components.dialog.SuccessDialogContent
import app.files.ScreenContext

data class NewExchangeAddedDialog(
    override val icon: Int = DrawableResourceIds.ic_success,
    private val resourceProvider: ScreenContext,
    override val title: String = resourceProvider.getString(R.string.crypto_withdraw_review_add_exchange_success_title),
    override val description: String? = resourceProvider.getString(R.string.crypto_withdraw_review_add_exchange_success_description),
) : SuccessDialogContent(resourceProvider)
