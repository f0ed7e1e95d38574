/*
 * Gson-mapped request body that asks for a transaction to be checked against tier limits, carrying
 * the transaction and transfer types, the amount, and optional details for each transfer rail.
 */
package net.solrarel.data.model.remote.tier.request

import net.solrarel.data.model.remote.tier.TierTransactionType
import net.solrarel.data.model.remote.tier.TierTransferType
import com.google.gson.annotations.SerializedName

/**
 * Each rail detail defaults to null, so a caller names only the detail object its transfer type
 * needs.
 */
data class TierLimitsVerifyBody(
    @SerializedName("transactionType") val transactionType: TierTransactionType,
    @SerializedName("transferType") val transferType: TierTransferType,
    @SerializedName("transactionDetails") val transactionDetails: TransactionDetails,
    @SerializedName("bankTransferDetails") val bankTransferDetails: BankTransferDetails? = null,
    @SerializedName("achTransferDetails") val achTransferDetails: AchTransferDetails? = null,
    @SerializedName("blockchainTransferDetails") val blockchainTransferDetails: BlockchainTransferDetails? = null,
    @SerializedName("cardTransferDetails") val cardTransferDetails: CardTransferDetails? = null,
)
