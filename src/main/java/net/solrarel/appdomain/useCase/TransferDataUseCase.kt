/*
 * Loads the currencies, the trading pairs and one page of the user's transactions together, then
 * bundles them with the selected counter currency into TransferData. Single.zip waits for all
 * three requests, so a failure in any one fails the whole result.
 */
package net.solrarel.appdomain.useCase

import app.contracts.PendingEventStore
import app.error.SingleUseCase
import io.reactivex.rxjava3.core.Single
import net.solrarel.data.AppRepository
import net.solrarel.data.model.remote.Currency
import net.solrarel.data.model.remote.TradingPair
import net.solrarel.data.model.remote.UserTransaction
import net.solrarel.data.model.remote.UserTransactionsWrapper

class TransferDataUseCase(
	private val appRepository: AppRepository,
	private val settingsProvider: PendingEventStore,
) : SingleUseCase<TransferDataUseCase.TransferDataParams, TransferDataUseCase.TransferData>() {

	override fun createSingle(params: TransferDataParams): Single<TransferData> =
		loadTransferData(params)

	/**
	 * page and perPage are read when this method is called, so later changes to those mutable
	 * params fields do not alter a Single that is already built. The counter currency, by
	 * contrast, is read in the zipper once all three results arrive.
	 */
	fun loadTransferData(params: TransferDataParams)
		: Single<TransferData> =
		Single.zip(
			appRepository.getCurrencies(),
			appRepository.getTradingPairs(),
			appRepository.getUserTransactions(
				page = params.page,
				perPage = params.perPage,
				from = null,
				to = null,
				type = params.type,
				currency = params.currency,
				counter = null
			)
				.map(TransactionsMapper::toTransactions)
		) { currencies, tradingPairs, transactions -> TransferData(currencies, tradingPairs, transactions, settingsProvider.currencyCode) }

	/**
	 * Unwraps the response so that only its transactions list reaches TransferData.
	 */
	private object TransactionsMapper {
		fun toTransactions(it: UserTransactionsWrapper): List<UserTransaction> =
			it.transactions
	}

	data class TransferDataParams(
		var page: Int,
		var perPage: Int,
		val currency: String?,
		val counter: String?,
		val type: String?,
	)

	data class TransferData(
		val currencies: List<Currency>,
		val tradingPairs: List<TradingPair>,
		val transactions: List<UserTransaction>,
		val selectedCounterCurrency: String
	)
}
