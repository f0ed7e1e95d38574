/*
 * Fetches the transaction history for one trading pair and interval type from the repository,
 * returning the repository's Single for the base class to run.
 */
package net.solrarel.data.useCase.api

import app.error.SingleUseCase
import net.solrarel.data.AppRepository
import net.solrarel.data.model.remote.TransactionIntervalType

class GetTransactions(
    private val appRepository: AppRepository,
) : SingleUseCase<GetTransactions.Params, Any>() {

    override fun createSingle(params: Params) = fetchTransactions(params)

    /**
     * Both params go straight through; a null intervalType reaches the repository unchanged.
     */
    fun fetchTransactions(params: Params) =
        appRepository.getTransactionHistory(params.tradingPair, params.intervalType)

    data class Params(
        val tradingPair: String,
        val intervalType: TransactionIntervalType?,
    )
}
