/*
 * Returns the chart interval stored in the provider. The Unit parameter is ignored and execute
 * simply delegates to getInterval.
 */
package net.solrarel.data.useCase.domain

import net.solrarel.data.model.local.enums.ChartIntervalType
import app.providers.SelectedIntervalProvider
import app.error.UseCase

class SelectedIntervalUseCase(
    private val selectedIntervalProvider: SelectedIntervalProvider,
) : UseCase<Unit, ChartIntervalType>() {

    override fun execute(params: Unit): ChartIntervalType = getInterval(params)

    fun getInterval(params: Unit): ChartIntervalType = selectedIntervalProvider.getSelectedInterval()
}
