package net.solrarel.app.quickbuy

import net.solrarel.data.model.local.enums.SelectedPaymentType
import net.solrarel.data.model.remote.tier.TierTransferType

/**
 * The transfer type the tier limit check is asked about for a quick buy paid this way: card and
 * Google Pay are card transfers; PayPal and no selection have no tier transfer type of their own.
 */
internal fun SelectedPaymentType.mapToTierTransferType(): TierTransferType = when (this) {
    SelectedPaymentType.CREDIT_CARD, SelectedPaymentType.GOOGLE_PAY -> TierTransferType.CARD
    SelectedPaymentType.PAYPAL, SelectedPaymentType.NONE -> TierTransferType.UNKNOWN
}
