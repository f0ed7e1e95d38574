/*
 * Fetches earn options for one currency code from the repository and wraps them in a result type.
 * The untyped createSingle entry point casts its argument to EarnOptionsParams and passes it to
 * fetchEarnOptions, which maps the repository's Single through a shared, stateless mapper object.
 */
package net.solrarel.data.useCase.api.staking

import app.error.SingleUseCase
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import net.solrarel.data.AppRepository
import net.solrarel.data.model.remote.earn.EarnOptions

class GetEarnOptionsUseCase(
    private val appRepository: AppRepository
) : SingleUseCase<Any?, Any>() {

    data class EarnOptionsParams(val currencyCode: String) {
        override fun toString(): String = "Params(currencyCode=$currencyCode)"
    }

    data class EarnOptionsResult(val earnOptions: EarnOptions) {
        override fun toString(): String = "Result(earnOptions=$earnOptions)"
    }

    /**
     * Any argument that is not an EarnOptionsParams, including null, fails the cast and throws
     * when this is called.
     */
    override fun createSingle(params: Any?): Single<EarnOptionsResult> =
        fetchEarnOptions(params as EarnOptionsParams)

    fun fetchEarnOptions(params: EarnOptionsParams): Single<EarnOptionsResult> =
        appRepository.getEarnOptions(params.currencyCode)
            .map(EarnOptionsResultMapper)

    object EarnOptionsResultMapper : Function<EarnOptions, EarnOptionsResult> {
        override fun apply(earnOptions: EarnOptions) =
            EarnOptionsResult(earnOptions)
    }
}
