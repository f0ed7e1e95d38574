package net.solrarel.app.withdrawal.fiat

import net.solrarel.common.delegates.ConfirmFlow
import net.solrarel.data.model.remote.tier.TierTransactionType
import net.solrarel.data.model.remote.tier.TierTransferType
import net.solrarel.data.model.remote.tier.request.BankTransferDetails
import net.solrarel.data.model.remote.tier.request.TierLimitsVerifyBody
import net.solrarel.data.model.remote.tier.request.TransactionDetails

/*
 * The fiat withdrawal view model builds its requests and events under its own argument names.
 */

/** Starts the confirm flow with the tier-limit check on (it runs only for tier level one). */
internal fun ConfirmFlow.start() = start(verifyTierLimit = true)

/** The tier-limit check of a bank transfer withdrawal. */
internal fun TierLimitsVerifyBody(
    txType: TierTransactionType,
    transferType: TierTransferType,
    txDetails: TransactionDetails,
    bankAccountDetails: BankTransferDetails?,
): TierLimitsVerifyBody = TierLimitsVerifyBody(
    transactionType = txType,
    transferType = transferType,
    transactionDetails = txDetails,
    bankTransferDetails = bankAccountDetails,
)

/** The amount (plain decimal text) and currency code to check. */
internal fun TransactionDetails(amount: String, currency: String): TransactionDetails =
    TransactionDetails(value = amount, currency = currency)

/** The destination account: its IBAN (null when none is selected) and country. */
internal fun BankTransferDetails(bankAccountNumber: String?, recipientCountry: String): BankTransferDetails =
    BankTransferDetails(iban = bankAccountNumber, country = recipientCountry)

