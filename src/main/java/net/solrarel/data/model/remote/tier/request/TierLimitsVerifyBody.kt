package net.solrarel.data.model.remote.tier.request

import net.solrarel.data.model.remote.tier.TierTransactionType
import net.solrarel.data.model.remote.tier.TierTransferType
import com.google.gson.annotations.SerializedName as c_2

/**
 * Only the two types and transactionDetails are required. Each per-transfer detail object defaults
 * to null, so callers set just the ones they need.
 */
data class TierLimitsVerifyBody(
    @c_2("transactionType") val transactionType: TierTransactionType,
    @c_2("transferType") val transferType: TierTransferType,
    @c_2("transactionDetails") val transactionDetails: TransactionDetails,
    @c_2("bankTransferDetails") val bankTransferDetails: BankTransferDetails? = null,
    @c_2("achTransferDetails") val achTransferDetails: AchTransferDetails? = null,
    @c_2("blockchainTransferDetails") val blockchainTransferDetails: BlockchainTransferDetails? = null,
    @c_2("cardTransferDetails") val cardTransferDetails: CardTransferDetails? = null,
)
