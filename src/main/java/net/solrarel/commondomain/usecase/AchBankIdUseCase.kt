/*
 * Reads the stored ACH bank id text, which may be null, from a string preference store and returns
 * it wrapped in a result through an RxJava Single.
 */
package net.solrarel.commondomain.usecase

import app.contracts.StringPreferenceStore
import app.error.SingleUseCase
import io.reactivex.rxjava3.core.Single

class GetSelectedAchBankAccount(
    private val achBankProvider: StringPreferenceStore
) : SingleUseCase<Unit, GetSelectedAchBankAccount.AchBankIdResult>() {

    data class AchBankIdResult(
        val achBankId: String?
    )

    override fun createSingle(params: Unit): Single<AchBankIdResult> = execute(params)

    fun execute(params: Unit): Single<AchBankIdResult> {
        /**
         * fromCallable defers the preference read until subscription, so each subscriber sees the
         * current stored value.
         */
        return Single.fromCallable { buildResult() }
    }

    private fun buildResult(): AchBankIdResult {
        return AchBankIdResult(
            achBankId = achBankProvider.getText()
        )
    }
}
