/*
 * Returns the provider's indicator list, typed List<*>, so callers must check the element types
 * themselves.
 */
package net.solrarel.data.useCase.domain

import app.providers.SelectedIndicatorsProvider
import app.error.UseCase

class SelectedIndicatorsUseCase(
    private val selectedIndicatorsProvider: SelectedIndicatorsProvider,
) : UseCase<Unit, List<*>>() {

    override fun execute(params: Unit): List<*> = getIndicators(params)

    fun getIndicators(params: Unit): List<*> = selectedIndicatorsProvider.selectedIndicators
}
