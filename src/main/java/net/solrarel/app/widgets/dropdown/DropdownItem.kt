/*
 * Holds one dropdown row: shown value, selectable flag, accessibility description.
 */
package net.solrarel.app.widgets.dropdown

data class DropdownItem(
    val data: Any,
    val enabled: Boolean,
    val accessId: String? = null
)
