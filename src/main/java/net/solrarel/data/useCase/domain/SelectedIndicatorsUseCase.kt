package net.solrarel.data.useCase.domain

import providers.SelectedIndicatorsProvider
import app.error.UseCase

class SelectedIndicatorsUseCase(
    private val selectedIndicatorsProvider: SelectedIndicatorsProvider,
) : UseCase<Unit, List<*>>() {

    /**
     * Elements are untyped (List<*>), so callers must cast them.
     */
    fun getIndicators(params: Unit): List<*> = selectedIndicatorsProvider.getSelectedIndicators()
}
