/*
 * A transactions event that carries the full filter set, the selected filter group and an optional
 * sub-option.
 */
package net.solrarel.app.transactions

import app.filters.FilterItem
import app.filters.Filters

import net.solrarel.commondomain.model.FilterSubItem

internal data class TransactionsEventInit(
    val filters: Filters,
    val filterItem: FilterItem,
    val filterSubItem: FilterSubItem?,
) : TransactionsEvent()
