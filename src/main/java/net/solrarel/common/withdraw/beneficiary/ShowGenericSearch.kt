/*
 * A beneficiary destination with search items and a title; equality also compares the private id.
 */
package net.solrarel.common.withdraw.beneficiary

import net.solrarel.app.search.SearchItem

data class GenericSearch(
    val items: List<SearchItem>,
    val title: String,
    private val id: String
) : BeneficiaryDestination()
