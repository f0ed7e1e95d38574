package net.solrarel.commondomain.usecase

import io.reactivex.rxjava3.core.Single

import app.contracts.PagedSingleProvider
import app.error.SingleUseCase

class IncrementSessionCountUseCase(
    private val sessionCountProvider: PagedSingleProvider
) : SingleUseCase() {

    /**
     * The params value must be Unit; anything else fails the cast.
     */
    override fun createSingle(params: Any?) = incrementSessionCount(params as Unit)

    // Reads the current session count and stores it increased by one.
    fun incrementSessionCount(params: Unit): Single<Unit> {
        return sessionCountProvider.loadAll()
            .map {
                // A stored count of 4 is written back as 5.
                sessionCountProvider.loadPage(it.inc())
            }
    }

}
