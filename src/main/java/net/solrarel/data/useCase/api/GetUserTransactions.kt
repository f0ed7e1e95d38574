/*
 * Fetches a page of the user's transactions with optional filters and returns just the list.
 * fetchUserTransactions passes every param to the repository, and a stateless extractor unwraps
 * the transactions from the wrapper.
 */
package net.solrarel.data.useCase.api

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import net.solrarel.data.AppRepository
import net.solrarel.data.model.remote.UserTransaction
import net.solrarel.data.model.remote.UserTransactionsWrapper
import app.error.SingleUseCase

class GetUserTransactions(
    private val appRepository: AppRepository
) : SingleUseCase<GetUserTransactions.Params, List<UserTransaction>>() {

    override fun createSingle(params: Params): Single<List<UserTransaction>> {
        return fetchUserTransactions(params)
    }

    fun fetchUserTransactions(params: Params): Single<List<UserTransaction>> {
        // Params go positionally in the order page, perPage, from, to, currency, counter, type;
        // swapping two String filters would compile but send the wrong filter.
        return appRepository.getUserTransactions(
            params.page,
            params.perPage,
            params.from,
            params.to,
            params.currency,
            params.counter,
            params.type
        ).map(UserTransactionsExtractor)
    }

    private object UserTransactionsExtractor : Function<UserTransactionsWrapper, List<UserTransaction>> {

        override fun apply(wrapper: UserTransactionsWrapper): List<UserTransaction> {
            return wrapper.transactions
        }
    }

    /**
     * Every field is nullable, and nulls are passed to the repository as they are.
     */
    data class Params(
        val page: Int?,
        val perPage: Int?,
        val from: String?,
        val to: String?,
        val currency: String?,
        val counter: String?,
        val type: String?
    )
}
