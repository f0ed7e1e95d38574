/*
 * Returns the chart type stored in the provider. Execute and getChartType do the same lookup and
 * ignore the Unit parameter.
 */
package net.solrarel.data.useCase.domain

import net.solrarel.data.model.local.enums.ChartType
import app.providers.SelectedChartTypeProvider
import app.error.UseCase

class SelectedChartTypeUseCase(
    private val selectedChartTypeProvider: SelectedChartTypeProvider,
) : UseCase<Unit, ChartType>() {

    override fun execute(params: Unit): ChartType = getChartType(params)

    fun getChartType(params: Unit): ChartType = selectedChartTypeProvider.getSelectedChartType()
}
