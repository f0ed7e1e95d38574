/*
 * Passes repository.closeAccountCheck through as an untyped Single. createSingle casts its
 * argument to Unit, so any other argument throws ClassCastException.
 */
package net.solrarel.data.useCase.api

import io.reactivex.rxjava3.core.Single
import net.solrarel.data.AppRepository
import app.error.SingleUseCase

class CloseAccountCheck(private val repository: AppRepository) : SingleUseCase<Any, Any>() {

    @Suppress("UNCHECKED_CAST")
    override fun createSingle(params: Any): Single<*> {
        return checkCloseAccount(params as Unit)
    }

    fun checkCloseAccount(params: Unit): Single<*> {
        return repository.closeAccountCheck()
    }
}
