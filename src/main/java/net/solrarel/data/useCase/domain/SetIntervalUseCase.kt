/*
 * Saves the chosen chart interval by forwarding it to the selected-interval provider; the use case
 * adds no checks and returns Unit.
 */
package net.solrarel.data.useCase.domain

import app.providers.SelectedIntervalProvider
import app.error.UseCase
import net.solrarel.data.model.local.enums.ChartIntervalType

class SetIntervalUseCase(
    private val selectedIntervalProvider: SelectedIntervalProvider,
) : UseCase<ChartIntervalType, Unit>() {

    override fun execute(params: ChartIntervalType) {
        selectedIntervalProvider.set(params)
    }

}
