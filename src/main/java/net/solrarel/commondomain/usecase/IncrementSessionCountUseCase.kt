/*
 * Increments a stored session count through a PagedSingleProvider, where loadAll supplies the
 * current value and loadPage receives the new one.
 */
package net.solrarel.commondomain.usecase

import io.reactivex.rxjava3.core.Single

import app.contracts.PagedSingleProvider
import app.error.SingleUseCase

class IncrementSessionCountUseCase(
    private val sessionCountProvider: PagedSingleProvider
) : SingleUseCase<Unit, Unit>() {

    override fun createSingle(params: Unit): Single<Unit> = incrementSessionCount(params)

    // Reads the current session count and stores it increased by one.
    fun incrementSessionCount(params: Unit): Single<Unit> {
        // The Single emits Unit once loadPage has been called, and loadPage's return value is
        // ignored; a count of 4, for example, leads to loadPage(5).
        return (sessionCountProvider.loadAll() as Single<Int>)
            .map {
                sessionCountProvider.loadPage(it.inc())
                Unit
            }
    }

}
