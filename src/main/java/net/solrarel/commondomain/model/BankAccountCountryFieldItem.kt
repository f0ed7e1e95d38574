/*
 * A form row whose id is a random UUID string unless one is given.
 */
package net.solrarel.commondomain.model

import java.util.UUID

data class BankAccountCountryFieldItem(override val id: String = UUID.randomUUID().toString()) :
    BankAccountFormItem(id)
