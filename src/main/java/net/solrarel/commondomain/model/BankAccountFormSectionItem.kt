/*
 * Section header row whose id defaults to a random UUID string.
 */
package net.solrarel.commondomain.model

import java.util.UUID

data class BankAccountFormSectionItem(
    override val id: String = UUID.randomUUID().toString(),
    val title: String
) : BankAccountFormItem(id)
