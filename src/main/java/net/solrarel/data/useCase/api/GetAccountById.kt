/*
 * Casts the argument to GetAccountByIdParams and forwards its id to appRepository.dismissBanner,
 * returning that Single unchanged.
 */
package net.solrarel.data.useCase.api

import io.reactivex.rxjava3.core.Single
import net.solrarel.data.AppRepository
import app.error.SingleUseCase

class GetAccountById(private val appRepository: AppRepository) : SingleUseCase<Any, Any>() {

    @Suppress("UNCHECKED_CAST")
    override fun createSingle(params: Any): Single<*> {
        return dismissBanner(params as GetAccountByIdParams)
    }

    fun dismissBanner(params: GetAccountByIdParams): Single<*> {
        // Emits the dismissBanner response for params.id untyped.
        return appRepository.dismissBanner(params.id)
    }

    /**
     * toString prints only the id, under the label Params.
     */
    data class GetAccountByIdParams(val id: String) {
        override fun toString(): String {
            return "Params(id=$id)"
        }
    }
}
