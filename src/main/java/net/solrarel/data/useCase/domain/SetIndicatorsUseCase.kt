/*
 * Passes the indicator list unchanged to the selected-indicators provider; the element type is
 * unchecked, so any list is accepted.
 */
package net.solrarel.data.useCase.domain

import app.providers.SelectedIndicatorsProvider
import app.error.UseCase

class SetIndicatorsUseCase(
    private val selectedIndicatorsProvider: SelectedIndicatorsProvider,
) : UseCase<List<*>, Unit>() {

    override fun execute(params: List<*>) {
        selectedIndicatorsProvider.set(params)
    }

}
