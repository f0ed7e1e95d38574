/*
 * Assembles what a crypto withdrawal needs: the main account's balance in the selected counter
 * currency, the withdrawal amount result for the chosen currency and chain, and the wallet network
 * information. The three requests are combined with Single.zip, so the result emits only when all
 * have succeeded and fails on the first error. WithdrawalDetailsCombiner then copies chosen fields
 * from each result into one flat WithdrawalDetails.
 */
package net.solrarel.appdomain.useCase

import app.contracts.PendingEventStore
import app.error.SingleUseCase
import io.reactivex.rxjava3.core.Single
import java.math.BigDecimal
import net.solrarel.commondomain.usecase.LoadWalletInfoUseCase
import net.solrarel.data.model.remote.AmountType
import net.solrarel.data.model.remote.BalanceAccount
import net.solrarel.data.model.remote.WalletNetwork
import net.solrarel.data.model.remote.account.response.AccountType
import net.solrarel.data.model.remote.withdrawal.response.WithdrawalCryptoAmount
import net.solrarel.data.useCase.api.GetBalanceAccount
import net.solrarel.data.useCase.api.GetWithdrawalCryptoAmount

class WithdrawalDetailsUseCase(
	private val getBalancesForAccountId: GetBalanceAccount,
	private val settingsProvider: PendingEventStore,
	private val getWithdrawCryptoNetworkUseCase: LoadWalletInfoUseCase,
	private val getWithdrawalCryptoAmount: GetWithdrawalCryptoAmount,
) : SingleUseCase<WithdrawalDetailsUseCase.WithdrawalParams, WithdrawalDetailsUseCase.WithdrawalDetails>() {

	override fun createSingle(params: WithdrawalParams): Single<WithdrawalDetails> =
		loadWithdrawalDetails(params)

	/**
	 * The balance always comes from the MAIN account, whatever the params hold, and the counter
	 * currency is read at call time. The amount request is sent with a zero gross amount.
	 * params.chainCurrency reaches only that request, while the wallet info request gets only the
	 * currency code.
	 */
	fun loadWithdrawalDetails(params: WithdrawalParams) =
		Single.zip(
			getBalancesForAccountId.fetchBalanceAccount(
				GetBalanceAccount.Params(
					counter = settingsProvider.currencyCode,
					accountId = AccountType.MAIN.value
				)
			),
			getWithdrawalCryptoAmount.fetchWithdrawalCryptoAmount(
				GetWithdrawalCryptoAmount.WithdrawalCryptoAmountParams(
					amount = BigDecimal.ZERO,
					amountType = AmountType.GROSS,
					currencyCode = params.currencyCode,
					chainCurrency = params.chainCurrency
				)
			),
			getWithdrawCryptoNetworkUseCase.loadWalletInfo(
				LoadWalletInfoUseCase.WalletInfoParams(
					currencyCode = params.currencyCode
				)
			)
		) { balancesResult, amountResult, walletNetworkResult ->
			WithdrawalDetailsCombiner.combine(balancesResult, amountResult, walletNetworkResult)
		}

	/**
	 * Takes only balanceAccount from the balance result and amount from the amount result, and
	 * passes six fields of the wallet info through unchanged.
	 */
	private object WithdrawalDetailsCombiner {
		fun combine(
			balancesResult: GetBalanceAccount.Result,
			amountResult: GetWithdrawalCryptoAmount.WithdrawalCryptoAmountResult,
			walletNetworkResult: LoadWalletInfoUseCase.WalletInfo,
		): WithdrawalDetails =
			WithdrawalDetails(
				balanceAccount = balancesResult.balanceAccount,
				amount = amountResult.amount,
				walletNetwork = walletNetworkResult.walletNetwork,
				isMultiNetworkSupport = walletNetworkResult.isMultiNetworkSupport,
				walletNetworks = walletNetworkResult.walletNetworks,
				defaultNetwork = walletNetworkResult.defaultNetwork,
				withdrawalDisclaimer = walletNetworkResult.withdrawalDisclaimer,
				chainCurrencyCode = walletNetworkResult.chainCurrencyCode
			)
	}

	data class WithdrawalParams(
		val currencyCode: String,
		val chainCurrency: String?
	)

	/**
	 * balanceAccount, walletNetwork, defaultNetwork and withdrawalDisclaimer may be null, while
	 * amount, walletNetworks and chainCurrencyCode are non-null.
	 */
	data class WithdrawalDetails(
		val balanceAccount: BalanceAccount?,
		val amount: WithdrawalCryptoAmount,
		val walletNetwork: WalletNetwork?,
		val defaultNetwork: WalletNetwork?,
		val isMultiNetworkSupport: Boolean,
		val withdrawalDisclaimer: String?,
		val walletNetworks: List<WalletNetwork>,
		val chainCurrencyCode: String
	)
}
