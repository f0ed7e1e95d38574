/*
 * Assembles what a fiat withdrawal screen needs for one currency by running five Singles through
 * Single.zip: the currency list, fiat withdrawal balances from the repository, direct ACH payment
 * types, all bank accounts and user info. The combiner runs only once every source has emitted,
 * and an error from any source fails the whole result. It picks the balance and currency whose
 * code matches the requested one, reads the ACH limits and chooses an ACH bank account.
 * createSingle only delegates to loadWithdrawalInfo.
 */
package net.solrarel.appdomain.useCase

import app.bankaccount.BankAccountListUseCase
import app.error.SingleUseCase
import io.reactivex.rxjava3.core.Single
import java.math.BigDecimal
import net.solrarel.data.AppRepository
import net.solrarel.data.model.remote.Currency
import net.solrarel.data.model.remote.bankaccount.BankAccount
import net.solrarel.data.model.remote.bankaccount.BankAccountFilterType
import net.solrarel.data.model.remote.payment.AchPaymentType
import net.solrarel.data.model.remote.payment.PaymentMethodFlow
import net.solrarel.data.model.remote.payment.PaymentMethodType
import net.solrarel.data.useCase.api.FetchWithRefreshFlag
import net.solrarel.data.useCase.api.GetPaymentTypes
import net.solrarel.data.useCase.api.GetUserInfoUseCase

class FiatWithdrawalInfoUseCase(
    private val appRepository: AppRepository ,
    private val getCurrencies: FetchWithRefreshFlag,
    private val getBankAccounts: BankAccountListUseCase,
    private val getPaymentTypes: GetPaymentTypes,
    private val getUserInfo: GetUserInfoUseCase
): SingleUseCase<FiatWithdrawalInfoUseCase.FiatWithdrawalParams, FiatWithdrawalInfoUseCase.FiatWithdrawalResult>() {

    /**
     * accountId is optional; when it is null or matches no ACH account, the first ACH account is
     * selected instead.
     */
    data class FiatWithdrawalParams(
        val accountId: String?=null,
        val currencyCode: String
    ) {
        override fun toString(): String =
            "Params(accountId=$accountId, currencyCode=$currencyCode)"
    }

    /**
     * The three balance amounts are zero when the repository has no balance entry for the
     * requested currency.
     */
    data class FiatWithdrawalResult(
        val availableBalance: BigDecimal,
        val subAccountsBalance: BigDecimal,
        val lockedBalance: BigDecimal,
        val balanceCurrency: Currency?,
        val hasAchAccounts: Boolean,
        val maxAmount: BigDecimal,
        val minAmount: BigDecimal,
        val selectedAchAccount: BankAccount?,
        val isTierLevelOne: Boolean
    ) {
        override fun toString(): String =
            "Result(availableBalance=$availableBalance, subAccountsBalance=$subAccountsBalance" +
                ", lockedBalance=$lockedBalance, balanceCurrency=$balanceCurrency, hasAchAccounts=" +
                "$hasAchAccounts, maxAmount=$maxAmount, minAmount=$minAmount, selectedAchAccount=" +
                "$selectedAchAccount, isTierLevelOne=$isTierLevelOne)"
    }

    /**
     * Builds the zipped Single; nothing in the combiner runs until all five sources succeed.
     */
    fun loadWithdrawalInfo(params: FiatWithdrawalParams): Single<FiatWithdrawalResult> {
        val userInfo = getUserInfo.fetchUserInfo(GetUserInfoUseCase.Params())
        // The lambda receives the source values in the order the sources are listed here.
        return Single.zip(
            getCurrencies.fetch(FetchWithRefreshFlag.FetchWithRefreshFlagParams()),
            appRepository.getAvailableCurrenciesFiatWithdrawal(),
            getPaymentTypes.fetchPaymentTypes(
                GetPaymentTypes.Params(
                    PaymentMethodFlow.DIRECT,
                    PaymentMethodType.ACH
                )
            ),
            getBankAccounts.createSingle(BankAccountListUseCase.FilterParams(BankAccountFilterType.ALL)),
            userInfo,
            { _currencies, _bankTransferCurrenciesResult, _paymentTypesResult, _getBankAccountsResult, userInfoResult ->
                val balance = _bankTransferCurrenciesResult.balances.find {
                    // The match ignores case, so a request for "usd" finds a balance listed as
                    // "USD"; find keeps the first match.
                    it.currency.equals(params.currencyCode, true)
                }
                val available = balance?.withdrawable ?: BigDecimal.ZERO

                // Each missing amount falls back to zero separately, so a missing entry yields a
                // result with all three amounts at zero rather than an error.
                val subAccountsBalance = balance?.onTradingAccounts ?: BigDecimal.ZERO
                val lockedBalance = balance?.lockedAchWithdrawable ?: BigDecimal.ZERO

                val balanceCurrency: Currency? =
                    _currencies.find { it.code.equals(params.currencyCode, true) }
                // The limits come only from an ACH entry that is also an AchPaymentType; any other
                // entry yields null limits.
                val achLimits =
                    (_paymentTypesResult.paymentTypes.find { it.type == PaymentMethodType.ACH } as? AchPaymentType)?.limits
                // Without limits the ceiling is the withdrawable balance, e.g. no ACH limits and
                // withdrawable 250 gives maxAmount 250.
                val maxAmount = achLimits?.maximumWithdrawal ?: available
                val minAmount = achLimits?.minimalWithdrawal ?: BigDecimal.ZERO

                val filteredAccounts =
                    _getBankAccountsResult.bankAccounts.filter { it.accountType.equals("ach", true) }
                // Tries the requested id first, then the first ACH account; the result is null
                // when there are no ACH accounts.
                val achAccountDefault = filteredAccounts.find { it.id == params.accountId }
                    ?: filteredAccounts.firstOrNull()

                // True when at least one ACH account exists, so it is false exactly when
                // selectedAchAccount is null.
                val hasAchAccounts = filteredAccounts.any()

                val isTierLevelOne = userInfoResult.isTierLevelOne

                FiatWithdrawalResult(
                    available,
                    subAccountsBalance,
                    lockedBalance,
                    balanceCurrency,
                    hasAchAccounts,
                    maxAmount,
                    minAmount,
                    achAccountDefault,
                    isTierLevelOne
                )
            }
        )
    }

    override fun createSingle(params: FiatWithdrawalParams): Single<FiatWithdrawalResult> =
        loadWithdrawalInfo(params)
}
