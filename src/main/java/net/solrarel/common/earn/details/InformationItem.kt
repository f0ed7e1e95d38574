/*
 * Details row that carries only a link string, with no other data.
 */
package net.solrarel.common.earn.details

data class InformationItem(val link: String) : EarnDetailItem()
