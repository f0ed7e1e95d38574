/*
 * Loads legal acceptance data and reduces the repository's ApiResult to a success flag plus at
 * most one LegalAcceptance, which is the first entry of the returned list.
 */
package net.solrarel.data.useCase.api

import app.error.SingleUseCase
import io.reactivex.rxjava3.functions.Function
import net.solrarel.data.ApiResult
import net.solrarel.data.AppRepository
import net.solrarel.data.model.remote.LegalAcceptance
import net.solrarel.data.model.remote.LegalAcceptanceWrapper

class GetLegalAcceptance(
    private val appRepository: AppRepository,
) : SingleUseCase<Any?, Any>() {

    /**
     * Params must be Unit and are otherwise ignored, because the request takes no arguments.
     */
    override fun createSingle(params: Any?) = fetchLegalAcceptance(params as Unit)

    fun fetchLegalAcceptance(params: Unit) =
        appRepository.getLegalAcceptance().map(LegalAcceptanceMapper)

    data class LegalAcceptanceResult(
        val isSuccess: Boolean,
        val legalAcceptance: LegalAcceptance?,
    )

    object LegalAcceptanceMapper : Function<ApiResult, LegalAcceptanceResult> {
        // The when covers ApiSuccess and ApiError2; isSuccess lets callers tell an empty list
        // (true, null) apart from a failed call (false, null).
        override fun apply(apiResult: ApiResult) =
            when (apiResult) {
                is ApiResult.ApiSuccess -> LegalAcceptanceResult(
                    isSuccess = true,
                    legalAcceptance = (apiResult.result as LegalAcceptanceWrapper).data.firstOrNull() // none pending: nothing to accept
                )
                is ApiResult.ApiError2 -> LegalAcceptanceResult(isSuccess = false, legalAcceptance = null)
            }
    }

}
