/*
 * Action use case that, when executed, logs out through the app repository and returns nothing.
 */
package net.solrarel.appdomain.useCase

import app.error.ActionUseCase
import net.solrarel.data.AppRepository

class RefreshAppRepository(
    private val appRepository: AppRepository,
) : ActionUseCase<Unit, Unit>() {
    override fun execute(params: Unit) {
        appRepository.logout()
    }
}
