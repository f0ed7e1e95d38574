/*
 * Closes an account by passing a caller-built CloseAccountBody straight to the repository;
 * createSingle needs params to be a CloseAccountParams or the cast throws.
 */
package net.solrarel.data.useCase.api

import app.error.SingleUseCase
import net.solrarel.data.AppRepository
import net.solrarel.data.model.remote.closeaccount.CloseAccountBody

class CloseAccount(
    private val repository: AppRepository,
) : SingleUseCase<Any?, Any>() {

    override fun createSingle(params: Any?) = closeAccount(params as CloseAccountParams)

    fun closeAccount(params: CloseAccountParams) = repository.closeAccount(params.body)

    data class CloseAccountParams(
        val body: CloseAccountBody,
    )

}
