/*
 * Loads a single transaction by id and unwraps it from the response wrapper, so callers receive
 * the UserTransaction itself and not its envelope.
 */
package net.solrarel.data.useCase.api

import app.error.SingleUseCase
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import net.solrarel.data.AppRepository
import net.solrarel.data.model.remote.UserTransaction
import net.solrarel.data.model.remote.UserTransactionWrapper

class GetUserTransactionUseCase(
    private val appRepository: AppRepository,
) : SingleUseCase<Any?, Any>() {

    fun fetchUserTransaction(params: Params): Single<UserTransaction> =
        appRepository.getTransaction(params.id).map(UserTransactionExtractor)

    /**
     * Params carries the id, and passing anything else makes the cast throw.
     */
    override fun createSingle(params: Any?): Single<*> =
        fetchUserTransaction(params as Params)

    /*Params*/

    data class Params(
        val id: String,
    )

    /*mappers*/

    object UserTransactionExtractor : Function<UserTransactionWrapper, UserTransaction> {
        // Returns only the wrapper's transaction field, and the wrapper itself is not passed on.
        fun extractTransaction(wrapper: UserTransactionWrapper) = wrapper.transaction
        override fun apply(wrapper: UserTransactionWrapper) = extractTransaction(wrapper)
    }
}
