/*
 * Builds one Indicator for every ChartStudyType, marks it selected if it was in the saved
 * selection, and sorts the list by type value. Toggling replaces the state with a new list in
 * which one entry is flipped. Confirming or clearing writes the selection through
 * SetIndicatorsUseCase, then emits SelectedIndicatorsChanged with the list that was written.
 */
package net.solrarel.app.tradeview.indicators

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.common.SingleLiveEvent
import net.solrarel.data.model.local.Indicator
import net.solrarel.data.model.local.enums.ChartStudyType
import net.solrarel.data.useCase.domain.SelectedIndicatorsUseCase
import net.solrarel.data.useCase.domain.SetIndicatorsUseCase

internal class IndicatorsViewModel(
    getSelectedIndicators: SelectedIndicatorsUseCase,
    private val saveSelectedIndicators: SetIndicatorsUseCase,
) : ViewModel() {

    private val _state = MutableLiveData<List<Indicator>>()
    private val _event = SingleLiveEvent<IndicatorsEvent>()

    val state: LiveData<List<Indicator>>
        get() = _state
    val event: LiveData<IndicatorsEvent>
        get() = _event

    init {
        // The saved selection is read only once, when the view model is created.
        val selectedIndicators = getSelectedIndicators.getIndicators(Unit)

        // For example, if the types are A, B and C and the saved selection is [B], the state
        // becomes A off, B on and C off, in sorted order.
        _state.value = ChartStudyType.values().map {
            Indicator(it, selectedIndicators.contains(it))
        }.sortedWith(TypeOrderComparator())
    }

    fun toggleIndicator(indicator: Indicator) {
        // A new list is built so that observers and the adapter's diff see a change. If the state
        // is null, it stays null.
        _state.value = _state.value?.map {
            if (it.type == indicator.type) {
                it.copy(type = it.type, isSelected = !it.isSelected)
            } else {
                it
            }
        }
    }

    fun confirmSelection() {
        // The saved types follow the sorted order of the state, not the order in which they were
        // tapped.
        val selectedIndicators =
            state.value?.filter { it.isSelected }?.map { it.type } ?: emptyList()
        saveSelectedIndicators.execute(selectedIndicators)
        _event.value = SelectedIndicatorsChanged(selectedIndicators)
    }

    fun clearAll() {
        // Ignores the current state, so any toggles made on screen are dropped.
        saveSelectedIndicators.execute(emptyList<ChartStudyType>())
        _event.value = SelectedIndicatorsChanged(emptyList())
    }

    // Orders indicators by the value of their chart study type.
    private class TypeOrderComparator : Comparator<Indicator> {
        override fun compare(
            firstIndicator: Indicator,
            secondIndicator: Indicator,
        ): Int {
            return compareValues(firstIndicator.type.value, secondIndicator.type.value)
        }
    }
}
