/*
 * Exposes the repository's phone country code lookup as a single-result use case. The Unit
 * parameter carries nothing and is not passed on.
 */
package net.solrarel.data.useCase.api

import net.solrarel.data.AppRepository
import app.error.SingleUseCase

class GetPhoneCountryCodes (
    private val appRepository: AppRepository,
) : SingleUseCase<Unit, Any>() {

    override fun createSingle(params: Unit) =
        fetchPhoneCountryCodes(
            params
        )

    fun fetchPhoneCountryCodes(params: Unit) =
        appRepository.getPhoneCountryCodes()

}
