/*
 * DetailsBase subtype carrying a currency code and a source string.
 */
package net.solrarel.common.earn.details

data class ShowDeposit(val currencyCode: String, val source: String) : DetailsBase()
