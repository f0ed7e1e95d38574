/*
 * Loads the fiat deposit limit, which needs no input, and keeps only the data field of the
 * repository's wrapper.
 */
package net.solrarel.data.useCase.api

import app.error.SingleUseCase
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import net.solrarel.data.AppRepository
import net.solrarel.data.model.remote.deposit.response.DepositFiatLimit
import net.solrarel.data.model.remote.deposit.response.DepositFiatLimitWrapper

class GetDepositFiatLimitUseCase(private val appRepository: AppRepository) : SingleUseCase<Any, Any>() {

    override fun createSingle(params: Any): Single<Result> {
        // Callers must pass Unit; any other value fails this cast with ClassCastException before
        // the repository is called.
        return doExecute(params as Unit)
    }

    fun doExecute(params: Unit): Single<Result> {
        return appRepository.getDepositFiatLimit().map(DepositFiatLimitResponseMapper)
    }

    data class Result(val data: DepositFiatLimit)

    /**
     * A stateless singleton serves every call, since it only copies a field out of the wrapper.
     */
    private object DepositFiatLimitResponseMapper : Function<DepositFiatLimitWrapper, Result> {
        override fun apply(wrapper: DepositFiatLimitWrapper): Result {
            return Result(
                data = wrapper.data
            )
        }
    }
}
