package net.solrarel.commondomain.usecase

import app.error.SingleUseCase
import io.reactivex.rxjava3.core.Single
import net.solrarel.data.AppRepository

class AcknowledgePromptUseCase(
    private val appRepository: AppRepository
) : SingleUseCase<AcknowledgePromptUseCase.Params, AcknowledgePromptUseCase.Result>() {

    override fun createSingle(params: Params): Single<Result> {
        return acknowledgePrompt(params)
    }

    data class Params(val promptId: String)
    data class Result(val unit: Unit)

    /**
     * The prompt ID goes to cancelPaymentRequest as given. Only completion matters, so the result
     * carries just Unit.
     */
    fun acknowledgePrompt(params: Params): Single<Result> {
        return appRepository.cancelPaymentRequest(
            params.promptId,
        ).map { Result(unit = Unit) }
    }
}
