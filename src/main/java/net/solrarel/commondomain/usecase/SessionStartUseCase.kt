/*
 * Runs ResetSessionCountOnZeroBalanceUseCase and IncrementSessionCountUseCase together at session
 * start and reports SessionResult(true) once both emit.
 */
package net.solrarel.commondomain.usecase

import io.reactivex.rxjava3.core.Single
import app.error.SingleUseCase

class SessionStartUseCase(
    private val incrementSessionCount: IncrementSessionCountUseCase,
    private val saveFirstSessionDate: ResetSessionCountOnZeroBalanceUseCase
) : SingleUseCase<Unit, SessionStartUseCase.SessionResult>() {

    override fun createSingle(params: Unit): Single<SessionResult> {
        return execute(params)
    }

    fun execute(params: Unit): Single<SessionResult> {
        return Single.zip(
            saveFirstSessionDate.resetCountOnZeroBalance(Unit),
            incrementSessionCount.incrementSessionCount(Unit)
        ) { _, _ -> SessionResult(true) }
    }

    data class SessionResult(val success: Boolean)
}
