/*
 * Acknowledges a legal acceptance by id and then reloads it through GetLegalAcceptance, returning
 * a success flag and the fetched acceptance. The two requests run in sequence within one Single,
 * and the fetch happens only if the acknowledgement succeeds.
 */
package net.solrarel.data.useCase.api

import app.error.SingleUseCase
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import net.solrarel.data.AppRepository
import net.solrarel.data.model.remote.LegalAcceptance

class GetLegalAcceptanceUseCase(private val appRepository: AppRepository,
                                private val getLegalAcceptance: GetLegalAcceptance)
    : SingleUseCase<Any, Any>() {

    override fun createSingle(paramsAny: Any) = this.execute(params = paramsAny as Params)

    data class Params(val id: String)

    data class Result(val isSuccess: Boolean, val legalAcceptance: LegalAcceptance?)

    object LegalAcceptanceResultMapper : Function<GetLegalAcceptance.LegalAcceptanceResult, Result> {

        private fun toState(result: GetLegalAcceptance.LegalAcceptanceResult): Result {
            return Result(result.isSuccess, result.legalAcceptance)
        }

        override fun apply(result: GetLegalAcceptance.LegalAcceptanceResult): Result {
            return toState(result)
        }
    }

    fun execute(params: Params): Single<Result> {
        // Legal acceptance is fetched only after the acknowledgement request succeeds, and that
        // response body is discarded.
        return appRepository.ackLegalAcceptance(id = params.id).flatMap { response ->
            if (response.isSuccessful) {
                // The fetch is called with Unit, and its own isSuccess is copied into the final
                // Result. A successful acknowledgement can therefore still end in isSuccess false.
                getLegalAcceptance.fetchLegalAcceptance(Unit).map(LegalAcceptanceResultMapper)
            } else {
                // A non-2xx acknowledgement produces Result(false, null) as a normal emitted value
                // rather than as an error.
                Single.just(Result(false, null))
            }
        }
    }

}
