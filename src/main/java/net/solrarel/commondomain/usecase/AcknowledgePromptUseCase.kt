/*
 * Dismisses a prompt through AppRepository: createSingle hands the params straight to
 * acknowledgePrompt, which forwards the prompt ID and maps the repository's Single to a result
 * carrying only Unit, so a subscriber learns just of success or of the repository's error.
 */
package net.solrarel.commondomain.usecase

import app.error.SingleUseCase
import io.reactivex.rxjava3.core.Single
import net.solrarel.data.AppRepository

class AcknowledgePromptUseCase(
    private val appRepository: AppRepository
) : SingleUseCase<AcknowledgePromptUseCase.AcknowledgePromptParams, AcknowledgePromptUseCase.AcknowledgePromptResult>() {

    override fun createSingle(params: AcknowledgePromptParams): Single<AcknowledgePromptResult> {
        return acknowledgePrompt(params)
    }

    data class AcknowledgePromptParams(val promptId: String)
    /**
     * Holds only Unit, so comparing two results tells nothing beyond completion.
     */
    data class AcknowledgePromptResult(val unit: Unit)

    /**
     * The prompt ID goes to dismissTradeWinPrompt as given. Only completion matters, so the result
     * carries just Unit.
     */
    fun acknowledgePrompt(params: AcknowledgePromptParams): Single<AcknowledgePromptResult> {
        return appRepository.dismissTradeWinPrompt(
            params.promptId,
        ).map { AcknowledgePromptResult(unit = Unit) }
    }
}
