/*
 * Stores the chosen chart type by passing the parameter straight to the selected-chart-type
 * provider, with no validation and no return value.
 */
package net.solrarel.data.useCase.domain

import app.providers.SelectedChartTypeProvider
import app.error.UseCase
import net.solrarel.data.model.local.enums.ChartType

class SetChartTypeUseCase(
    private val selectedChartTypeProvider: SelectedChartTypeProvider,
) : UseCase<ChartType, Unit>() {

    override fun execute(params: ChartType) {
        selectedChartTypeProvider.set(params)
    }

}
