/*
 * Merges the payment-type and bank-account responses into an AchBankAccounts.Result, as the zip
 * function called by AchBankAccounts.
 */
package net.solrarel.appdomain.useCase

import io.reactivex.rxjava3.functions.BiFunction
import app.bankaccount.BankAccountListUseCase
import net.solrarel.data.model.remote.payment.AchPaymentType
import net.solrarel.data.model.remote.payment.PaymentMethodType
import net.solrarel.data.useCase.api.GetPaymentTypes

internal object AchBankAccountsCombiner : BiFunction<
    GetPaymentTypes.Result,
    BankAccountListUseCase.Result,
    AchBankAccounts.Result
    > {

    override fun apply(
        paymentTypesResult: GetPaymentTypes.Result,
        bankAccountsResult: BankAccountListUseCase.Result
    ): AchBankAccounts.Result = combine(paymentTypesResult, bankAccountsResult)

    // The account type is matched case-insensitively, so "ACH" and "ach" are both kept. Only the
    // first ACH payment type is checked. canAddNewAccount is false when there is no such entry,
    // when that entry is not an AchPaymentType, or when its flag is not true.
    private fun combine(
        paymentTypesResult: GetPaymentTypes.Result,
        bankAccountsResult: BankAccountListUseCase.Result
    ): AchBankAccounts.Result =
        AchBankAccounts.Result(
            achAccounts = bankAccountsResult.bankAccounts.filter { it.accountType.equals("ach", ignoreCase = true) },
            canAddNewAccount = (paymentTypesResult.paymentTypes
                .firstOrNull { it.type == PaymentMethodType.ACH } as? AchPaymentType)
                ?.canAddNewAccount == true
        )
}
