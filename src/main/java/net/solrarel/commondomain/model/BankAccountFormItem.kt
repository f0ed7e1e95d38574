/*
 * Sealed base for form rows, such as section headers and fields, each identified by a string id.
 * The createDummyItems method builds a placeholder list: one section header followed by numOfItems
 * empty fields that are read-only and required. Each field gets a fresh random id, so with the
 * default of 5 the list holds 6 rows.
 */
package net.solrarel.commondomain.model

import java.util.UUID

sealed class BankAccountFormItem(open val id: String) {

    companion object {
        fun createDummyItems(numOfItems: Int = 5): List<BankAccountFormItem> {
            val dummyHeader = BankAccountFormSectionItem(
                title = "dummy title"
            )

            val dummyItems = List(numOfItems) {
                BankAccountFormFieldItem(
                    id = UUID.randomUUID().toString(),
                    label = "",
                    value = "",
                    readOnly = true,
                    required = true,
                    message = null,
                    accessId = ""
                )
            }

            return listOf(dummyHeader) + dummyItems
        }
    }
}
