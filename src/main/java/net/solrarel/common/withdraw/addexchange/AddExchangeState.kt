/*
 * The immutable snapshot the screen renders; a non-null responseDialog shows the dialog.
 */
package net.solrarel.common.withdraw.addexchange

import app.feature.exchange.NewExchangeAddedDialog

data class AddExchangeState(
    val exchangeName: String,
    val isLoading: Boolean,
    val isCtaEnabled: Boolean,
    val responseDialog: NewExchangeAddedDialog? = null,
)
