/*
 * Builds everything a fiat withdrawal form needs in one result: the source currency's balances,
 * the allowed target currencies, a chosen bank account with its amount limits, a transfer type
 * display name and the user's tier flag. The repository's available withdrawal currencies resolve
 * first, and their list picks the target currency that keys the payment-type request. That request
 * is zipped with the currency list, the transfer types and the user info. The zipper derives every
 * field from those four results together with the first one. Missing matches fall back to zero
 * balances, the first bank account or null names.
 */
package net.solrarel.commondomain.usecase

import app.error.SingleUseCase
import io.reactivex.rxjava3.core.Single
import java.math.BigDecimal
import net.solrarel.data.AppRepository
import net.solrarel.data.model.remote.Currency
import net.solrarel.data.model.remote.UserCurrency
import net.solrarel.data.model.remote.UserInfo
import net.solrarel.data.model.remote.bankaccount.BankAccount
import net.solrarel.data.model.remote.withdrawfiat.BankTransferPaymentTypes
import net.solrarel.data.useCase.api.FetchWithRefreshFlag
import net.solrarel.data.useCase.api.GetTransferTypesUseCase
import net.solrarel.data.useCase.api.GetUserInfoUseCase

class FiatWithdrawalInfo(
    private val appRepository: AppRepository,
    private val getCurrencies: FetchWithRefreshFlag,
    private val getTransferTypes: GetTransferTypesUseCase,
    private val getUserInfo: GetUserInfoUseCase
) : SingleUseCase<FiatWithdrawalInfo.Params, FiatWithdrawalInfo.FiatWithdrawalResult>() {

    data class Params(
        val accountId: String? = null,
        val fromCurrencyCode: String,
        val toCurrencyCode: String
    )

    data class FiatWithdrawalResult(
        val availableBalance: BigDecimal,
        val subAccountsBalance: BigDecimal,
        val lockedBalance: BigDecimal,
        val balanceCurrency: Currency?,
        val withdrawalCurrencies: List<UserCurrency>,
        val hasBankAccounts: Boolean,
        val selectedBankAccount: BankAccount?,
        val maxAmount: BigDecimal,
        val minAmount: BigDecimal,
        val transferTypeName: String?,
        val toCurrencyCode: String,
        val isTierLevelOne: Boolean
    )

    override fun createSingle(params: Params): Single<FiatWithdrawalResult> = execute(params)

    fun execute(params: Params): Single<FiatWithdrawalResult> {
        /**
         * These Singles are created up front but are only combined inside the zip below, after the
         * available currencies have resolved.
         */
        val userInfoSingle = getUserInfo.fetchUserInfo(GetUserInfoUseCase.Params())
        val currenciesSingle = getCurrencies.fetch(FetchWithRefreshFlag.FetchWithRefreshFlagParams())
        val availableCurrenciesFiatWithdrawal = appRepository.getAvailableCurrenciesFiatWithdrawal()
        val transferTypesSingle = getTransferTypes.execute(Unit)
        return availableCurrenciesFiatWithdrawal.flatMap { bankTransferCurrency ->
            // Fall back to the first withdrawal currency when the requested one is not offered
            val toCurrencyCode =
                if (bankTransferCurrency.withdrawalCurrencies.any { isoCode ->
                        isoCode.isoCode.equals(
                            params.toCurrencyCode,
                            ignoreCase = true
                        )
                    }) {
                    params.toCurrencyCode
                } else {
                    // Example: a requested "usd" matches an offered "USD" and keeps the caller's
                    // casing. If nothing matches, first() throws on an empty list, and flatMap
                    // emits that as the returned Single's error.
                    bankTransferCurrency.withdrawalCurrencies.first().isoCode
                }
            // The payment types are requested for the resolved target code, which may differ from
            // params.toCurrencyCode.
            val paymentTypesSingle = appRepository.getAvailablePaymentTypesFiatWithdrawal(
                params.fromCurrencyCode,
                toCurrencyCode,
                null,
                null
            )
            Single.zip(
                currenciesSingle,
                paymentTypesSingle,
                transferTypesSingle,
                userInfoSingle
            ) { singleCurrencies: List<Currency>,
                bankAccountPaymentTypes: BankTransferPaymentTypes,
                singleTransferTypes: GetTransferTypesUseCase.GetTransferTypesResult,
                userInfoResult: UserInfo ->
                val selectedFromCurrencyCode = params.fromCurrencyCode

                // A source currency missing from the balances leaves all three balance values
                // below at zero.
                val matchedFromCurrency = bankTransferCurrency.balances
                    .firstOrNull { it.currency.equals(selectedFromCurrencyCode, ignoreCase = true) }

                val availableBalance = matchedFromCurrency?.withdrawable ?: BigDecimal.ZERO
                val onTradingAccountsPrice = matchedFromCurrency?.onTradingAccounts ?: BigDecimal.ZERO
                val lockedAchWithdrawablePrice = matchedFromCurrency?.lockedAchWithdrawable ?: BigDecimal.ZERO

                val matchedFromCurrencyPairs = singleCurrencies.firstOrNull { it.code.equals(selectedFromCurrencyCode, ignoreCase = true) }

                val withdrawalCurrencies = bankTransferCurrency.withdrawalCurrencies

                // ACH payment types are not offered for this withdrawal
                val bankTransferPaymentTypes =
                    bankAccountPaymentTypes.paymentTypes.filter { !it.transferType.equals("ach", ignoreCase = true) }
                // Accounts from every remaining payment type are joined in list order, so a
                // repeated account id matches at its first occurrence.
                val bankAccounts = bankTransferPaymentTypes.map { it.bankAccounts }.flatten()
                val hasBankAccounts = bankAccounts.isNotEmpty()
                // Example: with accounts b1 and b2, accountId "b2" picks b2, while a null or
                // unknown id picks b1. With no accounts the result is null.
                val selectedBankAccount = bankAccounts.firstOrNull { it.id == params.accountId } ?: bankAccounts.firstOrNull()
                // The limits come from the first non-ACH payment type that lists the selected
                // account. When no account is selected, nothing matches and paymentItem is null.
                val paymentItem = bankTransferPaymentTypes.firstOrNull {
                    it.bankAccounts.contains(selectedBankAccount)
                }
                val paymentItemMin = paymentItem?.amountMin ?: BigDecimal.ZERO
                // Without a payment item, the limits run from zero up to the withdrawable balance,
                // for example 0 to 250.00 when 250.00 is withdrawable.
                val paymentItemMax = paymentItem?.amountMax ?: availableBalance

                // The display name comes from the transfer type whose code equals the payment
                // item's. When paymentItem is null the comparison is against null.
                val transferType = singleTransferTypes.transferTypes.firstOrNull { transferType -> transferType.transferType == paymentItem?.transferType }

                FiatWithdrawalResult(
                    availableBalance = availableBalance,
                    subAccountsBalance = onTradingAccountsPrice,
                    lockedBalance = lockedAchWithdrawablePrice,
                    balanceCurrency = matchedFromCurrencyPairs,
                    withdrawalCurrencies = withdrawalCurrencies,
                    hasBankAccounts = hasBankAccounts,
                    selectedBankAccount = selectedBankAccount,
                    maxAmount = paymentItemMax,
                    minAmount = paymentItemMin,
                    transferTypeName = transferType?.transferTypeDisplay,
                    toCurrencyCode = toCurrencyCode,
                    isTierLevelOne = userInfoResult.isTierLevelOne
                )
            }
        }
    }
}
