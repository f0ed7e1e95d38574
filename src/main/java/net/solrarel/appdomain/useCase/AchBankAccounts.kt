/*
 * Builds the ACH bank account data by starting two requests, the direct ACH payment types and
 * every bank account, and merging them with AchBankAccountsCombiner into one Result.
 */
package net.solrarel.appdomain.useCase

import io.reactivex.rxjava3.core.Single
import app.error.SingleUseCase
import app.bankaccount.BankAccountListUseCase
import net.solrarel.data.model.remote.bankaccount.BankAccount
import net.solrarel.data.model.remote.bankaccount.BankAccountFilterType
import net.solrarel.data.model.remote.payment.PaymentMethodFlow
import net.solrarel.data.model.remote.payment.PaymentMethodType
import net.solrarel.data.useCase.api.GetPaymentTypes

class AchBankAccounts(
    private val getBankAccounts: BankAccountListUseCase,
    private val getPaymentTypes: GetPaymentTypes
) : SingleUseCase<AchBankAccounts.Params, AchBankAccounts.Result>() {

    override fun createSingle(params: Params): Single<Result> = getAchBankAccounts(params)

    fun getAchBankAccounts(params: Params): Single<Result> {
        val paymentTypes = getPaymentTypes.fetchPaymentTypes(
            GetPaymentTypes.Params(
                paymentMethodFlow = PaymentMethodFlow.DIRECT,
                paymentMethodType = PaymentMethodType.ACH
            )
        )
        // The unfiltered ALL list is requested because narrowing it to ACH accounts happens in the
        // combiner.
        val bankAccounts = getBankAccounts.createSingle(
            BankAccountListUseCase.FilterParams(bankAccountFilterType = BankAccountFilterType.ALL)
        )
        // zip emits once, after both Singles succeed; if either fails, the result fails with that
        // error and the combiner never runs.
        return Single.zip(paymentTypes, bankAccounts, AchBankAccountsCombiner)
    }

    data class Params(
        val currencyCode: String
    )

    /**
     * Holds the ACH accounts to show and whether a new one may be added.
     */
    data class Result(
        val achAccounts: List<BankAccount>,
        val canAddNewAccount: Boolean
    )
}
