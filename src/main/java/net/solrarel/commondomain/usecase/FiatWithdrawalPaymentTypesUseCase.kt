/*
 * Loads the fiat withdrawal options for a currency pair by running two requests together with
 * Single.zip: the repository's available withdrawal payment types and the transfer-type list from
 * GetTransferTypesUseCase. Once both succeed, PaymentTypesZipper drops ACH entries, groups the
 * remaining bank accounts by account type and indexes the transfer types by their transfer type
 * value. If either source fails, the zipped Single fails and no partial result is emitted.
 */
package net.solrarel.commondomain.usecase

import app.error.SingleUseCase
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.BiFunction
import net.solrarel.data.AppRepository
import net.solrarel.data.model.remote.TransferType
import net.solrarel.data.model.remote.bankaccount.BankAccount
import net.solrarel.data.model.remote.withdrawfiat.BankTransferPaymentTypes
import net.solrarel.data.useCase.api.GetTransferTypesUseCase

class FiatWithdrawalPaymentTypesUseCase(
    private val appRepository: AppRepository,
    private val getTransferTypes: GetTransferTypesUseCase
) : SingleUseCase<
    FiatWithdrawalPaymentTypesUseCase.FetchParams,
    FiatWithdrawalPaymentTypesUseCase.PaymentTypesResult>() {

    /**
     * Both codes go straight to the repository call as its first two arguments.
     */
    data class FetchParams(
        val fromCurrencyCode: String,
        val toCurrencyCode: String
    ) {
        override fun toString(): String =
            "Params(fromCurrencyCode=$fromCurrencyCode, toCurrencyCode=$toCurrencyCode)"
    }

    data class PaymentTypesResult(
        val bankAccounts: Map<String, List<BankAccount>>,
        val transferTypes: Map<String, TransferType>
    ) {
        override fun toString(): String =
            "Result(bankAccounts=$bankAccounts, transferTypes=$transferTypes)"
    }

    /**
     * Entry point required by SingleUseCase; it only forwards to fetchPaymentTypes, so both paths
     * behave the same.
     */
    override fun createSingle(params: FetchParams): Single<PaymentTypesResult> {
        return fetchPaymentTypes(params)
    }

    fun fetchPaymentTypes(params: FetchParams): Single<PaymentTypesResult> {
        // zip emits only after both sources emit, pairing their single values; the last two
        // repository arguments are always null here.
        return Single.zip(
            appRepository.getAvailablePaymentTypesFiatWithdrawal(
                params.fromCurrencyCode,
                params.toCurrencyCode,
                null,
                null
            ),
            getTransferTypes.execute(Unit),
            PaymentTypesZipper
        )
    }

    /**
     * Holds no state, so this one shared instance serves every zip.
     */
    private object PaymentTypesZipper :
        BiFunction<
            BankTransferPaymentTypes,
            GetTransferTypesUseCase.GetTransferTypesResult,
            PaymentTypesResult> {
        override fun apply(
            bankTransferPaymentTypes: BankTransferPaymentTypes,
            transferTypesResult: GetTransferTypesUseCase.GetTransferTypesResult
        ): PaymentTypesResult {
            return combine(bankTransferPaymentTypes, transferTypesResult)
        }

        private fun combine(
            bankTransferPaymentTypes: BankTransferPaymentTypes,
            transferTypesResult: GetTransferTypesUseCase.GetTransferTypesResult
        ): PaymentTypesResult {
            // ACH payment types are left out of the withdrawal options
            val validTransfers = bankTransferPaymentTypes.paymentTypes.filter { !it.transferType.equals(
                other = "ach",
                ignoreCase = true
            ) }
            // Each kept payment type contributes its whole account list, so an account listed
            // under two payment types appears twice after flattening.
            val validBankAccounts = validTransfers.map { it.bankAccounts }
            // groupBy keeps encounter order within each key: kept types A=[c1(checking)] and
            // B=[s1(savings), c2(checking)] give {checking=[c1, c2], savings=[s1]}.
            val bankAccounts = validBankAccounts.flatten().groupBy { accounts -> accounts.accountType }
            // associateBy keeps the last element when two transfer types share the same key.
            val transferTypes = transferTypesResult.transferTypes.associateBy { it.transferType }
            return PaymentTypesResult(bankAccounts, transferTypes)
        }
    }
}
