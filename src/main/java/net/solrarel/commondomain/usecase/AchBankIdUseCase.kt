package net.solrarel.commondomain.usecase

import app.contracts.StringPreferenceStore
import app.error.SingleUseCase
import io.reactivex.rxjava3.core.Single

class AchBankIdUseCase(
    private val achBankProvider: StringPreferenceStore
) : SingleUseCase<Unit, AchBankIdUseCase.Result>() {

    data class Result(
        val achBankId: String?
    )

    override fun createSingle(params: Unit): Single<Result> = execute(params)

    fun execute(params: Unit): Single<Result> {
        /**
         * fromCallable defers the preference read to subscription, so each subscription sees the
         * currently stored value.
         */
        return Single.fromCallable { buildResult() }
    }

    private fun buildResult(): Result {
        return Result(
            achBankId = achBankProvider.getText()
        )
    }
}
