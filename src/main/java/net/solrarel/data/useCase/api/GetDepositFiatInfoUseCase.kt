/*
 * Requests fiat deposit info for an id and reduces the raw Retrofit response to a success flag
 * plus the unwrapped payload. The untyped createSingle casts its argument to Params and hands off
 * to doExecute, whose mapper reads the response.
 */
package net.solrarel.data.useCase.api

import app.error.SingleUseCase
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import net.solrarel.data.AppRepository
import net.solrarel.data.model.remote.deposit.response.DepositFiatInfo
import net.solrarel.data.model.remote.deposit.response.DepositFiatInfoWrapper
import retrofit2.Response

class GetDepositFiatInfoUseCase (private val appRepository: AppRepository) : SingleUseCase<Any, Any>() {

    override fun createSingle(params: Any): Single<Result> {
        return doExecute(params as Params)
    }

    fun doExecute(params: Params): Single<Result> {
        return appRepository.getDepositFiatInfo(params.id).map(DepositFiatInfoResultMapper)
    }

    data class Params(val id: String)

    data class Result(
            val isSuccessful: Boolean,
            val data: DepositFiatInfo?
    )

    private object DepositFiatInfoResultMapper : Function<Response<*>, Result> {
        override fun apply(response: Response<*>): Result {
            // Retrofit's body() is null for a non-2xx response, so data comes back null there
            // while isSuccessful is false; a non-null body of another type makes this cast throw.
            val depositFiatInfoWrapper: DepositFiatInfoWrapper? = response.body() as DepositFiatInfoWrapper?
            return Result(
                    response.isSuccessful,
                    depositFiatInfoWrapper?.data
            )
        }
    }
}
